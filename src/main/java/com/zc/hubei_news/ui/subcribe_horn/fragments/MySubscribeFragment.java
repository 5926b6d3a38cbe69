/*
 * Lists the media accounts the user subscribes to, one page per load() call. The base fragment
 * owns page and decides when load() runs. This class builds the request from the user id, node
 * code and that page, then hands the returned list to show() or reports failure through
 * showError().
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import com.mvp.library.helper.RxHelper;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 我的订阅
 */
public class MySubscribeFragment extends BaseMediaSubscribeFragment {
    public static MySubscribeFragment newInstance() {
        return new MySubscribeFragment();
    }


    @Override
    protected void load() {
        // The parameters come from the shared helpers, so the page sent matches the base class's
        // current page state.
        HashMap<String, Object> param = new HashMap<>();
        ComParamsHelper.setUserId(param);
        ComParamsHelper.setNodeCode(param);
        ComParamsHelper.setPage(param, page);

        RetrofitHelper.getBaseApi().getMySubscribeSelfMedia(param)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<MediaListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaListDataBean dataBean) {
                        // A null response is passed on as a null list, and show() decides how to
                        // handle it.
                        show(dataBean == null ? null : dataBean.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
