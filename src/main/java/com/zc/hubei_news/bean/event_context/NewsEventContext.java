/*
 * Holds one section of a news event context: a key for its kind, a title, and a list of SubH
 * subsections. Each subsection holds its own title, text and NewsTimeline entries.
 */
package com.zc.hubei_news.bean.event_context;

import java.util.List;

/**
 * 新闻事件脉络的一项：key 为类型，subHLst 为各小节
 */
public class NewsEventContext {
    private String key;
    private String title;
    private List<SubH> subHLst;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public List<SubH> getSubHLst() {
        return subHLst;
    }

    /**
     * Only content can be changed after loading, through setContent; the title and timeline are
     * read-only.
     */
    public static class SubH {
        private String title;
        private String content;
        /**
         * Null when the subsection has no timeline.
         */
        private List<NewsTimeline> timeLst;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<NewsTimeline> getTimeLst() {
            return timeLst;
        }
    }
}
