package com.zc.hubei_news.bean;

import java.util.List;

/**
 * 24小时热点（Gson：data）
 */
public class NewTwentyFourHourHotBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imageResourceUrl;
        /**
         * This is null when the key is missing, so an empty list and a missing one are distinct
         * values here.
         */
        private List<OneRollShowPushListBean> oneRollShowPushList;

        public String getImageResourceUrl() {
            return imageResourceUrl;
        }

        public List<OneRollShowPushListBean> getOneRollShowPushList() {
            return oneRollShowPushList;
        }

        /**
         * Each item identifies its content by contentId and contentType, and also carries url and
         * source strings. None of these fields is derived from another.
         */
        public static class OneRollShowPushListBean {
            private int id;
            private int contentId;
            private int contentType;
            private String contentTitle;
            private String contentPushTime;
            private String source;
            private String url;

            public int getId() {
                return id;
            }

            public int getContentId() {
                return contentId;
            }

            public int getContentType() {
                return contentType;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public String getContentPushTime() {
                return contentPushTime;
            }

            public String getSource() {
                return source;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
