/*
 * Holds the member data as nested plain objects: the outer object has a status number, a message
 * and a DataBean. DataBean wraps the member profile and adds the token and status-bar height.
 * MemberInfoBean holds the profile fields and a list of linked third-party accounts. Only
 * getData/setData, the two DataBean setters and the three ThirdPlatformBean getters are declared;
 * the other fields have no accessors here.
 */
package com.tj.tjbase.bean;

import java.util.List;

/**
 * 登录后 getMemberByToken 返回的用户信息（原样保存在 SP 的 user_information_news_integration），
 * 活动等 H5 页面通过 JS 取用
 */
public class UserInformationBean {
    private int suc;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private MemberInfoBean memberInfo;
        /** 登录 token，交给 H5 页面 */
        private String accessToken;
        /** 状态栏高度（dp），交给 H5 页面 */
        private int statusBarHeight;

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setStatusBarHeight(int statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
        }

        public static class MemberInfoBean {
            private int id;
            private String nickName;
            private String mobilePhone;
            private String resourceUrl;
            private String pictureId;
            private int sex;
            private int score;
            private String email;
            private String province;
            private String city;
            private String county;
            private String invitationCode;
            private String inviterInvitationCode;
            private String shareUrl;
            private int isStudyMember;
            private int unStudyCount;
            /**
             * Has no initializer, so it stays null when nothing fills it; it is not defaulted to
             * an empty list.
             */
            private List<ThirdPlatformBean> thirdPlatform;

            /**
             * One linked account. It has getters but no setters or constructor arguments, so its
             * values come from whatever builds the object.
             */
            public static class ThirdPlatformBean {
                private String openid;
                private String nickName;
                private int platformFlag;

                public String getOpenid() {
                    return openid;
                }

                public String getNickName() {
                    return nickName;
                }

                public int getPlatformFlag() {
                    return platformFlag;
                }
            }
        }
    }
}
