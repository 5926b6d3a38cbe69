/*
 * Media subscription list for one category. The category id travels in the fragment arguments and
 * is read in onCreate. Each load() sends it with user, node and paging parameters to the
 * self-media channel endpoint. The response list goes to show() and a failure goes to showError(),
 * so the base fragment handles paging and empty states.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mvp.library.helper.RxHelper;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class CategoryMediaFragment extends BaseMediaSubscribeFragment {
    private static final String ID = "id";
    private int categoryId;

    /**
     * The type argument is ignored, and the result is the same as the one-argument form.
     */
    public static CategoryMediaFragment newInstance(int category, String type) {
        return newInstance(category);
    }
    public static CategoryMediaFragment newInstance(int category) {
        CategoryMediaFragment fragment = new CategoryMediaFragment();
        Bundle args = new Bundle();
        args.putInt(ID, category);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, categoryId stays 0 and is still sent with each request.
        if (getArguments() != null) {
            categoryId = getArguments().getInt(ID);
        }

    }

    @Override
    protected void load() {
        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setUserId(params);
        ComParamsHelper.setNodeCode(params);
        // Paging values come from the shared page, which the base class has already set before it
        // calls load().
        ComParamsHelper.setPage(params, page);
        RetrofitHelper.getBaseApi().listSelfMediaFreChannel(String.valueOf(categoryId), params)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<MediaListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaListDataBean mediaListDataBean) {
                        // A null body becomes a null list, which show() handles like an empty
                        // page.
                        List<MeidaListBean> list = mediaListDataBean == null ? null : mediaListDataBean.getList();
                        show(list);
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
