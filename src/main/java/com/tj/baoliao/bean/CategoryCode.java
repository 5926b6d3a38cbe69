/*
 * Gson model of the channel list reply, nested as data.list. Each ListBean is one channel the user
 * can publish to, and defaultBaoLiao builds the fallback entry from the Config constants.
 */
package com.tj.baoliao.bean;

import com.tj.baoliao.config.Config;

import java.util.List;

/**
 * 报料/投稿栏目, read with Gson from listDiscloseChannelByCategoryCode.
 */
public class CategoryCode {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper matching the reply's data object; list is null when the key is missing.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One channel to publish to. id is the channel id, categoryId tells 报料 from 投稿; aBoolean marks
         * the chip the user has selected.
         */
        public static class ListBean {
            private int id;
            private String name;
            private int categoryId;
            /**
             * Starts false unless the reply has an aBoolean key; setaBoolean is how the selection
             * changes.
             */
            private boolean aBoolean;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public boolean getaBoolean() {
                return aBoolean;
            }

            public void setaBoolean(boolean aBoolean) {
                this.aBoolean = aBoolean;
            }

            /**
             * 默认的报料栏目, used when the server gives none
             */
            public static ListBean defaultBaoLiao() {
                // The fallback uses CHANNEL_BAOLIAO as its id and CATEGORY_BAOLIAO as its
                // category, so Config.isBaoLiaoByCategory returns true for it. aBoolean is left
                // false, so the entry starts unselected.
                ListBean bean = new ListBean();
                bean.setId(Config.CHANNEL_BAOLIAO);
                bean.setCategoryId(Config.CATEGORY_BAOLIAO);
                bean.setName("爆料");
                return bean;
            }
        }
    }
}
