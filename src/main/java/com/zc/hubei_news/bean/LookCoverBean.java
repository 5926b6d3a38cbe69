package com.zc.hubei_news.bean;

import java.util.List;

/**
 * 往期封面（启动图）（Gson：suc、data.arrJson）
 */
public class LookCoverBean {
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
            private int startAdId;
            /**
             * resourceType is only stored. Both startPictureUrl and videoPictureUrl are kept, and
             * choosing between them by this code is left to the caller.
             */
            private int resourceType;
            private String startPictureUrl;
            private String videoPictureUrl;
            private String linkUrl;
            private int triggerType;
            private boolean fullScreen;
            /**
             * This is null when the entry has no resultContent key, so a caller must check it
             * before reading any content field.
             */
            private ResultContentBean resultContent;

            public int getStartAdId() {
                return startAdId;
            }

            public int getResourceType() {
                return resourceType;
            }

            public String getStartPictureUrl() {
                return startPictureUrl;
            }

            public String getVideoPictureUrl() {
                return videoPictureUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getTriggerType() {
                return triggerType;
            }

            public boolean isFullScreen() {
                return fullScreen;
            }

            public ResultContentBean getResultContent() {
                return resultContent;
            }

            public static class ResultContentBean {
                private int contentId;
                private int contentType;
                private int detailShortStyle;
                private String externalLinkURL;
                private int indexMode;
                private int isLinkShare;
                /**
                 * outerChain is a boolean that sits beside the externalLinkURL string. The two are
                 * read separately, and nothing here checks that they agree.
                 */
                private boolean outerChain;
                private int specialType;

                public int getContentId() {
                    return contentId;
                }

                public int getContentType() {
                    return contentType;
                }

                public int getDetailShortStyle() {
                    return detailShortStyle;
                }

                public String getExternalLinkURL() {
                    return externalLinkURL;
                }

                public int getIndexMode() {
                    return indexMode;
                }

                public int getIsLinkShare() {
                    return isLinkShare;
                }

                /**
                 * This getter is named with get rather than is. Deserialization works on the
                 * field, so only the callers see this name.
                 */
                public boolean getOuterChain() {
                    return outerChain;
                }

                public int getSpecialType() {
                    return specialType;
                }
            }
        }
    }
}
