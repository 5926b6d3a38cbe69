/*
 * Loads and lists one content item's event-context entries in a single request, with
 * pull-to-refresh but no paging. newInstance puts the content id into the arguments and onCreate
 * reads it back. onViewCreated sets up the list, adapter and listeners before the first load.
 * requestData's callback either fills the adapter or empties it and shows the no-data or
 * network-error view. The adapter can ask the fragment to scroll an item to the top, and the
 * lifecycle overrides report to FragmentTracker.
 */
package com.zc.hubei_news.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjplayer.video.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.event_context.NewsEventContext;
import com.zc.hubei_news.ui.news.adapter.NewsEventContextListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class NewsEventContextFragment extends Fragment {


    private SmartRefreshView smartRefreshView;
    private int contentId;
    private NewsEventContextListAdapter adapter;

    public static NewsEventContextFragment newInstance(int contentId) {
        NewsEventContextFragment fragment = new NewsEventContextFragment();
        Bundle args = new Bundle();
        // Stored under "contentId", the key onCreate reads; a fragment created without newInstance
        // keeps contentId at 0.
        args.putInt("contentId", contentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            contentId = getArguments().getInt("contentId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_event_context, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smartRefreshView = view.findViewById(R.id.smartRefreshView);
        LinearLayoutManager llm = new LinearLayoutManager(requireContext());
        smartRefreshView.setLayoutManager(llm);

        // The whole list arrives in one response, so load-more is disabled and onLoadMore is left
        // empty.
        smartRefreshView.setLoadMoreEnabled(false);

        int itemSpace = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        // Item spacing comes from the dp_12 dimension resource, rounded to whole pixels.
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesInnerItemDecoration(itemSpace));

        adapter = new NewsEventContextListAdapter();
        adapter.setOnItemContentShowListener(new NewsEventContextListAdapter.OnItemContentShowListener() {
            @Override
            public void onItemContentShow(int adapterPosition) {
                // Offset 0 aligns the item's top with the list's top, so the item whose content
                // was just shown moves to the top.
                llm.scrollToPositionWithOffset(adapterPosition, 0);
            }
        });
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //请求数据
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry switches back to the loading view first, because the error view that
                // offered the retry is still showing.
                smartRefreshView.showLoading();
                requestData();
            }
        });

        smartRefreshView.showLoading();
        requestData();

        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void requestData() {
        Api.getNewsEventContext(contentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<NewsEventContext> dataList = JsonParser.getNewsEventContextList(result);

                // Refresh is finished on every path so the pull header never stays spinning.
                smartRefreshView.finishRefresh();
                // A null or empty parser result both clear the adapter, so entries from an earlier
                // load do not stay behind the no-data view.
                if (dataList == null || dataList.isEmpty()) {
                    adapter.setDataList(new ArrayList<>());
                    smartRefreshView.showNoData();
                } else {
                    adapter.setDataList(dataList);
                    smartRefreshView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                smartRefreshView.finishRefresh();
                // A failed load also empties the list instead of leaving old items under the
                // network-error view, whose retry reloads everything.
                adapter.setDataList(new ArrayList<>());
                smartRefreshView.showNetError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * This override and the next three call super first, then pass the same event to
     * FragmentTracker.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
