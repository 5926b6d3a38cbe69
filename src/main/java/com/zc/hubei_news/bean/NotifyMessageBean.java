package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通知消息列表（Gson：list）
 */
public class NotifyMessageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String content;
        private String friendlyTime;
        private int isRead;

        /**
         * 已读：isRead 为 1
         */
        public boolean isRead() {
            return isRead == 1;
        }

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getFriendlyTime() {
            return friendlyTime;
        }

        /**
         * Lets a caller mark a notice read in memory. For example, setIsRead(1) makes isRead()
         * return true, while 0 or any other value reads as unread.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
