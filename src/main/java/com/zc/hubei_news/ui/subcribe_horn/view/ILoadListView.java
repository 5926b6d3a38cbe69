/*
 * List view contract: loadData delivers the first page, loadMoreData later pages, and NoMoreData
 * the end.
 */
package com.zc.hubei_news.ui.subcribe_horn.view;

import com.mvp.library.base.MvpBaseView;

public interface ILoadListView<T> extends MvpBaseView {

    void loadData(T data);

    void NoMoreData();

    //更多数据
    void loadMoreData(T data);


}
