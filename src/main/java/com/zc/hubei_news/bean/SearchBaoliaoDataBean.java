package com.zc.hubei_news.bean;

import com.tj.tjbase.bean.IdentityInfoBean;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;

import java.util.List;

/**
 * 报料搜索结果（Gson：data.discloseMaterialList）
 */
public class SearchBaoliaoDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DiscloseMaterialListBean> discloseMaterialList;

        public List<DiscloseMaterialListBean> getDiscloseMaterialList() {
            return discloseMaterialList;
        }

        public static class DiscloseMaterialListBean {
            private int id;
            private String description;
            private String hlTitle;
            private String address;
            private String publishTime;
            private String shareUrl;
            private String memberNickname;
            private String memberResourceUrl;
            /**
             * The counts are ints and default to 0 when missing, so a real 0 cannot be told apart
             * from an absent value.
             */
            private int commentCount;
            private int topCount;
            /**
             * identityInfo, assTopicList and pictureUrlList reuse types from other packages, so
             * changing those classes changes how these items parse.
             */
            private IdentityInfoBean identityInfo;
            private List<ASSTopicSpan> assTopicList;
            /**
             * This is null when absent. A post may arrive with an empty list or with no list at
             * all, and callers must handle both.
             */
            private List<PictureBean> pictureUrlList;

            public int getId() {
                return id;
            }

            public String getDescription() {
                return description;
            }

            public String getHlTitle() {
                return hlTitle;
            }

            public String getAddress() {
                return address;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getMemberNickname() {
                return memberNickname;
            }

            public String getMemberResourceUrl() {
                return memberResourceUrl;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getTopCount() {
                return topCount;
            }

            public IdentityInfoBean getIdentityInfo() {
                return identityInfo;
            }

            public List<ASSTopicSpan> getAssTopicList() {
                return assTopicList;
            }

            public List<PictureBean> getPictureUrlList() {
                return pictureUrlList;
            }
        }
    }
}
