/*
 * Shows keyword search results in a vertical news list with pull-to-refresh, load-more and retry.
 * Every load follows the same chain: getSearchResultData fetches a token, getSearchResultDataToken
 * signs it with a timestamp and the keyword and calls the search API, and
 * SmartRefreshHelp.showListData merges the parsed page into mContentList, the list the adapter
 * displays. The page field and the showLoading flag are shared state that the listeners set before
 * each load, and showLoading decides whether the full loading view is shown and later hidden.
 * First-page outcomes report a result count through qianchuanBP, with -1 for any failure.
 */
package com.zc.hubei_news.ui.search.frament;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 搜索结果 专题
 */
public class SearchSpecialFrament extends BaseFragment {

    private static final String KEY_ARG_KEYWORDS = "keywords";
    private static final String KEY_ARG_SEARCH_TYPE = "searchType";
    private String title;
    private SmartRefreshView mRefreshLayout;
    private Page page;
    /**
     * Backing list handed to NewsListAdapter; item clicks index into it, so it must stay in step
     * with what the adapter shows.
     */
    List<Content> mContentList = new ArrayList<>();
    private NewsListAdapter adapter;
    /**
     * True for the first load and for retry, false for refresh and load-more, whose header and
     * footer already show progress.
     */
    private boolean showLoading = true;
    /**
     * Holds only the most recently parsed page, replaced on every successful response.
     */
    private List<Content> contents = new ArrayList<>();
    private int searchType;

    public static SearchSpecialFrament newInstance(String title) {
        return newInstance(title, 0);
    }

    public static SearchSpecialFrament newInstance(String title, int searchType) {
        Bundle args = new Bundle();
        args.putString(KEY_ARG_KEYWORDS, title);
        args.putInt(KEY_ARG_SEARCH_TYPE, searchType);

        SearchSpecialFrament fragment = new SearchSpecialFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(KEY_ARG_KEYWORDS);
            searchType = getArguments().getInt(KEY_ARG_SEARCH_TYPE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_info, container, false);
        view.setBackgroundColor(Color.parseColor("#f8f8f8"));
        // Order matters: initData uses the mRefreshLayout and page set by initView, and loadData
        // needs the adapter that initData installs.
        initView(view);
        initData();
        loadData();
        return view;
    }

    public void initView(View view) {
        this.mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        this.page = new Page();
    }

    public void loadData() {
        getSearchResultData();
    }

    public void initData() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);
        this.adapter = new NewsListAdapter(getContext(), mContentList);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets to the first page. Load-more advances the page before requesting,
                // and every failure path calls rollBackPage.
                showLoading = false;
                page.setFirstPage();
                getSearchResultData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                showLoading = false;
                getSearchResultData();
            }
        });
        // Retry from the failure view reloads the first page with the full loading view.
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                showLoading = true;
                page.setFirstPage();
                getSearchResultData();
            }
        });
        adapter.setmOnItemClickListener((view, position) -> {
            // The clicked position is used directly as an index into mContentList.
            Content oldsContentBean = mContentList.get(position);
            //页面跳转
            OpenHandler.openContent(getContext(), oldsContentBean);
        });

        adapter.setOnBPItemClickListener(new QianChuanBPHelper.OnBPItemClickListener() {
            @Override
            public void onBPItemClick(Map<String, Object> map) {
                //当前页面中的某条新闻被点击
                QianChuanBPHelper.searchKeywordResultClick("专题", (Integer) map.get("newsId"), (String) map.get("newsName"), (Integer) map.get("contentId"),
                        (Integer) map.get("contentType"), (Integer) map.get("authorId"), (String) map.get("authorName"), title);
            }
        });
    }

    /**
     * A throw while sending the token request is only logged, so no failure view appears in that
     * case.
     */
    private void getSearchResultData() {
        try {
            getReqJsonParamsApiKey();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void getReqJsonParamsApiKey() throws Throwable {
        Api.getReqJsonParamsApiKey(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without data gives an empty token, and the search is still sent with
                    // it.
                    String token = jsonObject.has("data") ? jsonObject.getString("data") : "";

                    getSearchResultDataToken(token);
                } catch (JSONException e) {
                    e.printStackTrace();

                    // A malformed token reply reports -1 on the first page, rolls back the page,
                    // stops both indicators and shows the data-failed view.
                    if (page.isFirstPage()) {
                        qianchuanBP(-1);
                    }

                    page.rollBackPage();
                    mRefreshLayout.finishRefreshAndLoadMore();
                    mRefreshLayout.showDataFailed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()) {
                    qianchuanBP(-1);
                }

                page.rollBackPage();
                mRefreshLayout.finishRefreshAndLoadMore();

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

    private void getSearchResultDataToken(String token) {
        // The loading view appears only after the token has arrived, not when the load begins.
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        String millSec = System.currentTimeMillis() + "";
        // The sign joins the token, a fixed string, the timestamp and the keyword in that order;
        // the timestamp is also sent separately.
        String sign = token + "taiji.hbrb.amc" + millSec + title;
        try {
            Api.searchContentWithType(title, sign, millSec, page, 1, searchType, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    if (showLoading) {
                        mRefreshLayout.hideLoading();
                    }

                    try {
                        contents = JsonParser.searchContent(s);

                        // The count is reported only for the first page, and a null parse counts
                        // as 0 rather than as a failure.
                        if (page.isFirstPage()) {
                            int size = contents != null ? contents.size() : 0;
                            qianchuanBP(size);
                        }
                        // showListData receives the page, the adapter, the new results and the
                        // backing list, so the choice between replacing on the first page and
                        // appending on later ones is made there.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, contents, mContentList);
                    } catch (Exception e) {
                        // A parse or display exception is handled like a malformed token reply,
                        // with the data-failed view; a network error below shows the net-error
                        // view instead.
                        e.printStackTrace();
                        if (page.isFirstPage()) {
                            qianchuanBP(-1);
                        }
                        page.rollBackPage();
                        mRefreshLayout.finishRefreshAndLoadMore();
                        mRefreshLayout.showDataFailed();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (page.isFirstPage()) {
                        qianchuanBP(-1);
                    }

                    if (page != null) {
                        page.rollBackPage();
                    }

                    // Hidden on error only if it was shown for this load, matching onSuccess.
                    if (showLoading) {
                        mRefreshLayout.hideLoading();
                    }

                    mRefreshLayout.finishRefreshAndLoadMore();
                    mRefreshLayout.showNetError();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Every report uses the same category label and the keyword held in title; -1 marks a failed
     * first-page search.
     */
    private void qianchuanBP(int resultCount) {
        QianChuanBPHelper.searchKeywordResultShow("专题", title, resultCount);
    }
}
