/*
 * Callback through which a scroll position is passed on as a total vertical distance and a float
 * percent.
 */
package com.zc.hubei_news.ui.news.adapter;

/**
 * ************************************************
 * 文  件: CompositeImmersiveCallback
 * ************************************************
 */
public interface CompositeImmersiveCallback {
    void onScrollTopPercent(int totalDy,float percent);
}
