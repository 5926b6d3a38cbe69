/*
 * Nested types for the function-button config. DataBean declares no fields of its own and only
 * holds the FloatBtnBean type.
 */
package com.zc.hubei_news.bean;

/**
 * 首页功能按钮配置（data.floatBtn 为悬浮按钮）
 */
public class AppFunButtinConfig {
    public static class DataBean {
        /**
         * Write-only: each field has a setter but no getter, so values stored here can be read
         * back only by reflection, for example by a JSON serializer.
         */
        public static class FloatBtnBean {
            private String code;
            private String iconUrl;
            private String name;
            private boolean isShow;
            private int type;
            private String linkUrl;

            public void setCode(String code) {
                this.code = code;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIsShow(boolean isShow) {
                this.isShow = isShow;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}
