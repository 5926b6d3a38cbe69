/*
 * Shows keyword search results as a vertical list that auto-plays videos as the user scrolls. Each
 * load is a chain of two requests: one fetches an API token, then a search request signed with
 * that token, a timestamp and the keyword. showListData then replaces or extends mContentList, the
 * list the adapter was built on. The shared Page is reset by refresh and retry, advanced by
 * load-more, and rolled back when a load fails. First-page outcomes are reported through
 * qianchuanBP. Video playback is released, paused or resumed from the refresh gestures, the
 * visibility hint and onDestroy.
 */
package com.zc.hubei_news.ui.search.frament;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.common.Callback;

public class SearchVideoFrament extends BaseFragment {
    private static final String TAG = SearchVideoFrament.class.getSimpleName();

    /**
     * Argument key written by newInstance and read back in onCreate; the two must match or title
     * stays null.
     */
    private static final String KEY_ARG_KEYWORDS = "keywords";

    private static final String KEY_ARG_SEARCH_TYPE = "searchType";

    private String title;

    /**
     * Passed unchanged to searchContentWithType; it is 0 when no argument supplies it.
     */
    private int searchType;

    private SmartRefreshView mRefreshLayout;

    private NewsListAdapter adapter;

    /**
     * The adapter holds this exact list, and showListData clears and fills it in place, so
     * reassigning the field would leave the adapter showing a stale list.
     */
    List<Content> mContentList = new ArrayList<>();

    /**
     * Created in initView, so every request path assumes onCreateView has already run.
     */
    private Page page;

    /**
     * True for the initial load and for retry, which use the full-screen loading view;
     * pull-to-refresh and load-more set it false and rely on the header or footer instead.
     */
    private boolean showLoading = true;

    /**
     * Stays null until initData runs; setUserVisibleHint and showListData check for null because
     * the visibility hint can arrive before the view exists.
     */
    private AutoPlayVideoScrollListener listener;

    private QuickTrackingPage quickTrackingPage;


    /**
     * Delegates with searchType 0.
     */
    public static SearchVideoFrament newInstance(String title) {
        return newInstance(title, 0);
    }

    public static SearchVideoFrament newInstance(String title, int searchType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARG_KEYWORDS, title);
        bundle.putInt(KEY_ARG_SEARCH_TYPE, searchType);
        SearchVideoFrament videoFrament = new SearchVideoFrament();
        videoFrament.setArguments(bundle);
        return videoFrament;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, title stays null and is concatenated into the sign as the text
        // "null".
        if (getArguments() != null) {
            title = getArguments().getString(KEY_ARG_KEYWORDS);
            searchType = getArguments().getInt(KEY_ARG_SEARCH_TYPE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_info, container, false);
        view.setBackgroundColor(Color.parseColor("#f8f8f8"));
        initView(view);
        // Order matters: initView creates mRefreshLayout and page before initData wires the
        // adapter and listeners, and only then does loadData start the first request with
        // showLoading still true.
        initData();
        loadData();
        return view;
    }

    public void initView(View mView) {
        mRefreshLayout = mView.findViewById(R.id.smart_refresh_layout);

        page = new Page();
    }

