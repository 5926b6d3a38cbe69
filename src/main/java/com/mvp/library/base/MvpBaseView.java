package com.mvp.library.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * View side of the MVP pair: the loading, no-data and network-error states, and the lifecycle
 * binding that stops a request when the view goes away.
 */
public interface MvpBaseView {

    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 显示没有数据
     */
    void ShowNoData();

    /**
     * 显示网络错误
     */
    void showNetError();

    /**
     * 绑定生命周期
     */
    <T> LifecycleTransformer<T> bindToLife();
}
