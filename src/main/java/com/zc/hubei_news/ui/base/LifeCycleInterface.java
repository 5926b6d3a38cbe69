/*
 * Lets an object accept one OnLifeCycleChangeListener for lifecycle notifications.
 */
package com.zc.hubei_news.ui.base;

public interface LifeCycleInterface {
    void setOnLifeCycleChangeListener(OnLifeCycleChangeListener listener);
}
