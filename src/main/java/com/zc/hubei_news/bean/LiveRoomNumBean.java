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
        private int isShowPartNum;
        private int participantsNumber;

        public int getIsShowPartNum() {
            return isShowPartNum;
        }

        public int getParticipantsNumber() {
            return participantsNumber;
        }
    }
}
