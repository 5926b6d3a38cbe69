/*
 * One method per lifecycle stage, from create through start, resume, pause and stop to destroy.
 */
package com.zc.hubei_news.ui.base;

/**
 * @ClassName OnLifeCycleChangeListener
 */
public interface OnLifeCycleChangeListener {
    void onLifeCycleCreate();

    void onLifeCycleStart();

    void onLifeCycleResume();

    void onLifeCyclePause();

    void onLifeCycleStop();

    void onLifeCycleDestroy();
}
