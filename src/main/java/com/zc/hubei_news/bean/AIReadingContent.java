/*
 * Describes one section of the AI reading panel. The private constructor leaves the three static
 * build methods as the only way to create an instance. Each one fills key and title from a
 * matching KEY_/TITLE_ constant pair and sets only its own data, so the other data fields stay
 * null. Comparing getKey() with the KEY_ constants tells which data getter is filled.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

public class AIReadingContent implements Serializable {

    private AIReadingContent() {
    }


    // 相关新闻
    public static final String KEY_RELATED_ARTICLE = "related_article";
    /**
     * Each TITLE_ string is the label stored in title, and the matching KEY_ string is what goes
     * into key.
     */
    public static final String TITLE_RELATED_ARTICLE = "相关新闻";

    // 事件流
    public static final String KEY_EVENT_FLOW = "event_flow";
    public static final String TITLE_EVENT_FLOW = "相关事件";

    // 摘要和图示跟标题
    public static final String KEY_SUMMARY_DIMENSION = "summary_dimension";
    public static final String TITLE_SUMMARY_DIMENSION = "概述";

    // 内容title key
    private String key;

    // 内容title 显示
    private String title;

    // 简述
    private String summary;

    // 维度
    private List<ImageTextContentOthersByIdBean.IntensiveReadingBean.DimensionsBean> dimensionsBeanList;

    // 事件流
    private List<ImageTextContentOthersByIdBean.IntensiveReadingBean.EventFlowBean> eventFlowBeanList;
    // 相关新闻
    private List<ImageTextContentOthersByIdBean.IntensiveReadingBean.RelatedArticlesBean> relatedArticlesBeanList;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Each list getter returns the list passed to the factory unchanged, or null for an instance
     * built by a different factory.
     */
    public List<ImageTextContentOthersByIdBean.IntensiveReadingBean.DimensionsBean> getDimensionsBeanList() {
        return dimensionsBeanList;
    }

    public List<ImageTextContentOthersByIdBean.IntensiveReadingBean.EventFlowBean> getEventFlowBeanList() {
        return eventFlowBeanList;
    }

    public List<ImageTextContentOthersByIdBean.IntensiveReadingBean.RelatedArticlesBean> getRelatedArticlesBeanList() {
        return relatedArticlesBeanList;
    }

    /**
     * Only the summary section carries both a text and a list: buildContentSummary(s, dims) gives
     * key summary_dimension, title 概述, summary s, and null event and article lists.
     */
    public static AIReadingContent buildContentSummary(String summary, List<ImageTextContentOthersByIdBean.IntensiveReadingBean.DimensionsBean> dimensionsBeanList) {
        AIReadingContent intensiveReadingContent = new AIReadingContent();
        intensiveReadingContent.key = AIReadingContent.KEY_SUMMARY_DIMENSION;
        intensiveReadingContent.title = AIReadingContent.TITLE_SUMMARY_DIMENSION;
        intensiveReadingContent.summary = summary;
        intensiveReadingContent.dimensionsBeanList = dimensionsBeanList;
        return intensiveReadingContent;
    }

    /**
     * Leaves summary and dimensionsBeanList null.
     */
    public static AIReadingContent buildContentEventFlow(List<ImageTextContentOthersByIdBean.IntensiveReadingBean.EventFlowBean> eventFlowBeanList){
        AIReadingContent intensiveReadingContent = new AIReadingContent();
        intensiveReadingContent.key = AIReadingContent.KEY_EVENT_FLOW;
        intensiveReadingContent.title = AIReadingContent.TITLE_EVENT_FLOW;
        intensiveReadingContent.eventFlowBeanList = eventFlowBeanList;
        return intensiveReadingContent;
    }

    /**
     * Same pattern with key related_article; summary stays null.
     */
    public static AIReadingContent buildContentRelatedArticle(List<ImageTextContentOthersByIdBean.IntensiveReadingBean.RelatedArticlesBean> relatedArticlesBeanList){
        AIReadingContent intensiveReadingContent = new AIReadingContent();
        intensiveReadingContent.key = AIReadingContent.KEY_RELATED_ARTICLE;
        intensiveReadingContent.title = AIReadingContent.TITLE_RELATED_ARTICLE;
        intensiveReadingContent.relatedArticlesBeanList = relatedArticlesBeanList;
        return intensiveReadingContent;
    }
}
