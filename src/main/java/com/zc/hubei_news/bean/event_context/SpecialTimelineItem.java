/*
 * A timeline entry whose content fields are read only through getters. The two list-state fields
 * have setters and start at 0 and false until the list changes them.
 */
package com.zc.hubei_news.bean.event_context;

/**
 * 专题时间线中的一篇报道；futureTextViewWidth、summaryExpanded 是列表展开摘要时的本地状态
 */
public class SpecialTimelineItem implements ISpecialTimelineItem {
    private String title;
    private String url;
    private String pubTime;
    private String articleSource;
    private String summary;
    /**
     * Stays 0 until setFutureTextViewWidth is called, so a reader has to treat 0 as not yet known.
     */
    private int futureTextViewWidth;
    private boolean summaryExpanded;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getArticleSource() {
        return articleSource;
    }

    public String getSummary() {
        return summary;
    }

    public int getFutureTextViewWidth() {
        return futureTextViewWidth;
    }

    public void setFutureTextViewWidth(int futureTextViewWidth) {
        this.futureTextViewWidth = futureTextViewWidth;
    }

    public boolean isSummaryExpanded() {
        return summaryExpanded;
    }

    public void setSummaryExpanded(boolean summaryExpanded) {
        this.summaryExpanded = summaryExpanded;
    }
}
