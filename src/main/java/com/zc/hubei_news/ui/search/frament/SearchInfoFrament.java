/*
 * Shows the general ("综合") search results for a keyword as Content items rendered by
 * NewsListAdapter. It uses the same two-step load: Api.getReqJsonParamsApiKey supplies a key,
 * which getSearchResultDataToken turns into a token for Api.searchContentWithType with type
 * argument 0. Results come from JsonParser.searchContent and are merged into mContentList through
 * SmartRefreshHelp.showListData. Failures from both steps go to onSearchFailed, which separates
 * network errors from data errors. A scroll listener releases an inline video once its row scrolls
 * out of view, and item taps open the content and report a tracking click.
 */
package com.zc.hubei_news.ui.search.frament;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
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

/**
 * 搜索结果
 */
public class SearchInfoFrament extends BaseFragment {
  private static final String KEY_ARG_KEYWORDS = "keywords";
  private static final String KEY_ARG_SEARCH_TYPE = "searchType";
  /**
   * Backing list shared with the adapter. It is mutated by SmartRefreshHelp.showListData and
   * indexed by tap position.
   */
  List<Content> mContentList = new ArrayList<>();
  private SmartRefreshView mRefreshLayout;
  private Page page;
  private boolean showLoading = true;
  private NewsListAdapter adapter;
  private String title;
  private int searchType;
  /**
   * Holds only the most recently parsed page, not the accumulated list.
   */
  private List<Content> contents = new ArrayList<>();
  /**
   * Tracking page descriptor given to the adapter for its item events.
   */
  private QuickTrackingPage quickTrackingPage;

  public static SearchInfoFrament newInstance(String keywords) {
    return newInstance(keywords, 0);
  }

