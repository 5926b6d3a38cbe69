/*
 * Shows keyword search results as a two-column grid of content cards together with a list of media
 * channels, with pull-to-refresh and load-more. Each first-page load raises a version counter and
 * sends two independent requests: content, which first fetches a token and then signs and calls
 * the search API, and media channels. A reply whose captured version no longer matches the counter
 * is dropped, so an older search cannot overwrite a newer one. Load-more reuses the current
 * version and fetches content only, and failures of either kind go through onContentFailed. Event
 * bus registration between onStart and onStop keeps like state in the adapter current.
 */
package com.zc.hubei_news.ui.search.frament;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.event.ContentTopChangedEvent;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.base.OptionalHeaderStateAdapter;
import com.zc.hubei_news.ui.search.adapter.SearchReporterMediaAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubApi;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 记者号搜索结果
 */
public class SearchReporterMediaFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance and onCreate; if they ever differ, onCreate reads a null
     * keyword and a type of 0.
     */
    private static final String KEY_ARG_KEYWORDS = "keywords";
    private static final String KEY_ARG_SEARCH_TYPE = "searchType";

    private SmartRefreshView refreshView;
    /**
     * Paging cursor shared by both load paths: reset in requestFirstPage, advanced in
     * requestNextPage, and rolled back when a load-more fails.
     */
    private final Page page = new Page();
    private String keyword;
    private int searchType;
    private SearchReporterMediaAdapter adapter;
    /**
     * Raised on every first-page request, and each callback compares it with the value captured
     * when it was sent. For example, request 1 is still in flight when a pull-to-refresh makes the
     * counter 2, so request 1's late reply is ignored.
     */
    private int firstPageRequestVersion;

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so like-state events reach the adapter only then; the
        // isRegistered check in onStop guards the unregister call.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Delivered on the main thread because it touches the adapter; the null check covers events
     * that arrive before onCreateView has built the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentTopChanged(ContentTopChangedEvent event) {
        if (adapter != null) {
            adapter.updateLikeState(event);
        }
    }

    public static SearchReporterMediaFragment newInstance(String keyword) {
        return newInstance(keyword, 0);
    }

    public static SearchReporterMediaFragment newInstance(String keyword, int searchType) {
        Bundle args = new Bundle();
        args.putString(KEY_ARG_KEYWORDS, keyword);
        args.putInt(KEY_ARG_SEARCH_TYPE, searchType);

        SearchReporterMediaFragment fragment = new SearchReporterMediaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(KEY_ARG_KEYWORDS);
            // A missing type falls back to 0, the same value the one-argument factory passes.
            searchType = getArguments().getInt(KEY_ARG_SEARCH_TYPE, 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_reporter_media, container, false);
        initView(view);
        // Loading starts here, so every time the view is recreated a fresh first-page request is
        // sent with the loading state shown.
        requestFirstPage(true);
        return view;
    }

    private void initView(View view) {
        refreshView = view.findViewById(R.id.srf_view);
        adapter = new SearchReporterMediaAdapter(keyword);
        // Two spans per row: content cards take one span each, while positions the adapter marks
        // as full-span take the whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isFullSpanPosition(position) ? 2 : 1;
            }
        });
        refreshView.setLayoutManager(layoutManager);
        refreshView.setAdapter(adapter);
        // The retry button in the adapter's error view reloads with the loading state and then
        // reports the click to the tracker.
        adapter.setOnRetryClickListener(v -> {
            requestFirstPage(true);
            ClickTracker.trackViewOnClick(v);
        });
        // Pull and load-more gestures work only while the adapter is in the DATA state, so
        // loading, empty or error states cannot start paging.
        adapter.setOnContentStateChangedListener(state -> {
            boolean enabled = state == OptionalHeaderStateAdapter.ContentState.DATA;
            refreshView.setRefreshEnabled(enabled);
            refreshView.setLoadMoreEnabled(enabled);
        });
        // With clipToPadding off, items scroll through the horizontal padding instead of being cut
        // off at its edge.
        refreshView.getRecyclerView().setClipToPadding(false);
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.dp_5);
        refreshView.getRecyclerView().setPadding(horizontalPadding, 0, horizontalPadding, 0);
        refreshView.getRecyclerView().addItemDecoration(new SearchGridSpacingDecoration(
                getResources().getDimensionPixelSize(R.dimen.reporter_media_grid_spacing)));
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false because the refresh header already shows progress.
                requestFirstPage(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestNextPage();
            }
        });
        refreshView.setOnReTryListener(() -> requestFirstPage(true));
    }

    /**
     * Resets paging and the no-more-data flag first, so an end of list reached in earlier results
     * does not block load-more for the new ones.
     */
    private void requestFirstPage(boolean showLoading) {
        page.setFirstPage();
        refreshView.getSmartRefreshLayout().setNoMoreData(false);
        if (showLoading) {
            adapter.showLoading();
        }

        refreshView.hideLoading();
        // Pre-increment stores the new value and captures it in one step; the content and
        // media-channel requests share it.
        int requestVersion = ++firstPageRequestVersion;
        requestContents(requestVersion, true);
        requestMediaChannels(requestVersion);
    }

    /**
     * Load-more does not raise the version, so it does not invalidate a pending media-channel
     * reply.
     */
    private void requestNextPage() {
        page.nextPage();
        requestContents(firstPageRequestVersion, false);
    }

    private void requestContents(final int requestVersion, final boolean firstPage) {
        // A synchronous throw while sending the token request is handled the same way as a network
        // error.
        try {
            getReqJsonParamsApiKey(requestVersion, firstPage);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            onContentFailed(requestVersion, firstPage);
        }
    }

    private void getReqJsonParamsApiKey(final int requestVersion, final boolean firstPage) throws Throwable {
        Api.getReqJsonParamsApiKey(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Only first-page replies are checked against the version; load-more replies are
                // always processed.
                if (firstPage && requestVersion != firstPageRequestVersion) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply without data gives an empty token, and the content request is still
                    // sent with it.
                    String data = jsonObject.has("data") ? jsonObject.getString("data") : "";
                    requestContentsWithToken(data, requestVersion, firstPage);
                } catch (JSONException exception) {
                    onContentFailed(requestVersion, firstPage);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                onContentFailed(requestVersion, firstPage);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void requestContentsWithToken(String token, final int requestVersion, final boolean firstPage) {
        // The sign joins the token, a fixed string, the millisecond timestamp and the keyword in
        // that order. The same timestamp string is also sent on its own, so both must come from
        // this one value.
        String millSec = String.valueOf(System.currentTimeMillis());
        String sign = token + "taiji.hbrb.amc" + millSec + keyword;
        try {
            Api.searchContentWithType(keyword, sign, millSec, page, 2, searchType, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (firstPage && requestVersion != firstPageRequestVersion) {
                        return;
                    }

                    // A first page replaces the adapter data and reports its size. A later page is
                    // appended, and an empty later page ends paging by marking no more data.
                    List<ContentBeanNews> contentBeanNews = MediaSubJsonParser.findMySelfMedioContentBeanNews(data);
                    if (firstPage) {
                        adapter.setData(contentBeanNews);
                        QianChuanBPHelper.searchKeywordResultShow("媒体号", keyword, contentBeanNews.size());
                        refreshView.finishRefresh();
                        refreshView.hideLoading();
                    } else if (contentBeanNews.isEmpty()) {
                        refreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addData(contentBeanNews);
                        refreshView.finishLoadMore();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    onContentFailed(requestVersion, firstPage);
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            onContentFailed(requestVersion, firstPage);
        }
    }

    /**
     * Channels are fetched only with the first page, using category 0 and a new default Page from
     * the base library, which is separate from the page field.
     */
    private void requestMediaChannels(final int requestVersion) {
        MediaSubApi.getMediaListFormCategoryId(0, keyword, new com.tj.tjbase.bean.Page(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (requestVersion != firstPageRequestVersion) {
                    return;
                }

                // A null bean or null data both become an empty list, so the adapter always
                // receives a list.
                SearchSelfMediaPersonBean searchSelfMediaPersonBean = new Gson().fromJson(result, SearchSelfMediaPersonBean.class);
                List channels = searchSelfMediaPersonBean == null || searchSelfMediaPersonBean.getData() == null
                        ? Collections.emptyList()
                        : searchSelfMediaPersonBean.getData().getList();
                adapter.setMediaChannels(channels);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // An error on the current request clears the channels to empty; stale errors are
                // ignored, like stale successes.
                if (requestVersion == firstPageRequestVersion) {
                    adapter.setMediaChannels(Collections.emptyList());
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * First page: stale failures are ignored, and current ones report -1 as the result count and
     * switch the adapter to its error view, whose retry button calls requestFirstPage. Load-more:
     * rollBackPage pairs with the nextPage call in requestNextPage, and a toast is shown instead
     * of the error view so the items already loaded stay visible.
     */
    private void onContentFailed(int requestVersion, boolean firstPage) {
        if (firstPage) {
            if (requestVersion != firstPageRequestVersion) {
                return;
            }

            QianChuanBPHelper.searchKeywordResultShow("媒体号", keyword, -1);
            refreshView.finishRefresh();
            refreshView.hideLoading();
            adapter.showError();
        } else {
            page.rollBackPage();
            refreshView.finishLoadMore();
            ToastUtils.showToast("加载失败，请稍后重试");
        }
    }

    /**
     * Inner, non-static class, so it can ask the fragment's adapter which positions are full-span
     * and how adapter positions map to content positions.
     */
    private class SearchGridSpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        SearchGridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int adapterPosition = parent.getChildAdapterPosition(view);
            if (adapterPosition == RecyclerView.NO_POSITION || adapter.isFullSpanPosition(adapterPosition)) {
                return;
            }
            // The column comes from the content index rather than the adapter index, so full-span
            // rows before the grid do not shift the left/right alternation.
            int contentPosition = adapter.getContentPosition(adapterPosition);
            int column = contentPosition % 2;
            // Splits the spacing so each outer edge gets the full spacing and the gap between the
            // two columns also totals one spacing. With spacing 10, column 0 gets left 10 and
            // right 5, and column 1 gets left 5 and right 10. With 9, integer division gives
            // column 0 left 9 and right 4, and column 1 left 5 and right 9.
            outRect.left = spacing - column * spacing / 2;
            outRect.right = (column + 1) * spacing / 2;
            // Only the first row, content positions 0 and 1, gets top spacing; every card gets
            // bottom spacing, so rows end up one spacing apart.
            outRect.top = contentPosition < 2 ? spacing : 0;
            outRect.bottom = spacing;
        }
    }
}
