package com.zc.hubei_news.bean;

/**
 * 问政详情（Gson：suc、data）
 */
public class PoliticsDetailsBean {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Under default mapping the field names serve as the JSON keys, so they must stay exactly as
     * spelled. Renaming one without an annotation leaves that field empty.
     */
    public static class DataBean {
        private int id;
        private String specialTitle;
        private String leaderPhotoUrl;
        private String introduction;
        private String detailed;
        private String bigResouceUrl;
        private String shareUlr;

        public int getId() {
            return id;
        }

        public String getSpecialTitle() {
            return specialTitle;
        }

        public String getLeaderPhotoUrl() {
            return leaderPhotoUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getDetailed() {
            return detailed;
        }

        public String getBigResouceUrl() {
            return bigResouceUrl;
        }

        public String getShareUlr() {
            return shareUlr;
        }
    }
}
