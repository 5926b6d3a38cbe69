package com.mvp.library.base;

/**
 * Presenter of a screen that loads its data from the network: getData for the first load or a
 * pull-down refresh, getMoreData for the next page.
 */
public interface MvpBasePresenter {

    /**
     * 获取数据
     *
     * @param isPullDownRefresh true for a pull-down refresh, false for the first load
     */
    void getData(boolean isPullDownRefresh);

    /**
     * 加载更多数据
     */
    void getMoreData();
}
