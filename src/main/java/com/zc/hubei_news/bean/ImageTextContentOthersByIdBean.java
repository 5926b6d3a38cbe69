package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图文详情的附加信息：所属栏目、评论数、收藏状态、AI 精读（Gson：data）
 */
public class ImageTextContentOthersByIdBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int channelId;
        private String channelName;
        private int commentCount;
        /**
         * This is the one field in DataBean with a setter, so the loaded collect state can be
         * changed in memory without fetching again.
         */
        private int isCollect;
        /**
         * This int flag is kept apart from intensiveReading, and nothing here ties the two
         * together, so a caller may find the flag set while the object is null, or the reverse.
         */
        private int showIntensiveReading;
        private IntensiveReadingBean intensiveReading;

        public int getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getShowIntensiveReading() {
            return showIntensiveReading;
        }

        public IntensiveReadingBean getIntensiveReading() {
            return intensiveReading;
        }
    }

    public static class IntensiveReadingBean implements Serializable {
        private String summary;
        /**
         * Each of these lists stays null when its key is missing, so callers must null-check
         * before iterating.
         */
        private List<DimensionsBean> dimensions;
        private List<EventFlowBean> eventFlow;
        private List<RelatedArticlesBean> relatedArticles;

        public String getSummary() {
            return summary;
        }

        public List<DimensionsBean> getDimensions() {
            return dimensions;
        }

        public List<EventFlowBean> getEventFlow() {
            return eventFlow;
        }

        public List<RelatedArticlesBean> getRelatedArticles() {
            return relatedArticles;
        }

        public static class DimensionsBean implements Serializable {
            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * time is kept as the server's string and is never parsed here, and nothing in this class
         * sorts the eventFlow list.
         */
        public static class EventFlowBean implements Serializable {
            private String title;
            private String time;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getContent() {
                return content;
            }
        }

        public static class RelatedArticlesBean implements Serializable {
            private String title;
            private String platform;
            private String publishTime;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getPlatform() {
                return platform;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