    public void loadData() {
        getSearchResultData();
    }

    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(manager);
        // Uses the same layout manager as the list, so the listener can tell which rows are
        // visible when choosing a video to play.
        listener = new AutoPlayVideoScrollListener(manager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(listener);

        quickTrackingPage = new QuickTrackingPage("home_pg", "搜索", "");
        adapter = new NewsListAdapter(getContext(), mContentList);
        adapter.setQuickTrackingPage(quickTrackingPage);
        adapter.setOnBPItemClickListener(new QianChuanBPHelper.OnBPItemClickListener() {
            @Override
            public void onBPItemClick(Map<String, Object> map) {
                // The casts require the map to hold Integer and String values under these keys;
                // any other type throws ClassCastException inside the click.
                QianChuanBPHelper.searchKeywordResultClick("视频",
                        (Integer) map.get("newsId"),
                        (String) map.get("newsName"),
                        (Integer) map.get("contentId"),
                        (Integer) map.get("contentType"),
                        (Integer) map.get("authorId"),
                        (String) map.get("authorName"),
                        title
                );
            }
        });
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.getSmartRefreshLayout().setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                if (isDragging) {
                    //header被拖动时，释放视频
                    GSYVideoManager.releaseAllVideos();
                }
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                Log.e(TAG, "onFooterMoving: " + isDragging + " / " + percent);
                if (isDragging) {
                    //footer被拖动时，暂停视频
                    GSYVideoManager.onPause();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resets to the first page so showListData replaces the list instead of appending
                // to it.
                showLoading = false;
                page.setFirstPage();
                getSearchResultData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                showLoading = false;
                // The page is advanced before the request, and every failure handler rolls it
                // back, so the next load-more asks for the same page again.
                page.nextPage();
                getSearchResultData();

            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Restores the full-screen loading view, which the pull gestures had switched off.
                showLoading = true;
                page.setFirstPage();
                getSearchResultData();
            }
        });

    }


    /**
     * Any exception thrown while starting the chain is only printed, so the screen stays in
     * whatever state it was in.
     */
    private void getSearchResultData() {
        try {
            getReqJsonParamsApiKey();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void getReqJsonParamsApiKey() throws Throwable {
        Api.getReqJsonParamsApiKey(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jObject = new JSONObject(result);
                    // If the response has no "data" field, the search still runs with an empty
                    // token.
                    String apiToken = "";

                    if (jObject.has("data")) {
                        apiToken = jObject.getString("data");
                    }
                    getSearchResultDataToken(apiToken);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Failure is reported as -1, and only for the first page, which matches how
                    // successful first-page counts are reported.
                    if (page.isFirstPage()) {
                        qianchuanBP(-1);
                    }
                    page.rollBackPage();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.showDataFailed();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()) {
                    qianchuanBP(-1);
                }
                page.rollBackPage();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.showDataFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Reassigned by each successful parse, so it holds only the most recent page; the accumulated
     * results live in mContentList.
     */
    private List<Content> contents =
            new ArrayList<Content>();

    private void getSearchResultDataToken(String token) {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        // This one string is both part of the sign and sent alongside it, so the two always carry
        // the same timestamp.
        String timeMillis = String.valueOf(System.currentTimeMillis());
        // The sign is the token, then the fixed key string, then the timestamp, then the keyword;
        // for token "t" and timestamp "42" it is "t", then the key, then "42", then the title.
        String sign = token + "YOUR_API_KEY" + timeMillis + title;
        try {
            Api.searchContentWithType(title, sign, timeMillis, page, 3, searchType, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    if (showLoading) {
                        mRefreshLayout.hideLoading();
                    }
                    try {
                        contents = JsonParser.searchContent(result);

                        int totalCount = JsonParser.getSearchCount(result);
                        // On the first page a null parse counts as 0 results, so a search that
                        // finds nothing is reported as 0 and a failure as -1.
                        if (page.isFirstPage()) {
                            int cnt = 0;
                            if (contents != null) {
                                cnt = contents.size();
                            }
                            qianchuanBP(cnt);
                        }

                        showListData(mRefreshLayout, page, adapter, contents, mContentList, totalCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (page.isFirstPage()) {
                            qianchuanBP(-1);
                        }
                        page.rollBackPage();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.showDataFailed();
                    }
                }


                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The page is rolled back for every search failure. Token-request failures
                    // roll it back as well.
                    if (page.isFirstPage()) {
                        qianchuanBP(-1);
                    }
                    if (page != null) {
                        page.rollBackPage();
                    }
                    if (showLoading) {
                        mRefreshLayout.hideLoading();
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.showNetError();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }

            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies one page of results. A first page replaces the list, or clears it and shows the
     * no-data view when the page is empty. A later page is appended, or an empty one marks
     * load-more as exhausted. Duplicates are then removed, the adapter is refreshed and auto-play
     * is started on the visible rows.
     */
    public void showListData(SmartRefreshView mRefreshLayout, Page page, RecyclerView.Adapter<?> adapter, List<Content> contents, List<Content> mResultList, int totalCount) {
        if (page.isFirstPage()) {
            // Clears any earlier no-more-data state so load-more works again after a new first
            // page.
            mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);

            if (contents == null || contents.size() == 0) {
                mResultList.clear();
                if (mRefreshLayout != null) {
                    mRefreshLayout.showNoData();
                }
            } else {
                mRefreshLayout.hideLoading();
                mResultList.clear();
                mResultList.addAll(contents);
                mRefreshLayout.finishRefresh();

            }

        } else {
            int count = mResultList.size();
            if (contents == null || contents.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mResultList.addAll(contents);
                mRefreshLayout.finishLoadMore();
            }

        }
        // Runs over the whole accumulated list after the append, so duplicates across pages are
        // removed, and it runs before notifyDataSetChanged so the adapter redraws the deduplicated
        // list.
        ListUtil.removeMultipleByFromFlagContentId(mResultList);
        adapter.notifyDataSetChanged();

        // Starts playback only when there are rows to show, once the list has been redrawn.
        if (adapter != null && adapter.getItemCount() > 0) {
            if (listener == null || mRefreshLayout == null) {
                return;
            }
            Log.e("SearchVideoFragment", "showListData: " + page.getPageNo());
            listener.play(mRefreshLayout.getRecyclerView());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and frees any player this list started when the fragment goes away.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("SearchVideoFragment", "setUserVisibleHint: " + isVisibleToUser);
        // Becoming visible resumes the video manager and asks the scroll listener to play the
        // visible item; becoming hidden does nothing here.
        if (isVisibleToUser) {
            if (listener == null || mRefreshLayout == null) {
                return;
            }
            GSYVideoManager.onResume(true);
            listener.play(mRefreshLayout.getRecyclerView());
        }
    }

    /**
     * count is the number of first-page results, 0 for an empty result and -1 for a failed load.
     */
    private void qianchuanBP(int count) {
        QianChuanBPHelper.searchKeywordResultShow("视频", title, count);
    }
}
