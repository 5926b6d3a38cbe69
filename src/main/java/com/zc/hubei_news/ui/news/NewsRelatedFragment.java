/*
 * A fragment that loads the related-content groups for one content id and shows them in a list
 * that can only be pulled to refresh. newInstance stores the id in the arguments, and onCreate
 * reads it back. onViewCreated builds the list, wires refresh and retry to requestData, and starts
 * the first load. The network callback fills the adapter and picks loading, empty or error states
 * on the shared SmartRefreshView. The other overrides only forward lifecycle and visibility events
 * to FragmentTracker.
 */
package com.zc.hubei_news.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntityGroup;
import com.zc.hubei_news.ui.news.adapter.NewsRelatedListAdapter;

import java.util.List;

import org.xutils.common.Callback;

/**
 * 相关内容
 */
public class NewsRelatedFragment extends Fragment {

    /**
     * Created in onViewCreated, so requestData must not run before the view exists.
     */
    private NewsRelatedListAdapter adapter;
    private SmartRefreshView smartRefreshView;

    /**
     * Read from the arguments in onCreate; stays 0 when the fragment was made without newInstance.
     */
    private int contentId;

    /**
     * Putting the id in the arguments Bundle, rather than a field, lets it survive re-creation of
     * the fragment.
     */
    public static NewsRelatedFragment newInstance(int contentId) {
        NewsRelatedFragment fragment = new NewsRelatedFragment();
        Bundle args = new Bundle();
        args.putInt("contentId", contentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentId = getArguments().getInt("contentId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_related, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        smartRefreshView = view.findViewById(R.id.smartRefreshView);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Load-more is turned off because the endpoint returns the whole list in one call, which
        // is why onLoadMore below is empty.
        smartRefreshView.setLoadMoreEnabled(false);
        adapter = new NewsRelatedListAdapter();
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        // Retry shows the loading state before asking again, so the error view is replaced while
        // the request runs.
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                smartRefreshView.showLoading();
                requestData();
            }
        });
        // The first load shows the loading state itself, because no pull gesture is running.
        smartRefreshView.showLoading();
        requestData();
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Each call asks for the full list again and replaces the adapter's contents. It does not page
     * or add to what is already shown.
     */
    private void requestData() {
        Api.getCommunityNodesByType(contentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                final List<NewsRelatedEntityGroup> list = JsonParser.getCommunityNodesByType(result);
                // The list goes to the adapter before the empty check, so a null or empty result
                // also clears rows from an earlier load.
                adapter.setRelatedList(list);
                // finishRefresh ends the pull animation whether the request came from a pull, a
                // retry or the first load.
                smartRefreshView.finishRefresh();
                if (null == list || list.isEmpty()) {
                    smartRefreshView.showNoData();
                } else {
                    smartRefreshView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any failure ends the refresh and shows the network-error view, whose retry
                // button leads back to onRetry above.
                smartRefreshView.finishRefresh();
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
     * Each of these lifecycle overrides calls super first, then reports the event to
     * FragmentTracker for page analytics.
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
