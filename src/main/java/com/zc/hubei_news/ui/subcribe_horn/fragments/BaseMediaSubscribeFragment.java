/*
 * Shared list screen for media subscription lists: it builds the refreshable list, starts the
 * first load and leaves fetching to subclasses through load(), which must answer with show() or
 * showError(). The page object is shared state. Refresh, retry and the first load reset it to the
 * first page, load-more advances it, and showError steps it back so the failed page is requested
 * again. show() replaces the rows on the first page and appends them on later pages, then picks
 * the empty, content or no-more-data state. Subscription changes arrive from two buses, EventBus
 * while started and LiveEventBus while the view lives, and both patch the matching row in place.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.event.MediaSubscribeStateEvent;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaSubscribeListAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.view.MediaSubSmartRefreshView;
import com.zc.hubei_news.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMediaSubscribeFragment extends BaseFragment {

    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    protected final List<MeidaListBean> data = new ArrayList<>();

    protected Page page = new Page();

    protected MediaSubSmartRefreshView refresh;

    protected MediaSubscribeListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_subscribe_new, container, false);
        refresh = view.findViewById(R.id.refresh);
        adapter = new MediaSubscribeListAdapter(getContext(), data);
        refresh.setLayoutManager(new LinearLayoutManager(getContext()));
        refresh.setAdapter(adapter);
        refresh.getRecyclerView().setClipToPadding(false);
        // Turning off clipToPadding lets the first row start below the top padding but still
        // scroll up through it.
        refresh.getRecyclerView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.my_subscribe_list_top_padding), 0, 0);
        refresh.setOnRefreshListener(new MediaSubSmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                // Clears an earlier end-of-list state so that load-more works again after a
                // refresh.
                refreshLayout.resetNoMoreData();
                load();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request, and showError rolls it back if the request
                // fails.
                page.nextPage();
                load();
            }
        });

        refresh.setOnReTryListener(() -> {
            page.setFirstPage();
            refresh.showLoading();
            load();
        });

        refresh.showLoading();
        // The page is reset before load() so the subclass builds first-page parameters.
        page.setFirstPage();
        load();
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        observeMediaSubscribeState();
        return view;
    }

    protected abstract void load();

    protected void show(List<MeidaListBean> list) {

        // Read before the list is touched, because this flag decides both whether old rows are
        // cleared and whether an empty answer ends paging.
        boolean firstPage = page.isFirstPage();
        if (firstPage) {
            data.clear();
        }

        if (list != null) {
            data.addAll(list);
        }

        adapter.notifyDataSetChanged();
        refresh.finishRefreshAndLoadMore();
        if (data.isEmpty()) {
            refresh.showNoData();
        } else {
            refresh.hideStatusView();
            // A null or empty later page ends paging. For example, page 3 returns 0 items while 20
            // rows show: the rows stay and load-more is closed. An empty first page shows the
            // no-data state instead.
            if (!firstPage && (list == null || list.isEmpty())) {
                refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    protected void showError() {
        refresh.finishRefreshAndLoadMore();
        // Undoes the nextPage from onLoadMore so the next load-more asks for the same page again.
        if (!page.isFirstPage()) {
            page.rollBackPage();
        }

        // Rows that are already shown stay visible, and only an empty list gets an error view,
        // chosen by connectivity.
        if (!data.isEmpty()) {
            refresh.hideStatusView();
        } else {
            if (getContext() != null && !NetworkUtils.isConnected(getContext())) {
                refresh.showNetError();
            } else {
                refresh.showDataFailed();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaSubscribeStateChanged(MediaSubscribeStateEvent event) {
        updateMediaSubscribeState(event.mediaId, event.isSubscribe);
    }

    private void observeMediaSubscribeState() {
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(getViewLifecycleOwner(), new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent info) {
                if (info == null) {
                    return;
                }
                // A zero id is ignored rather than matched against rows.
                if (info.getSubId() == 0) {
                    return;
                }
                updateMediaSubscribeState(info.getSubId(), info.getSubState());
            }
        });
    }

    /**
     * Linear search by id that updates only the first match and redraws just that row; if no row
     * matches, nothing changes.
     */
    protected void updateMediaSubscribeState(int mediaId, int isSubscribe) {
        for (int index = 0; index < data.size(); index++) {
            MeidaListBean bean = data.get(index);
            if (bean.getId() == mediaId) {
                bean.setIsSubscribe(isSubscribe);
                adapter.notifyItemChanged(index);
                break;
            }
        }
    }
}
