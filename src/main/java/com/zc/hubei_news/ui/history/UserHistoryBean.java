/*
 * Maps the server's browsing-history response: a status code, a message, and a data object whose
 * list holds one ListBean per record. Only getters are defined, so nothing here changes the
 * values.
 */
package com.zc.hubei_news.ui.history;

import java.util.List;

/**
 * 用户浏览历史（服务器记录）
 */
public class UserHistoryBean {
    /**
     * suc is the response status and message its accompanying text.
     */
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一条浏览记录
         * id 记录id（删除用），rId 内容的基础id，contentID 内容id，typeId 专题内容 / 来源标记，type 视频样式，updateTime 浏览时间（毫秒）
         */
        public static class ListBean {
            /**
             * This id is text while the other ids are ints, so compare it with equals.
             */
            private String id;
            private int rId;
            private int contentID;
            private int contentType;
            private String title;
            private String imageUrl;
            private int type;
            private int typeId;
            /**
             * Held as a long because millisecond times exceed the int range.
             */
            private long updateTime;

            public String getId() {
                return id;
            }

            public int getrId() {
                return rId;
            }

            public int getContentID() {
                return contentID;
            }

            public int getContentType() {
                return contentType;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getType() {
                return type;
            }

            public int getTypeId() {
                return typeId;
            }

            public long getUpdateTime() {
                return updateTime;
            }
        }
    }
}
