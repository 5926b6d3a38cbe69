/*
 * Shows search results for a keyword, passed in as a fragment argument, as a mixed list of media
 * content cards with an optional media-account recommendation pinned at the top. Each content load
 * first fetches a key from one endpoint. It then signs the search request with that key and a
 * timestamp, and parses the response into typed beans that the binder adapter maps to card
 * layouts. A second request, started alongside it, fetches matching media accounts. Both callbacks
 * write into the shared mContentList, and showListData puts the recommendation back at index 0
 * whenever it is missing. A Page object tracks paging across refresh, load-more and retry and is
 * rolled back on failure, while a scroll listener releases a playing inline video once its row
 * leaves the screen.
 */
package com.zc.hubei_news.ui.search.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.player.VideoPlayManager;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.SelfMediaTopListBinder;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubApi;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.common.Callback;

public class SearchMediaFrament extends BaseFragment{

    /**
     * Bundle key under which newInstance stores the keyword and onCreate reads it back into title.
     */
    private final static String KEY_ARG_KEYWORDS = "keywords";

    private BaseBinderAdapter mAdapter;
    /**
     * Paging state for the content search: reset to the first page on refresh and retry, advanced
     * on load-more, and rolled back when a request fails so the next attempt asks for the same
     * page again.
     */
    private Page page = new Page();
    /**
     * Backing list handed to the adapter; changed both by showListData and by the media-account
     * callback, so its final order depends on which response arrives last.
     */
    private List<Object> mContentList = new ArrayList<>();
    /**
     * The search keyword; stays null when the fragment was created without arguments.
     */
    private String title;
    /**
     * Controls whether the full loading view is shown and hidden around a search request: true for
     * the first load and for retries, false after pull-to-refresh or load-more, which show their
     * own indicators.
     */
    private boolean showLoading = true;
    private SmartRefreshView mRefreshLayout;
    private LinearLayoutManager linearLayoutManager;


