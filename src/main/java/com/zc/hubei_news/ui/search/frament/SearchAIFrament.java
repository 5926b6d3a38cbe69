/*
 * Shows keyword search results in a pull-to-refresh RecyclerView and loads each page in two
 * network steps. Each load first fetches a key from Api.getReqJsonParamsApiKey. It then signs a
 * search request with that key, a timestamp and the keyword, and hands the parsed items to
 * SmartRefreshHelp.showListData, which fills mContentList behind NewsListAdapter. One shared Page
 * object drives paging: refresh and retry reset it, load-more advances it, and the failure paths
 * call rollBackPage. The showLoading flag decides whether the full-page loading view is used, and
 * first-page results or failures are reported through qianchuanBP with a count or -1.
 */
package com.zc.hubei_news.ui.search.frament;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bp.ActivitySource;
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
import com.zc.hubei_news.ui.player.VideoPlayManager;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.common.Callback;

public class SearchAIFrament extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate, so both sides must use the
     * same constants.
     */
    private final static String  KEY_ARG_KEYWORDS = "keywords";
    private final static String KEY_ARG_SEARCH_TYPE = "searchType";
    private SmartRefreshView mRefreshLayout;
    private Page page;
    /**
     * Backing list given to the adapter and filled by SmartRefreshHelp.showListData. The item
     * click listener indexes into it by adapter position, so it must stay the same instance the
     * adapter holds.
     */
    List<Content> mContentList = new ArrayList<>();
    private NewsListAdapter adapter;

    /**
     * Search keyword from the arguments. It is sent as the query, appended to the sign, and passed
     * to every BP report.
     */
    private String title;

    /**
     * True for the first load and for retries, and false for pull-to-refresh and load-more, so
     * only full-page loads show and hide the loading view.
     */
    private boolean showLoading = true;

    /**
     * Passed through to Api.searchContentWithType. It is 0 when the one-argument newInstance is
     * used or when the arguments are missing.
     */
    private int searchType;

    public static SearchAIFrament newInstance(String name){
        return newInstance(name, 0);
    }

    public static SearchAIFrament newInstance(String name, int searchType){
        Bundle args = new Bundle();
        args.putString(KEY_ARG_KEYWORDS, name);
        args.putInt(KEY_ARG_SEARCH_TYPE, searchType);
        SearchAIFrament fragment = new SearchAIFrament();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_search_ai, container, false);
        view.setBackgroundColor(Color.parseColor("#f8f8f8"));
        // Order matters: initView creates mRefreshLayout and page, initData uses mRefreshLayout,
        // and loadData needs both the page and the adapter before the first response arrives.
        initView(view);
        initData();
        loadData();
        return view;
    }

    public void initView(View view) {
        mRefreshLayout = (SmartRefreshView) view.findViewById(R.id.smart_refresh_layout);
        page = new Page();
    }

    public void loadData() {
        getSearchResultData();
    }

    public void initData() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        AutoPlayVideoScrollListener listener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");

        mRefreshLayout.getRecyclerView().addOnScrollListener(listener);
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // The visible range is recomputed on every scroll. With items 3 to 7 on screen and
                // a video playing at position 1, the check below releases that video.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                VideoPlayManager.instance().getPlayPosition();

                //大于等于0说明有播放,
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    String tag = GSYVideoManager.instance().getPlayTag();
                    //对应的播放列表TAG
                    if (tag.equals(VideoPlayerViewHolder.TAG) && (position < firstVisibleItem || position > lastVisibleItem)) {

                        // A full-screen player is left running even when its row has scrolled off
                        // screen.
                        if (GSYVideoManager.isFullState(getLifecycleActivity())) {
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        // Rebinds the row that was playing once the player has been released.
                        adapter.notifyItemChanged(position);
                    }
                }


            }
        });

        adapter = new NewsListAdapter( getContext(),mContentList);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // Pull-to-refresh keeps the list on screen, so the full-page loading view
                        // is suppressed and paging restarts at the first page.
                        showLoading = false;
                        page.setFirstPage();
                        getSearchResultData();
                    }

                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // The page is advanced before the request is sent, and the failure paths
                        // undo it with rollBackPage.
                        page.nextPage();
                        showLoading = false;
                        getSearchResultData();
                    }
                }
        );


        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry reloads from the first page and uses the full-page loading view again.
                showLoading = true;
                page.setFirstPage();
                getSearchResultData();
            }
        });
        adapter.setmOnItemClickListener((view, position) -> {

            Content content = mContentList.get(position);
            // Activity items are tagged with SEARCH_INFO as their source before OpenHandler opens
            // them, and other types open unchanged.
            if(content.getContentType() == Content.Type.ACTIVITY.value()){
                content.setActivitySource(ActivitySource.SEARCH_INFO);
            }
            OpenHandler.openContent(getContext(), content);//跳转的新闻详情
        });

        adapter.setOnBPItemClickListener(new QianChuanBPHelper.OnBPItemClickListener() {
            @Override
            public void onBPItemClick(Map<String, Object> params) {
                // Values are read from the params map by key and cast. The keyword is passed last,
                // and the first argument is a fixed category label.
                QianChuanBPHelper.searchKeywordResultClick("综合",
                        (Integer) params.get("newsId"),
                        (String) params.get("newsName"),
                        (Integer) params.get("contentId"),
                        (Integer) params.get("contentType"),
                        (Integer) params.get("authorId"),
                        (String) params.get("authorName"),
                        title);
            }
        });
    }


    /**
     * Entry point for every load. An exception thrown while starting the key request is only
     * printed, so the refresh state stays as it was.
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
                    JSONObject jsonObj = new JSONObject(result);
                    String reqJsonParamsApiKey ;
                    // A missing data field falls back to an empty key instead of failing, so the
                    // search request still goes out.
                    if(jsonObj.has("data")) {
                        reqJsonParamsApiKey = jsonObj.getString("data");
                    }else{
                        reqJsonParamsApiKey = "";
                    }
                    getSearchResultDataToken(reqJsonParamsApiKey) ;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // isFirstPage is checked before rollBackPage so that the failure is reported
                    // against the page this request was for.
                    if(page.isFirstPage()){
                        qianchuanBP(-1);
                    }
                    // Rolls back the page step and closes both the refresh and load-more
                    // indicators, so a later pull can start again.
                    page.rollBackPage();
                    mRefreshLayout.finishRefreshAndLoadMore();
                    mRefreshLayout.showDataFailed();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.showDataFailed();

                if(page.isFirstPage()){
                    qianchuanBP(-1);
                }
                page.rollBackPage();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    private void getSearchResultDataToken(String reqJsonParamsApiKey) {

        // The full-page loading view is used only for first loads and retries, and it is hidden
        // again in both onSuccess and onError.
        if(showLoading){
            mRefreshLayout.showLoading();
        }

        // Time in milliseconds as a decimal string. The same string goes into the sign and into
        // the request, so both must come from this one value.
        String timestamp = "" + System.currentTimeMillis();
        // The sign is a plain concatenation in a fixed order: key, salt constant, timestamp,
        // keyword. For key "k", time "1700" and keyword "x", the result is "k", then the salt,
        // then "1700x".
        String sign = reqJsonParamsApiKey + "SIGN_SALT_PLACEHOLDER" + timestamp+ title;
        try {

            // Requests pages of 8 items for the current page with the chosen searchType.
            Api.searchContentWithType(title, sign, timestamp, page, 8, searchType, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if(showLoading){
                        mRefreshLayout.hideLoading();
                    }

                    try {
                         // The result is stored in the contents field, and a null result counts as
                         // zero items for the report below.
                         contents = JsonParser.searchContent(result);

                        // Only the first page reports a show count, so load-more pages do not
                        // repeat it.
                        if(page.isFirstPage()){
                            int nums = 0;
                            if(contents != null){
                                nums = contents.size();
                            }
                            qianchuanBP(nums);
                        }
                        // Passes the page, adapter, parsed items and backing list to
                        // SmartRefreshHelp, which updates the list and the refresh view.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, contents, mContentList);
                    } catch (Exception e) {
                        e.printStackTrace();

                        if(page.isFirstPage()){
                            qianchuanBP(-1);
                        }
                        page.rollBackPage();
                        mRefreshLayout.finishRefreshAndLoadMore();
                        mRefreshLayout.showDataFailed();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    if(page.isFirstPage()){
                        qianchuanBP(-1);
                    }

                    if(page != null){
                        page.rollBackPage();
                    }

                    if(showLoading){
                        mRefreshLayout.hideLoading();
                    }

                    mRefreshLayout.finishRefreshAndLoadMore();
                    // A failed search request shows the network-error view, while a failed key
                    // request shows the data-failed view.
                    mRefreshLayout.showNetError();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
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
     * Holds the most recently parsed page from onSuccess. It is not the list the adapter shows.
     */
    private List<Content> contents = new ArrayList<>();

    /**
     * Reports a search-show event under this tab's label with the keyword and nums. The nums value
     * is the first-page item count, or -1 after a failure.
     */
    private void qianchuanBP(int nums){
        QianChuanBPHelper.searchKeywordResultShow("AI搜", title, nums);
    }
}
