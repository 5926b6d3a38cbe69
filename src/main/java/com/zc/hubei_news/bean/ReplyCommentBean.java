package com.zc.hubei_news.bean;

import java.util.List;

/**
 * 回复我的评论（Gson：suc、data.commentArray）
 */
public class ReplyCommentBean {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentArrayBean> commentArray;

        public List<CommentArrayBean> getCommentArray() {
            return commentArray;
        }

        /**
         * selfComment is stored once per group rather than repeated in each reply of jsonArray.
         */
        public static class CommentArrayBean {
            private String selfComment;
            private List<JsonArrayBean> jsonArray;

            public String getSelfComment() {
                return selfComment;
            }

            public List<JsonArrayBean> getJsonArray() {
                return jsonArray;
            }

            /**
             * creationTime is kept as the server's string, and nothing here parses or sorts it.
             */
            public static class JsonArrayBean {
                private String nickName;
                private String url;
                private String creationTime;
                private String parentComment;

                public String getNickName() {
                    return nickName;
                }

                public String getUrl() {
                    return url;
                }

                public String getCreationTime() {
                    return creationTime;
                }

                public String getParentComment() {
                    return parentComment;
                }
            }
        }
    }
}
