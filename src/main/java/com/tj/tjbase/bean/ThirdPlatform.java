/*
 * Serializable record of one linked third-party account, pairing its openid and nickname with a
 * PlatformType. User uses that type to keep one account per platform when adding bindings.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 用户绑定的第三方平台账号
 */
public class ThirdPlatform implements Serializable {

    private String openid;
    private String nickname;
    private PlatformType platformType;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    /**
     * 第三方平台类型，值即接口里的 platformFlag / loginType：微信 1，QQ 2，微博 3
     */
    public enum PlatformType {
        WeiXin(1), QQ(2), Weibo(3);

        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Linear search over the three constants. An unknown number such as 0 or 4 gives null, so
         * check the result before use.
         */
        public static PlatformType parseValue(int value) {
            for (PlatformType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