  public static SearchInfoFrament newInstance(String keywords, int searchType) {
    Bundle args = new Bundle();
    args.putString(KEY_ARG_KEYWORDS, keywords);
    args.putInt(KEY_ARG_SEARCH_TYPE, searchType);
    SearchInfoFrament fragment = new SearchInfoFrament();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      title = getArguments().getString(KEY_ARG_KEYWORDS);
      searchType =  getArguments().getInt(KEY_ARG_SEARCH_TYPE, 0);

    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_search_info, container, false);
    // Gives this list a light grey background.
    rootView.setBackgroundColor(Color.parseColor("#f8f8f8"));
    initView(rootView);
    initData();
    loadData();
    return rootView;
  }

  public void initView(View view) {
    mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
    // Uses Page's default constructor, so the page size comes from Page.
    page = new Page();
  }

  public void loadData() {
    getSearchResultData();
  }

  public void initData() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    mRefreshLayout.setLayoutManager(linearLayoutManager);
    AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
    mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);
    // Releases the GSY video when its row leaves the screen. It acts only when a position is
    // playing, the play tag equals VideoPlayerViewHolder.TAG, and the player is not full screen.
    // For example, with rows 3 to 7 visible and row 1 playing, playback is released and row 1 is
    // rebound.
    mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      int firstVisibleItem, lastVisibleItem;
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        int positionT = VideoPlayManager.instance().getPlayPosition();
        int positionS = GSYVideoManager.instance().getPlayPosition();
        if (positionS >= 0) {
          int position = GSYVideoManager.instance().getPlayPosition();
          if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG)) {
            //如果position对应的子View不在显示在屏幕上则释放视频
            if ((position < firstVisibleItem || position > lastVisibleItem)) {
              //非全屏的时候，释放
              if (!GSYVideoManager.isFullState(getLifecycleActivity())) {
                GSYVideoManager.releaseAllVideos();
                // Rebinding the item resets its row to the non-playing state.
                adapter.notifyItemChanged(position);
              }
            }
          }
        }
      }
    });
    quickTrackingPage = new QuickTrackingPage("home_pg","搜索","");
    adapter = new NewsListAdapter(getContext(), mContentList);
    adapter.setQuickTrackingPage(quickTrackingPage);
    mRefreshLayout.setAdapter(adapter);
    mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        showLoading = false;
        page.setFirstPage();
        getSearchResultData();
      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        page.nextPage();
        showLoading = false;
        getSearchResultData();
      }
    });
    mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
      @Override
      public void onRetry() {
        showLoading = true;
        page.setFirstPage();
        getSearchResultData();
      }
    });
    // Activity content is tagged with the SEARCH_INFO source before it opens, so the opened screen
    // knows where the tap came from.
    adapter.setmOnItemClickListener((view, i) -> {
      Content content = mContentList.get(i);
      if (content.getContentType() == Content.Type.ACTIVITY.value()) {
        content.setActivitySource(ActivitySource.SEARCH_INFO);
      }
      OpenHandler.openContent(getContext(), content);

    });

    // Reads the clicked item's fields from the args map by key and reports them with category "综合"
    // and the current keyword.
    adapter.setOnBPItemClickListener(new QianChuanBPHelper.OnBPItemClickListener() {
      @Override
      public void onBPItemClick(Map<String, Object> args) {
        QianChuanBPHelper.searchKeywordResultClick("综合",(Integer)args.get("newsId"),(String)args.get("newsName"),(Integer)args.get("contentId"),(Integer)args.get("contentType"),(Integer)args.get("authorId"),(String)args.get("authorName"),title);
      }
    });
  }

  /**
   * Exceptions thrown while issuing the key request are treated as data failures.
   */
  private void getSearchResultData() {
    try {
      getReqJsonParamsApiKey();
    } catch (Throwable e) {
      e.printStackTrace();
      onSearchFailed(false);
    }
  }


  private void getReqJsonParamsApiKey() throws Throwable {
    Api.getReqJsonParamsApiKey(new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String data) {
        try {
          JSONObject object = new JSONObject(data);
          // An empty key or the literal text "null" is turned into a JSONException. The search is
          // then never sent, and the data-failed path runs instead.
          String reqJsonParamsApiKey = object.getString("data");
          if (TextUtils.isEmpty(reqJsonParamsApiKey) || "null".equals(reqJsonParamsApiKey)) {
            throw new JSONException("搜索 API key 为空");
          }
          getSearchResultDataToken(reqJsonParamsApiKey);
        } catch (JSONException e) {
          e.printStackTrace();
          onSearchFailed(false);
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        // A failed key request counts as a network error.
        onSearchFailed(true);
      }

      @Override
      public void onCancelled(CancelledException cex) {

      }

      @Override
      public void onFinished() {

      }
    });
  }


  private void getSearchResultDataToken(String reqJsonParamsApiKey) {
    if (showLoading) {
      mRefreshLayout.showLoading();
    }
    String timestamp = System.currentTimeMillis() + "";
    String token = reqJsonParamsApiKey + "YOUR_SEARCH_TOKEN_SALT" + timestamp + title;
    try {
      // Sends the fixed type argument 0, with the same token scheme as the disclosure search.
      Api.searchContentWithType(title, token, timestamp, page, 0, searchType,new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String json) {
          try {
            // Loading is hidden only after parsing succeeds. A parse exception goes to
            // onSearchFailed, which hides it instead.
            contents = JsonParser.searchContent(json);
            mRefreshLayout.hideLoading();
            mRefreshLayout.finishRefreshAndLoadMore();
            // Only first-page results are reported. A null result counts as 0.
            if (page.isFirstPage()){
                int count = 0;
                if (contents != null){
                    count= contents.size();
                }
                qianchuanBP(count);
            }
            SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, contents, mContentList);
          } catch (Exception e) {
            e.printStackTrace();
            onSearchFailed(false);
          }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
          onSearchFailed(true);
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
      onSearchFailed(false);
    }
  }



  /**
   * A first page shows the net-error or data-failed view and reports -1. A later page steps the
   * page number back, never below 0: page 3 becomes 2, so the next load-more asks for 3 again.
   */
  private void onSearchFailed(boolean isNetError) {

    boolean isFirstPage = page.isFirstPage();
    mRefreshLayout.hideLoading();
    mRefreshLayout.finishRefreshAndLoadMore();

    if (isFirstPage) {
      if (isNetError) {
        mRefreshLayout.showNetError();
      } else {
        mRefreshLayout.showDataFailed();
      }
      qianchuanBP(-1);
    } else {
      page.setPageNo(Math.max(0, page.getPageNo() - 1));
      showToast("加载失败，请重试");
    }
  }

    /**
     * 千川埋点-综合搜索结果展示
     * @param cnt
     */
    private void qianchuanBP(int cnt) {
        // Reports category "综合", the keyword and the count, where -1 marks a failed load.
        QianChuanBPHelper.searchKeywordResultShow("综合",title,cnt);
    }



}
