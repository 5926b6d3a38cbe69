package com.zc.hubei_news.bean;

import java.util.List;

/**
 * 我发表的评论（Gson：suc、data.jsonArray）
 */
public class SendCommentBean {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<JsonArrayBean> jsonArray;

        public List<JsonArrayBean> getJsonArray() {
            return jsonArray;
        }

        public static class JsonArrayBean {
            private SelfCommentJsonBean selfCommentJson;
            /**
             * This may be null when its key is missing, so check it before reading the parent
             * nickname or text.
             */
            private ParentCommentJsonBean parentCommentJson;
            /**
             * contentJson can be null in the same way, so an item may have comment text but no
             * content block.
             */
            private ContentJsonBean contentJson;

            public SelfCommentJsonBean getSelfCommentJson() {
                return selfCommentJson;
            }

            public ParentCommentJsonBean getParentCommentJson() {
                return parentCommentJson;
            }

            public ContentJsonBean getContentJson() {
                return contentJson;
            }

            public static class SelfCommentJsonBean {
                private String selfComment;
                private String selfNickName;
                private String creationTime;
                private String url;

                public String getSelfComment() {
                    return selfComment;
                }

                public String getSelfNickName() {
                    return selfNickName;
                }

                public String getCreationTime() {
                    return creationTime;
                }

                public String getUrl() {
                    return url;
                }
            }

            public static class ParentCommentJsonBean {
                private String parentNickName;
                private String parentComment;

                public String getParentNickName() {
                    return parentNickName;
                }

                public String getParentComment() {
                    return parentComment;
                }
            }

            public static class ContentJsonBean {
                private int contentId;
                /**
                 * cId sits beside contentId as a separate int. Neither is derived from the other,
                 * and both default to 0 when missing.
                 */
                private int cId;
                private int contentType;
                /**
                 * isSpecial and detailShortStyle are stored only as int codes, and nothing in this
                 * class interprets them.
                 */
                private int isSpecial;
                private int detailShortStyle;
                private String contentTitle;
                /**
                 * The self block and this content block each have their own url field, so the two
                 * links are kept separately.
                 */
                private String url;

                public int getContentId() {
                    return contentId;
                }

                public int getcId() {
                    return cId;
                }

                public int getContentType() {
                    return contentType;
                }

                public int getIsSpecial() {
                    return isSpecial;
                }

                public int getDetailShortStyle() {
                    return detailShortStyle;
                }

                public String getContentTitle() {
                    return contentTitle;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
