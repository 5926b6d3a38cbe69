/*
 * Loads a media account's content list for one category, page by page, and pushes the results into
 * MediaContentListFragment. getData resets the shared Page to the first page and fetches it.
 * getMoreData fetches whatever page Page currently points to, so it relies on an earlier getData.
 * Each non-empty response advances Page by one, so both methods share this paging state, and calls
 * that overlap would read the same page number.
 */
package com.zc.hubei_news.ui.subcribe_horn.persenter;

import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.helper.RxHelper;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentDataBean;
import com.zc.hubei_news.ui.subcribe_horn.fragments.MediaContentListFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MediaContetnListPresenter implements MvpBasePresenter {


    private final String mediaId;
    private final String categoryId;
    private final MediaContentListFragment mView;
    /**
     * Shared cursor: only getData resets it, and only a non-empty response advances it.
     */
    private Page page = new Page();

    public MediaContetnListPresenter(String mediaId, String categoryId, MediaContentListFragment mView) {
        this.mediaId = mediaId;
        this.categoryId = categoryId;
        this.mView = mView;
    }

    @Override
    public void getData(boolean isPullDownRefresh) {
        // Reset before the request is built, so a refresh always asks for the first page, even
        // after several load-more calls.
        page.setFirstPage();
        RetrofitHelper.getBaseApi()
                .getSelfContentList(mediaId,categoryId,page.getPageNo(),page.getPageSize())
                .compose(RxHelper.handleResult()).compose(mView.bindToLife())
                .subscribe(new Observer< ContentDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A pull-down refresh already shows the refresh header, so the full-screen
                        // loading state is shown only for a plain load.
                        if (!isPullDownRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext( ContentDataBean bean) {
                        List<ContentBean> list = bean.getList();
                        // The list goes to the view even when it is null or empty, so the view
                        // must handle both.
                        mView.loadData(list);
                        // Example: the first page returns 10 items, so the cursor moves to the
                        // next page. An empty or null list keeps the cursor where it is and shows
                        // the no-data state instead.
                        if (list != null && list.size() > 0) {
                            page.nextPage();
                        } else {
                            mView.ShowNoData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();

                    }
                });
    }

    @Override
    public void getMoreData() {
        // Uses the page left by the last successful load; after getData returned items, this is
        // the following page.
        RetrofitHelper.getBaseApi()
                .getSelfContentList(mediaId,categoryId,page.getPageNo(),page.getPageSize())
                .compose(RxHelper.handleResult()).compose(mView.bindToLife())                .subscribe(new Observer< ContentDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext( ContentDataBean bannerBeans) {
                List<ContentBean> list = bannerBeans.getList();
                mView.loadMoreData(list);
                // An empty page marks the end. The page is not advanced, so a later call asks for
                // the same page again.
                if (list != null && list.size() > 0) {
                    page.nextPage();
                } else {
                    mView.NoMoreData();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.showNetError();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