    /**
     * Stores the keyword in the arguments Bundle rather than a field, so Android can restore it
     * when it recreates the fragment.
     */
    public static SearchMediaFrament newInstance(String keywords) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARG_KEYWORDS, keywords);
        SearchMediaFrament fragment = new SearchMediaFrament();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(KEY_ARG_KEYWORDS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_media, container, false);
        // initView must run before initData because initData uses mRefreshLayout; loadData then
        // starts the requests on the configured list.
        initView(view);
        initData();
        loadData();
        return view;
    }

    public void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.srf_view);
    }


    public void loadData() {
        // The two requests are not chained and may complete in either order; searchSelfMediaPerson
        // and showListData each handle the other arriving first.
        getSearchResultData();
        searchSelfMediaPerson();
    }

    public void initData(){
        // Each addItemBinder maps a bean class to a binder, so the class of every object the
        // parser returns picks its card layout; all content binders share one click listener.
        mAdapter= new BaseBinderAdapter();
        mAdapter.addItemBinder(SearchSelfMediaPersonBean.class, new SelfMediaTopListBinder(title));
        mAdapter.addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder().setOnBPItemClickListener(onBPItemClickListener));
        mAdapter.addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder().setOnBPItemClickListener(onBPItemClickListener));
        mAdapter.addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder().setOnBPItemClickListener(onBPItemClickListener));
        mAdapter.addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder().setOnBPItemClickListener(onBPItemClickListener));
        mAdapter.addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder().setOnBPItemClickListener(onBPItemClickListener));
        mAdapter.addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder().setOnBPItemClickListener(onBPItemClickListener));
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        // Kept as a field because the auto-play listener and the small-video scroll listener both
        // read visible positions from this same manager.
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        AutoPlayVideoScrollListener autoPlayScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager,"123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayScrollListener);
        mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        initEvent();
        initListSmallVideo();
    }

    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh re-fetches both the first page and the recommendation. The flag is
                // cleared after the calls start, but the key request is asynchronous, so
                // getSearchResultDataToken already reads false when it runs.
                page.setFirstPage();
                getSearchResultData();

                searchSelfMediaPerson();

                showLoading = false;
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches only the next content page; the recommendation is not
                // requested again.
                showLoading = false;
                page.nextPage();
                getSearchResultData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry restores the full loading view and reloads from the first page, like the
                // initial load.
                showLoading = true;
                page.setFirstPage();
                getSearchResultData();
                searchSelfMediaPerson();
            }
        });
    }

    private void initListSmallVideo() {
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisibleItem, lastVisibleItem, visibleItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;
                int playPosition = VideoPlayManager.instance().getPlayPosition(); //当前播放视频的position
                // A negative play position means no video is playing, so nothing needs releasing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {

                    //不小于0说明有播放
                    //当前播放的位置
                    int position1 = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG)
                            && (position1 < firstVisibleItem || position1 > lastVisibleItem )) {
                        //滑出屏幕上方或下方
                        //是否全屏
                        if (!GSYVideoManager.isFullState(getLifecycleActivity())) {
                            // Releases only a video from the VideoPlayerViewHolder.TAG list that
                            // has left the visible range and is not full screen; for example, with
                            // rows 4 to 9 visible and position 2 playing, it is released.
                            // notifyDataSetChanged rebinds the rows so the released one redraws
                            // its idle state.
                            GSYVideoManager.releaseAllVideos();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });

    }

    /**
     * 获取搜索结果数据
     */
    private void getSearchResultData() {
        // Any throwable from starting the request is printed and swallowed, so the list and paging
        // stay as they were.
        try {
            getReqJsonParamsApiKey();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 先请求apikey接口
     *
     * @throws Throwable
     */
    private void getReqJsonParamsApiKey() throws Throwable {
        // The key comes from the response's "data" field; if that field is absent the key stays
        // empty and the search still proceeds with it.
        Api.getReqJsonParamsApiKey(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String key = "";
                    if (json.has("data"))
                        key = json.getString("data");
                    getSearchResultDataToken(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failure follows the same path as a network error: report -1 for a
                    // first page, undo the page step, stop the refresh indicators and show the
                    // failure view.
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
                // Only a failure of the first page is reported, as a result count of -1.
                if (page.isFirstPage()) {
                    qianchuanBP(-1);
                }
                page.rollBackPage();
                mRefreshLayout.finishRefreshAndLoadMore();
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

    /**
     * 获取搜索结果数据
     *
     * @param tkn
     */
    private void getSearchResultDataToken(String tkn) {

        // 加入loading状态
        if (showLoading) {
            mRefreshLayout.showLoading();
        }

        // The signature is the key, a constant string, the timestamp in milliseconds and the
        // keyword joined in that order; the same st value is passed alongside it.
        String st = System.currentTimeMillis() + "";
        String param = "SIGN_SALT_PLACEHOLDER";
        String text = title;
        String sgin = tkn + param + st + text;
        try {
            Api.searchContent(text, sgin, st, page, 2, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // 请求到数据，取消loading页面
                    if (showLoading) {
                        mRefreshLayout.hideLoading();
                    }

                    // The parser turns the response into the typed beans that the binders
                    // registered in initData recognise.
                    List<Object> list = MediaSubJsonParser.findMySelfMedioAndSelfMedioContent(s);

                    if (page.isFirstPage()) {
                        // Only a first-page result count is reported, so later pages do not
                        // produce extra reports.
                        qianchuanBP(list.size());
                    }

                    showListData(mRefreshLayout, page, mAdapter, list, mContentList);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (page.isFirstPage()) {
                        qianchuanBP(-1);
                    }

                    if (page != null) {
                        // Undoing the page step means a failed load-more of page 3 leaves the page
                        // at 2, and the next load-more asks for page 3 again.
                        page.rollBackPage();
                    }
                    // 隐藏loading
                    if (showLoading) {
                        mRefreshLayout.hideLoading();
                    }
                    // Refresh and load-more indicators are stopped before the error view appears,
                    // so neither keeps spinning after a failure.
                    mRefreshLayout.finishRefreshAndLoadMore();
                    // 显示网络错误页面
                    mRefreshLayout.showNetError();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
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
     * The last recommendation received; kept so it can be removed before a newer one replaces it
     * and re-inserted by showListData after the list is rebuilt.
     */
    private SearchSelfMediaPersonBean mSearchSelfMediaPersonBean;
    private void searchSelfMediaPerson(){

        // Uses category 0 and a new default page every time, so only the first page of matching
        // accounts is requested.
        MediaSubApi.getMediaListFormCategoryId(0,title,new com.tj.tjbase.bean.Page(),new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {

                // Removes the previous recommendation first so a refresh does not leave two
                // copies; on the first call the field is null and ArrayList.remove simply returns
                // false.
                mContentList.remove(mSearchSelfMediaPersonBean);
                mSearchSelfMediaPersonBean = new Gson().fromJson(result,SearchSelfMediaPersonBean.class);
                // The bean is inserted only when search results are already present; if this
                // response arrives first, showListData adds it once the results are in.
                if (!mContentList.isEmpty() && mSearchSelfMediaPersonBean != null
                        && mSearchSelfMediaPersonBean.getData() != null) {
                    mContentList.add(0, mSearchSelfMediaPersonBean);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * First page: an empty result clears the list and shows the no-data view, and a non-empty one
     * replaces the list. Later pages: an empty result marks the end of data, and a non-empty one
     * is appended. The recommendation is then pinned at the top, even when the first page came
     * back empty.
     */
    public void showListData(SmartRefreshView mPullRefresh, Page page, BaseBinderAdapter adapter, List content, List mContentList) {
        if (page.isFirstPage()) {
            // Clears a previous end-of-data state so load-more works again after a refresh.
            mPullRefresh.getSmartRefreshLayout().setNoMoreData(false);
            if (content == null || content.size() == 0) {
                mContentList.clear();
                if (mPullRefresh != null) {
                    mPullRefresh.showNoData();
                }
            } else {
                mPullRefresh.hideLoading();
                mContentList.clear();
                mContentList.addAll(content);
                mPullRefresh.finishRefresh();
            }
        } else {
            mContentList.size();
            if (content == null || content.size() == 0) {
                mPullRefresh.finishLoadMoreWithNoMoreData();

            } else {
                mContentList.addAll(content);
                mPullRefresh.getSmartRefreshLayout().finishLoadMore();
            }
        }
        //  为搜索结果添加自媒体人推荐
        if (mSearchSelfMediaPersonBean != null && !mContentList.contains(mSearchSelfMediaPersonBean)
                && mSearchSelfMediaPersonBean.getData() != null) {
            // The contains check stops a second copy when searchSelfMediaPerson already inserted
            // the bean.
            mContentList.add(0,mSearchSelfMediaPersonBean);
        }
        // The adapter receives the shared list itself, so later changes from the media-account
        // callback appear after its notifyDataSetChanged.
        adapter.setList(mContentList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shared by all content binders; its body is empty, so item clicks trigger nothing extra here.
     */
    private final QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener = new QianChuanBPHelper.OnBPItemClickListener() {
        @Override
        public void onBPItemClick(Map<String, Object> data) {
        }
    };
    /**
     * Reports the keyword with a fixed channel label and a result count: the first-page item count
     * on success, or -1 on failure.
     */
    private void qianchuanBP(int resultCount){
        QianChuanBPHelper.searchKeywordResultShow("媒体号", title, resultCount);
    }
}
