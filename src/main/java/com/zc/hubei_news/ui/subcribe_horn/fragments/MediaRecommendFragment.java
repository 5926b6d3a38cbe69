/*
 * Shows a recommended-media feed: one header row of recommended media accounts, then paged content
 * items of several kinds, each drawn by the binder registered for its bean class. Two independent
 * requests feed it. The Rx call stores the header data in mRecommendData, and the paged content
 * call fills mContentList. Only the content call's onFinished rebuilds mData from both and hands
 * it to the adapter. The first load, pull-to-refresh and login-state events reset the shared page
 * and issue both requests, while load-more and retry fetch content only.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mvp.library.helper.RxHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommendTopBinder;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubApi;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaMoreListener;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.DeviceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 媒体号推荐
 */
public class MediaRecommendFragment extends JBaseFragment implements OnClickMediaDetailListener, OnClickMediaMoreListener {
    /**
     * Wraps the RecyclerView with pull-to-refresh, load-more and the loading, no-data and failure
     * views; every callback below reports its outcome through it.
     */
    private SmartRefreshView mRefreshLayout;

    private BaseBinderAdapter mAdapter;
    /**
     * Latest recommended-media response. The error path only logs, so a failed reload keeps the
     * previous value. It is read by loadDataView, the subscription event observer and the detail
     * click.
     */
    private MediaListDataBean mRecommendData;

    /**
     * Content items loaded so far, page after page; it is cleared only when a first-page request
     * succeeds.
     */
    private List<Object> mContentList = new ArrayList<>();

    /**
     * Paging state shared by the first load, refresh, load-more, retry and login events; a failed
     * content request rolls it back.
     */
    private Page page = new Page(20);

    /**
     * Adapter list rebuilt from scratch on every loadDataView: the header bean first, when it has
     * media, then every item of mContentList.
     */
    private List<Object> mData = new ArrayList<>();

