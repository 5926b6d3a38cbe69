/*
 * Shows activity search results in a pull-to-refresh RecyclerView through HotHuodongAdapter, using
 * the same two-step load as the other search tab: fetch a key, then send a signed search request
 * for the keyword. The response carries both the activity list and a template style. The style
 * sets the adapter's style and decides whether item dividers are drawn. One shared Page object is
 * reset by refresh and retry, advanced by load-more and rolled back on failure, while showLoading
 * limits the full-page loading and failure views to first loads and retries. First-page results
 * and failures are reported through qianchuanBP with a count or -1.
 */
package com.zc.hubei_news.ui.search.frament;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.adapter.HotHuodongAdapter;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

public class SearchActivitiesFrament extends BaseFragment {
    private final static String  KEY_ARG_KEYWORDS = "keywords";
    private final static String KEY_ARG_SEARCH_TYPE = "searchType";
    private SmartRefreshView mRefreshLayout;
    /**
     * A single divider instance, so it can be removed and re-added without stacking copies on the
     * RecyclerView.
     */
    private ItemDivider itemDivider;
    private Page page;
    /**
     * Backing list shared with the adapter and filled by SmartRefreshHelp.showListData.
     */
    List<HuodongListItem> mContentList = new ArrayList<>();
    private HotHuodongAdapter adapter;
    /**
     * True for the first load and for retries, and false for pull-to-refresh and load-more.
     */
    private boolean showLoading = true;

    private String title;
    /**
     * Passed to Api.searchContentWithType. It is 0 when the fragment is built through the
     * one-argument newInstance.
     */
    private int searchType;

    public static SearchActivitiesFrament newInstance(String name){
        return newInstance(name,0);
    }

    public static SearchActivitiesFrament newInstance(String name, int searchType){
        Bundle args = new Bundle();
        args.putString(KEY_ARG_KEYWORDS, name);
        args.putInt(KEY_ARG_SEARCH_TYPE, searchType);
        SearchActivitiesFrament fragment = new SearchActivitiesFrament();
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

        View view =  inflater.inflate(R.layout.fragment_search_info, container, false);
        // initView must run first, because initData uses mRefreshLayout and loadData uses the page
        // and the adapter.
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

        itemDivider = new ItemDivider(context, R.drawable.item_divider);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        AutoPlayVideoScrollListener listener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");

        mRefreshLayout.getRecyclerView().addOnScrollListener(listener);

        // The adapter is created with SEARCH_ACTIVITY as its activity source.
        adapter = new HotHuodongAdapter(getContext(), mContentList, ActivitySource.SEARCH_ACTIVITY);
        adapter.setOnBPItemClickListener(new HotHuodongAdapter.OnBPItemClickListener() {
            @Override
            public void onBPItemClick(View view, int newsId, String newsTitle,
                                      int contentId,int contentType, int authorId, String authorName) {
                // Forwards the clicked item's ids, title and author along with the keyword, under
                // a fixed category label.
                QianChuanBPHelper.searchKeywordResultClick("活动",
                        newsId,
                        newsTitle,
                        contentId,
                        contentType,
                        authorId,
                        authorName,
                        title);
            }
        });
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // Pull-to-refresh leaves the current rows visible, so there is no
                        // full-page loading view, and paging restarts at the first page.
                        showLoading = false;
                        page.setFirstPage();
                        getSearchResultData();
                    }

                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // The page is advanced before the request, and the failure paths undo it
                        // with rollBackPage.
                        page.nextPage();
                        showLoading = false;
                        getSearchResultData();
                    }
                }
        );


        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry reloads from the first page with the full-page loading view.
                showLoading = true;
                page.setFirstPage();
                getSearchResultData();
            }
        });
    }



    /**
     * Any exception while starting the key request is only printed.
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
                    // Missing data falls back to an empty key, and the search request is still
                    // sent.
                    if(jsonObj.has("data")) {
                        reqJsonParamsApiKey = jsonObj.getString("data");
                    }else{
                        reqJsonParamsApiKey = "";
                    }
                    getSearchResultDataToken(reqJsonParamsApiKey) ;
                } catch (JSONException e) {
                    e.printStackTrace();

                    // isFirstPage is checked before rollBackPage so that the report refers to the
                    // page this request loaded.
                    if(page.isFirstPage()){
                        qianchuanBP(-1);
                    }
                    page.rollBackPage();
                    // Ends pull-to-refresh or load-more and shows the failure view.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    mRefreshLayout.showDataFailed();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(page.isFirstPage()){
                    qianchuanBP(-1);
                }

                // Shown when the key request fails. The page is rolled back.
                page.rollBackPage();
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
                mRefreshLayout.showDataFailed();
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

        // Only full-page loads show the loading view.
        if(showLoading){
            mRefreshLayout.showLoading();
        }

        // One timestamp string is used in both the sign and the request so that the two match.
        String timestamp = "" + System.currentTimeMillis();
        // The sign is concatenated in a fixed order: key, salt constant, timestamp, keyword.
        String sign = reqJsonParamsApiKey + "SIGN_SALT_PLACEHOLDER" + timestamp+ title;
        try {

            // The page size for this tab is 4.
            Api.searchContentWithType(title, sign, timestamp, page, 4, searchType, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    if(showLoading){
                        mRefreshLayout.hideLoading();
                    }


                    try {
                        // The refresh state is closed before parsing, so it ends even if parsing
                        // throws below.
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                        Huodong contents = JsonParser.getSearchHuodongData(result);
                        // The style is read from the "style" field of the raw response.
                        String templateStyle = HuodongPaser.getTemplateStyle(result, "style");
                        // An empty style leaves the divider as it was.
                        if(!TextUtils.isEmpty(templateStyle)){
                            if(StyleType.typeTheme(templateStyle) == StyleType.HUODONG_Templ){
                                // Removing first keeps a single divider across many pages with
                                // this style, because adding the same decoration again would draw
                                // it twice.
                                mRefreshLayout.getRecyclerView().removeItemDecoration(itemDivider);
                                mRefreshLayout.getRecyclerView().addItemDecoration(itemDivider);
                            }else{
                                // Any other style shows the list without dividers.
                                mRefreshLayout.getRecyclerView().removeItemDecoration(itemDivider);
                            }
                        }
                        // Set before the rows are handed over, so the new rows bind with this
                        // style.
                        adapter.setStyle(templateStyle);
                        List<HuodongListItem> list;
                        // A null result becomes an empty list, so the first-page report counts 0
                        // instead of failing.
                        if(contents == null){
                            list = new ArrayList<>();
                        }else{
                            list = contents.getActivityList();
                        }

                        if(page.isFirstPage()){
                            // A null activity list is also counted as 0.
                            qianchuanBP(list != null ? list.size() : 0);
                        }

                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, mContentList);
                    } catch (Exception e) {
                        e.printStackTrace();

                        if(page.isFirstPage()){
                            qianchuanBP(-1);
                        }
                        // A parse failure only rolls the page back, and the view keeps the rows it
                        // already had.
                        page.rollBackPage();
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

                    // The refresh or load-more state ends. On a full-page load the failure view
                    // replaces the loading view. mContentList keeps its current rows.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    if(showLoading){
                        mRefreshLayout.hideLoading();
                        mRefreshLayout.showDataFailed();
                    }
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
     * Reports a search-show event under this tab's label with the keyword and nums, which is the
     * first-page item count or -1 on failure.
     */
    private void qianchuanBP(int nums){
        QianChuanBPHelper.searchKeywordResultShow("活动", title, nums);
    }

}
