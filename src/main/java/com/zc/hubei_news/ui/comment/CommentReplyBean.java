/*
 * Plain data holders for a comment reply response. The top-level bean groups the user's own
 * comment, a content comment object and an untyped list. The nested static class carries the
 * fields of the user's own comment. There are only getters and setters, with no validation or
 * defaults, so any object field stays null and topCount stays 0 until something sets it.
 */
package com.zc.hubei_news.ui.comment;

import java.util.List;

public class CommentReplyBean {
    private SelfCommentJsonBean selfCommentJson;
    private ContentCommentJsonBean contentCommentJson;
    /**
     * Declared as List<?>, so the element type is unchecked and callers must cast what they read.
     */
    private List<?> list;

    public SelfCommentJsonBean getSelfCommentJson() {
        return selfCommentJson;
    }

    public void setSelfCommentJson(SelfCommentJsonBean selfCommentJson) {
        this.selfCommentJson = selfCommentJson;
    }

    public ContentCommentJsonBean getContentCommentJson() {
        return contentCommentJson;
    }

    public void setContentCommentJson(ContentCommentJsonBean contentCommentJson) {
        this.contentCommentJson = contentCommentJson;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public static class SelfCommentJsonBean {
        private String selfComment;
        private String selfCommentId;
        /**
         * Kept as the raw String; nothing here parses or formats it.
         */
        private String creationTime;
        /**
         * A primitive int, so it reads 0 rather than null before it is set.
         */
        private int topCount;
        private String selfNickName;
        private String url;
        /**
         * Untyped like the outer list; its elements carry no declared type.
         */
        private List<?> selfCommentJsonArray;

        public String getSelfComment() {
            return selfComment;
        }

        public void setSelfComment(String selfComment) {
            this.selfComment = selfComment;
        }

        public String getSelfCommentId() {
            return selfCommentId;
        }

        public void setSelfCommentId(String selfCommentId) {
            this.selfCommentId = selfCommentId;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getSelfNickName() {
            return selfNickName;
        }

        public void setSelfNickName(String selfNickName) {
            this.selfNickName = selfNickName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<?> getSelfCommentJsonArray() {
            return selfCommentJsonArray;
        }

        public void setSelfCommentJsonArray(List<?> selfCommentJsonArray) {
            this.selfCommentJsonArray = selfCommentJsonArray;
        }
    }
}