    /**
     * True while the device is in landscape orientation, as set in onConfigurationChanged.
     */
    private boolean mFull;

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_newslist;
    }

    /**
     * initView must run first, since it assigns mRefreshLayout, which showLoading and both request
     * callbacks use.
     */
    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        mRefreshLayout.showLoading();
        listRecommendMediaChannel();
        listNewGroupBySmfcId();
        eventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        // Rows are dispatched by bean class, so each class placed in mData is drawn by the binder
        // registered for it here; MediaListDataBean is the header row.
        mAdapter.addItemBinder(MediaListDataBean.class, new MediaRecommendTopBinder(this, this))
                .addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder())
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder())
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder())
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder())
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder())
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(manager);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        mRefreshLayout.setAdapter(mAdapter);

        // The video scroll listener is built on the same layout manager the list uses.
        AutoPlayVideoScrollListener listener = new AutoPlayVideoScrollListener(manager,"123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(listener);

    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page and reloads the header as well as the
                // content.
                page.setFirstPage();
                listRecommendMediaChannel();
                listNewGroupBySmfcId();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page and fetches content only; the header keeps its last
                // data.
                page.nextPage();
                listNewGroupBySmfcId();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry from the failure view reloads content only, starting again from the first
                // page.
                page.setFirstPage();
                listNewGroupBySmfcId();
            }
        });
    }

    /**
     * 获取推荐的媒体列表
     */
    private void listRecommendMediaChannel() {
        HashMap<String, Object> param = new HashMap<>();
        User user = User.getInstance();
        // Guests are sent userId 0; the Android device ID is sent in both cases.
        param.put("userId", user.isLogined() ? user.getUserId() : 0);
        param.put("deviceId", DeviceUtils.getAndroidID());
        param.put("redisRandomMenber", 6);

        // The result is only stored, not drawn: the list shows it the next time the content
        // request finishes and calls loadDataView.
        RetrofitHelper.getBaseApi().getRecommendSubscribeSelfMedia(param)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<MediaListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaListDataBean dataBean) {
                        mRecommendData = dataBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure only logs the error, and the previous header data stays in
                        // mRecommendData.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取媒体号列表数据
     */
    private void listNewGroupBySmfcId() {
       // Requests the current page; the callback merges the result into mContentList, and
       // onFinished redraws the list after both success and failure.
       MediaSubApi.findSelfMediaContentRecommend(page, new Callback.CommonCallback<String>() {
           @Override
           public void onSuccess(String result) {
               List<Object> list = MediaSubJsonParser.getSelfContentListObject(result);
               // An empty first page clears the earlier content; loadDataView then shows the
               // header alone, or no-data when there is none.
               if (page.isFirstPage()) {
                   mContentList.clear();
                   if (list == null || list.size() == 0) {
                       mRefreshLayout.hideLoading();
                   } else {
                       mContentList.addAll(list);
                       mRefreshLayout.hideLoading();
                   }
               } else {
                   // On a later page, an empty result marks the end of the list; otherwise the
                   // items are appended after those already loaded.
                   if (list == null || list.size() == 0) {
                       mRefreshLayout.finishLoadMoreWithNoMoreData();
                   } else {
                       mContentList.addAll(list);
                   }
                   mRefreshLayout.hideLoading();
               }
           }

           @Override
           public void onError(Throwable ex, boolean isOnCallback) {
               // onFinished still runs after this, so the list is rebuilt from the data already
               // held. A failed page is stepped back, so the next load-more asks for it again;
               // the failure view replaces the list only when nothing is listed yet.
               page.rollBackPage();
               if (mData.size() == 0) {
                   mRefreshLayout.showDataFailed();
               }
           }

           @Override
           public void onCancelled(CancelledException cex) {
               // On cancel, the loading and refresh indicators are stopped here as well.
               mRefreshLayout.hideLoading();
               mRefreshLayout.finishRefreshAndLoadMore();

           }

           @Override
           public void onFinished() {
               mRefreshLayout.finishRefreshAndLoadMore();
               loadDataView();
           }
       });
    }

    private void loadDataView() {
        // Rebuilds the whole list. For example, header data with three media plus two content
        // items give mData = [header, item1, item2], three rows. An empty header list with no
        // content gives an empty mData.
        mData.clear();
        if (mRecommendData != null && mRecommendData.getList() != null && mRecommendData.getList().size() > 0) mData.add(mRecommendData);
        initListData();
        mAdapter.setList(mData);
        // An empty list on a first page shows the no-data view; on a later page it ends load-more
        // instead.
        if (page.isFirstPage()) {
            if (mData.size() == 0) {
                mRefreshLayout.showNoData();
            }
        } else {
            if (mData.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initListData() {
        // Content follows the header, in the order the pages arrived.
        if (mContentList != null && mContentList.size() > 0) mData.addAll(mContentList);
    }

    private void eventBus() {
        // Both observers are bound to this fragment's lifecycle through observe(this, ...).
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, event -> {
                    // page is reset here, so the content request starts again from the first
                    // page.
                    if (event != null && (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                        page.setFirstPage();
                        listRecommendMediaChannel();
                        listNewGroupBySmfcId();
                    }
                });
        LiveEventBus
                .get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, event -> {
                    // Skips events without a media id, and events that arrive before any header
                    // data exists.
                    if (event == null || event.getSubId() == 0 || mRecommendData == null || mRecommendData.getList() == null) return;
                    // Only the first media with a matching id is updated. Row 0 is redrawn because
                    // the header, when listed, is the first row.
                    for (MeidaListBean bean : mRecommendData.getList()) {
                        if (bean.getId() == event.getSubId()) {
                            bean.setIsSubscribe(event.getSubState());
                            mAdapter.notifyItemChanged(0);
                            return;
                        }
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the user's view releases every video player.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases the players too, so no video keeps running while the fragment is
        // paused.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onItemClickMediaDetail(int position) {
        // position indexes the header's media list, not the adapter, so it is looked up in
        // mRecommendData directly.
        MeidaListBean bean = mRecommendData.getList().get(position);
        // A null entry opens nothing; otherwise the detail screen opens with the media id.
        if (bean != null) OpenHandler.openMediaDetail(getContext(), bean.getId());
    }

    @Override
    public void onItemClickMySubscribeMore() {

    }

    @Override
    public void onItemClickMediaMore() {
        // Opens the media category screen from the header's "more" entry.
        Intent intent = new Intent(getContext(), MediaCategoryActivity.class);
        startActivity(intent);
    }
}
