/*
 * A fragment with a paged timeline list for one timeline id, plus a toggle that switches between
 * ascending and descending order. The sort view's tag holds the current order and the shared Page
 * holds the current page number. Refresh, retry, the first load and a sort change reset to the
 * first page. Load-more moves to the next page before calling requestData. The callback replaces
 * the list on the first page and appends on later pages. A failed later page is rolled back so the
 * same page can be asked for again.
 */
package com.zc.hubei_news.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.event_context.SpecialTimelineItem;
import com.zc.hubei_news.ui.news.adapter.NewsTimelineListAdapter;

import java.util.List;

import org.xutils.common.Callback;

public class NewsTimelineFragment extends Fragment {
    /**
     * Its tag ("asc" or "desc") is the only place the sort order is stored; requestData reads it
     * on every call.
     */
    private View layoutSort;
    private ImageView ivSort;
    private TextView tvSort;
    private SmartRefreshView smartRefreshView;
    private NewsTimelineListAdapter newsTimelineListAdapter;
    /**
     * Shared by all listeners and the callback. The callback checks isFirstPage to decide whether
     * to replace or append, so the page must be set before each requestData call.
     */
    private final Page page = new Page();
    private int id;//时间轴ID

    public static NewsTimelineFragment newInstance(int id) {
        NewsTimelineFragment fragment = new NewsTimelineFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getInt("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_timeline, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivSort = view.findViewById(R.id.iv_sort);
        tvSort = view.findViewById(R.id.tv_sort);
        layoutSort = view.findViewById(R.id.layout_sort);
        layoutSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tag other than "desc", including none, takes the else branch and sets
                // "desc", while requestData treats anything other than "asc" as reverse order.
                if ("desc".equals(v.getTag())) {
                    tvSort.setText("正序");
                    v.setTag("asc");
                    ivSort.setImageResource(R.mipmap.ic_sheet_dialog_news_timeline_sort_asc);
                } else {
                    tvSort.setText("倒序");
                    v.setTag("desc");
                    ivSort.setImageResource(R.mipmap.ic_sheet_dialog_news_timeline_sort_desc);
                }
                // A new order makes the loaded pages out of date, so loading starts again at the
                // first page.
                smartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
                ClickTracker.trackViewOnClick(v);
            }
        });

        smartRefreshView = view.findViewById(R.id.smartRefreshView);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(requireContext()));
        newsTimelineListAdapter = new NewsTimelineListAdapter();
        smartRefreshView.setAdapter(newsTimelineListAdapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            // Refresh starts over at the first page, and load-more advances first, so the callback
            // sees the page it asked for.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                smartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        smartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void requestData() {
        // Example: tag "asc" gives reverseOrder false; tag "desc" or no tag gives true.
        final boolean reverseOrder = !"asc".equals(layoutSort.getTag());
        Api.getTimelineTabsByImageText(id, reverseOrder, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                final List<SpecialTimelineItem> specialTimelineItems = JsonParser.getTimelineTabsByImageText(result);
                // On the first page the result replaces the adapter's items, so a refresh or sort
                // change never keeps old rows.
                if (page.isFirstPage()) {
                    smartRefreshView.finishRefresh();
                    newsTimelineListAdapter.setTimelineItemList(specialTimelineItems);
                    // Empty or null on the first page shows the no-data view instead of an empty
                    // list.
                    if (null == specialTimelineItems || specialTimelineItems.isEmpty()) {
                        smartRefreshView.showNoData();
                    } else {
                        smartRefreshView.hideLoading();
                    }
                } else {
                    // An empty later page means the end was reached, so load-more is closed with
                    // no-more-data and nothing is appended.
                    if (null == specialTimelineItems || specialTimelineItems.isEmpty()) {
                        smartRefreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        newsTimelineListAdapter.addTimelineItemList(specialTimelineItems);
                        smartRefreshView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A first-page failure shows the error view. Its retry resets to the first page
                // and asks again.
                if (page.isFirstPage()) {
                    smartRefreshView.finishRefresh();
                    smartRefreshView.showNetError();
                } else {
                    // Undoes the nextPage done in onLoadMore, so the next load-more asks for the
                    // page that failed rather than skipping it.
                    page.rollBackPage();
                    smartRefreshView.finishLoadMore();
                }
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
     * These overrides call super first, then report lifecycle and visibility events to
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
