/*
 * Read-only wrapper around a nested data object, filled only by deserialisation; getData is null
 * when data is absent, so check it before reading the count.
 */
package com.zc.hubei_news.bean;

/**
 * 直播间参与人数（Gson：data）
 */
public class LiveRoomNumBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isShowPartNum;
        private int participantsNumber;

        public boolean isIsShowPartNum() {
            return isShowPartNum;
        }

        public int getParticipantsNumber() {
            return participantsNumber;
        }
    }
}
