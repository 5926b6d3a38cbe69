/*
 * ContentBean subclass with no added members; only its type differs.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

public class ContentBeanNews extends ContentBean {
}
