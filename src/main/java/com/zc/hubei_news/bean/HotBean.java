package com.zc.hubei_news.bean;

import java.util.List;

/**
 * 热点推送列表（Gson：suc、list）
 */
public class HotBean {
    private int suc;
    /**
     * Under default deserialization this list stays null when the key is missing, so callers must
     * null-check it before iterating.
     */
    private List<ListBean> list;

    public int getSuc() {
        return suc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int contentId;
        private int contentType;
        private int specialType;
        private String contentPushTime;
        private String contentPushTitle;
        private String contentPushSubTitle;

        public int getId() {
            return id;
        }

        public int getContentId() {
            return contentId;
        }

        public int getContentType() {
            return contentType;
        }

        public int getSpecialType() {
            return specialType;
        }

        public String getContentPushTime() {
            return contentPushTime;
        }

        public String getContentPushTitle() {
            return contentPushTitle;
        }

        public String getContentPushSubTitle() {
            return contentPushSubTitle;
        }
    }
}
