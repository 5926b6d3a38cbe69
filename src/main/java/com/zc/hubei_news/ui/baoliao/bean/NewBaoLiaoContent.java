/*
 * Maps the response that NewMyBaoliaoActivity parses for its list: an envelope with suc and
 * message, DataBean with total and a page of items, and ListBean for one report. It only stores
 * values, and its getters hand back the stored objects.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.util.List;

/**
 * 我的爆料列表（listDiscloseMaterialByPublish / listDiscloseMaterialByMemberId）
 */
public class NewBaoLiaoContent {
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * NewMyBaoliaoActivity reads only getList from here, and treats a null data or null list like
     * an empty page.
     */
    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A narrower item than BaoLiaoListResponse.ListBean, holding only id, status, title,
         * description, publish time, a stream flag and pictures.
         */
        public static class ListBean implements java.io.Serializable {
            private int id;
            /**
             * status is a raw int, and this class gives no meaning to its values.
             */
            private int status;
            private String title;
            private String description;
            private String publishTime;
            /**
             * A boolean that starts false, so a response without it reads as having no stream. Its
             * accessor is isIsExistStream.
             */
            private boolean isExistStream;
            /**
             * Pictures are plain Strings here, not PictureBean objects as in BaoLiaoListResponse.
             */
            private List<String> pictureUrlList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public boolean isIsExistStream() {
                return isExistStream;
            }

            public void setIsExistStream(boolean isExistStream) {
                this.isExistStream = isExistStream;
            }

            public List<String> getPictureUrlList() {
                return pictureUrlList;
            }

            public void setPictureUrlList(List<String> pictureUrlList) {
                this.pictureUrlList = pictureUrlList;
            }
        }
    }
}
