/*
 * Shows the disclosure-material ("报料") search results for one keyword in a pull-to-refresh list,
 * paged ten items at a time. Each load makes two chained requests: Api.getReqJsonParamsApiKey
 * fetches a key, then getSearchResultDataToken builds a token from it and calls
 * Api.searchContentWithType. The reply is parsed with Gson into SearchBaoliaoDataBean and merged
 * into mList by showListData. The fields page, showLoading and mList are shared by every callback.
 * Refresh and retry reset page to the first page, load-more advances it, and the failure paths
 * roll it back. Each first-page outcome is reported through qianchuanBP, with the item count or
 * -1.
 */
package com.zc.hubei_news.ui.search.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.SearchBaoliaoDataBean;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.search.adapter.SearchBaoliaoListAdapter;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 报料 搜索结果
 */
public class SearchBaoliaoFrament extends BaseFragment {
  /**
   * Bundle keys written by newInstance and read back in onCreate.
   */
  private static final String KEY_ARG_KEYWORDS = "keywords";
  private static final String KEY_ARG_SEARCH_TYPE = "searchType";
  private SearchBaoliaoListAdapter adapter;
  private SmartRefreshView mRefreshLayout;
  /**
   * The same list instance is handed to the adapter and is changed in place by showListData. Click
   * positions therefore index straight into it.
   */
  List<SearchBaoliaoDataBean.DataBean.DiscloseMaterialListBean> mList = new ArrayList<>();
  /**
   * Created in initView with a page size of 10. Its page number drives the first-page versus
   * append logic everywhere below.
   */
  private Page page;
  /**
   * True only for the initial load and for retry, which show the full-screen loading state.
   * Pull-to-refresh and load-more set it false and rely on the header and footer indicators.
   */
  private boolean showLoading = true;
  private String title;
  private int searchType;
  /**
   * Looks up the tapped entry by adapter position and opens the detail screen by its id. A null
   * entry is ignored.
   */
  private SearchBaoliaoListAdapter.OnItemClickListener onItemClickListener = new SearchBaoliaoListAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(View v, int position) {
      SearchBaoliaoDataBean.DataBean.DiscloseMaterialListBean discloseMaterialListBean = mList.get(position);
      if(discloseMaterialListBean!=null){
        int id = discloseMaterialListBean.getId();
        OpenHandler.openBaoliaoNewDetailActivity(context, id);

      }

    }
  };

  /**
   * Delegates to the two-argument factory with searchType 0.
   */
  public static SearchBaoliaoFrament newInstance(String keywords) {
    return newInstance(keywords, 0);
  }


  /**
   * Values go through the arguments Bundle, so Android can restore them when it recreates the
   * fragment.
   */
  public static SearchBaoliaoFrament newInstance(String keywords, int searchType) {
    Bundle args = new Bundle();
    args.putString(KEY_ARG_KEYWORDS, keywords);
    args.putInt(KEY_ARG_SEARCH_TYPE, searchType);
    SearchBaoliaoFrament fragment = new SearchBaoliaoFrament();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments, title stays null and searchType stays 0. Java string concatenation then
    // puts "null" into the token.
    if (getArguments() != null) {
      title = getArguments().getString(KEY_ARG_KEYWORDS);
      searchType =  getArguments().getInt(KEY_ARG_SEARCH_TYPE, 0);

    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The order matters: initView must create mRefreshLayout and page before initData wires
    // listeners and loadData issues the first request.
    View rootView = inflater.inflate(R.layout.fragment_search_info, container, false);
    initView(rootView);
    initData();
    loadData();
    return rootView;
  }

  public void initView(View view) {
    mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
    page = new Page(10);
  }

  public void loadData() {
    getSearchResultData();
  }

  public void initData() {
    // Adds 15dp of bottom padding to the inner RecyclerView so the last card is not flush with the
    // edge.
    ViewUtils.setPaddingBottom(mRefreshLayout.getRecyclerView(), ScreenUtils.dp2px(requireContext(), 15.0F));
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mRefreshLayout.setLayoutManager(layoutManager);
    adapter = new SearchBaoliaoListAdapter(context, mList);
    // Attaches the video auto-play scroll behaviour, with the tag string passed as it stands.
    AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(layoutManager, "123");
    mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);
    mRefreshLayout.setAdapter(adapter);
    adapter.setOnItemClickListener(onItemClickListener);
    // Refresh moves page back to the first page before requesting. Load-more advances page first,
    // and a failed request rolls it back.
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
  }

  /**
   * Exceptions thrown while issuing the key request are only printed here. No failure view is
   * shown for them.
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
      public void onSuccess(String data) {
        try {
          JSONObject object = new JSONObject(data);
          // A reply without "data" leaves the key empty, and the search is still sent with that
          // empty key.
          String reqJsonParamsApiKey = "";
          if (object.has("data")) {
            reqJsonParamsApiKey = object.getString("data");
          }
          getSearchResultDataToken(reqJsonParamsApiKey);
        } catch (JSONException e) {
          e.printStackTrace();
          onSearchDataFailed();
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        // Key request failed: a first-page load reports -1, while a later page rolls back so the
        // next load-more asks for the same page again. Both cases end with the data-failed view.
        if (page.isFirstPage()) {
          qianchuanBP(-1);
        } else {
          page.rollBackPage();
        }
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

  private void getSearchResultDataToken(String reqJsonParamsApiKey) {
    // Shows the loading state only for the initial load or retry.
    if (showLoading) {
      mRefreshLayout.showLoading();
    }
    // Token is key + fixed literal + millisecond timestamp + keyword. For example, key "abc",
    // timestamp "1000" and keyword "flood" give "abc" + literal + "1000flood". The same timestamp
    // is also sent on its own.
    String timestamp = System.currentTimeMillis() + "";
    String token = reqJsonParamsApiKey + "YOUR_SEARCH_TOKEN_SALT" + timestamp + title;
    try {
      // Passes the fixed argument 5 here, where the general search fragment passes 0.
      Api.searchContentWithType(title, token, timestamp, page, 5, searchType,new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String json) {
          try {
            // Stops the refresh and load-more animations before parsing, so they stop even if
            // parsing fails.
            if (mRefreshLayout != null) {
              mRefreshLayout.finishRefreshAndLoadMore();
            }
            Gson gson = new Gson();
            SearchBaoliaoDataBean mSearchBaoliaoDataBean = gson.fromJson(json, SearchBaoliaoDataBean.class);
            if (mSearchBaoliaoDataBean != null && mSearchBaoliaoDataBean.getData() != null) {
              List<SearchBaoliaoDataBean.DataBean.DiscloseMaterialListBean> discloseMaterialList = mSearchBaoliaoDataBean.getData().getDiscloseMaterialList();
              // Only first-page results are reported. A null list counts as 0.
              if (page.isFirstPage()){
                  int count = 0;
                  if (discloseMaterialList != null){
                      count = discloseMaterialList.size();
                  }
                  qianchuanBP(count);
              }
              showListData(mRefreshLayout, page, adapter, discloseMaterialList, mList);
              // The return skips the throw below. Reaching the throw means data was missing, and
              // the catch routes that into onSearchDataFailed.
              return;
            }
            throw new IllegalStateException("报料搜索结果缺少 data");
          } catch (Exception e) {
            e.printStackTrace();
            onSearchDataFailed();
          }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
          // Network error: a first page reports -1, the page number is rolled back, and the
          // net-error view is shown.
          if (page.isFirstPage()) {
            qianchuanBP(-1);
          }
          if (page != null){
              page.rollBackPage();
          }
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
    } catch (Throwable e) {
      e.printStackTrace();
      onSearchDataFailed();
    }
  }

  /**
   * isFirstPage is read before any rollback. A first page shows the failure view and reports -1; a
   * later page rolls back and shows a toast instead.
   */
  private void onSearchDataFailed() {

    boolean isFirstPage = page.isFirstPage();
    mRefreshLayout.hideLoading();
    mRefreshLayout.finishRefreshAndLoadMore();

    if (isFirstPage) {
      mRefreshLayout.showDataFailed();
      qianchuanBP(-1);
    } else {
      page.rollBackPage();
      showToast("加载失败，请重试");
    }
  }

    /**
     * 展示返回数据
     * @param mRefreshLayout
     * @param page
     * @param adapter
     * @param datas
     * @param list
     */
  public void showListData(SmartRefreshView mRefreshLayout, Page page, RecyclerView.Adapter adapter, List datas, List list) {
    // A first page clears the no-more-data flag, then either shows the empty state or replaces the
    // list. A later page appends, or marks no more data when empty. For example, 10 items on page
    // one and 0 on page two leave 10 rows with the footer showing no more data.
    if (page.isFirstPage()) {
      mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
      if (datas == null || datas.size() == 0) {
        list.clear();
        mRefreshLayout.showNoData();
      } else {
        mRefreshLayout.hideLoading();
        list.clear();
        list.addAll(datas);
      }
    } else {
      int startPosition = list.size();
      if (datas == null || datas.size() == 0) {
        mRefreshLayout.finishLoadMoreWithNoMoreData();
      } else {
        list.addAll(datas);
      }
    }
    // A full data-set notify, used for both replace and append.
    adapter.notifyDataSetChanged();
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
      // Releases all GSY players so none keep playing after the fragment is destroyed.
      GSYVideoManager.releaseAllVideos();
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Pauses GSY playback when the fragment is reported as not visible to the user.
    if (!isVisibleToUser) {
      GSYVideoManager.onPause();
    }
  }

    /**
     * 千川埋点-报料搜索结果展示
     * @param cnt
     */
    private void qianchuanBP(int cnt) {
        // Reports category "报料", the keyword and the count, where -1 marks a failed load.
        QianChuanBPHelper.searchKeywordResultShow("报料",title,cnt);
    }



}
