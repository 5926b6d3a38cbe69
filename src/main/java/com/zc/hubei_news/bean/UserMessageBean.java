/*
 * Read-only result of the interaction-message list. The messages sit at suc → data → arrJson, and
 * each message may carry a contentCommentJson with the title and code of the content it concerns.
 * Any level can be null when the response leaves it out, so callers must check each step.
 */
package com.zc.hubei_news.bean;

import java.util.List;

/**
 * 互动消息列表（Gson：suc、data.arrJson）
 */
public class UserMessageBean {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ArrJsonBean> arrJson;

        public List<ArrJsonBean> getArrJson() {
            return arrJson;
        }

        public static class ArrJsonBean {
            private int messageId;
            private int messageType;
            private String messageContent;
            /**
             * A long, unlike the int fields around it; the code here never converts it.
             */
            private long messageTime;
            private int contentId;
            private int contentType;
            /**
             * Held as a String while messageId and contentId are ints.
             */
            private String selfCommentId;
            /**
             * The only setter in this tree, so a message can be marked read locally without
             * reloading the list.
             */
            private int readOrNot;
            /**
             * Null for messages that have no linked content.
             */
            private ContentCommentJsonBean contentCommentJson;

            public int getMessageId() {
                return messageId;
            }

            public int getMessageType() {
                return messageType;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public long getMessageTime() {
                return messageTime;
            }

            public int getContentId() {
                return contentId;
            }

            public int getContentType() {
                return contentType;
            }

            public String getSelfCommentId() {
                return selfCommentId;
            }

            public int getReadOrNot() {
                return readOrNot;
            }

            public void setReadOrNot(int readOrNot) {
                this.readOrNot = readOrNot;
            }

            public ContentCommentJsonBean getContentCommentJson() {
                return contentCommentJson;
            }

            public static class ContentCommentJsonBean {
                private String contentTitle;
                private String contentCode;

                public String getContentTitle() {
                    return contentTitle;
                }

                public String getContentCode() {
                    return contentCode;
                }
            }
        }
    }
}
