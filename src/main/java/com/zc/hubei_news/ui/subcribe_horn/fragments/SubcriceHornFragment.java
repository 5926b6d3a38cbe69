/*
 * Shows the user's subscribed-media feed: an optional header row with the subscribed media list,
 * followed by paged content items, each drawn by a binder picked by the item's class. Every full
 * reload sends two separate requests. getMineMediaSubList stores the header data in mySubcriceList
 * through Retrofit/Rx, and listMySubscribeContent fills mContentList through an xUtils callback.
 * Only the content callback rebuilds mData and hands it to the adapter, so the header shows
 * whatever the media request had stored by that point. LiveEventBus login and subscription events
 * cause reloads or in-place header edits, and videos are released when the fragment is hidden or
 * destroyed.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.content.Intent;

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
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaFollowTopBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubApi;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaMoreListener;
import com.zc.hubei_news.ui.subcribe_horn.view.MediaSubSmartRefreshView;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的订阅
 */
public class SubcriceHornFragment extends JBaseFragment implements OnClickMediaDetailListener, OnClickMediaMoreListener {

    private MediaSubSmartRefreshView mRefreshLayout;
    /**
     * Collects content across pages and is cleared only when a first-page response arrives.
     */
    private List<Object> mContentList = new ArrayList<>();/*我订阅的自媒体内容*/
    /**
     * Replaced by each successful media request and edited in place by subscription-state events.
     */
    private MediaListDataBean mySubcriceList;/*我订阅的自媒体列表*/

    private BaseBinderAdapter mAdapter;

    /**
     * Shared paging state, 20 items per page, used by refresh, load-more, retry and event reloads;
     * the header request uses its own page of 10 instead.
     */
    private Page page = new Page(20);

    /**
     * Whether the last successful content request returned no items.
     */
    private boolean mLastPageEmpty;

    /**
     * The rows given to the adapter: the header object at index 0 when present, then all content,
     * rebuilt from scratch in loadDataView.
     */
    private List<Object> mData = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_subscribe_horn;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mRefreshLayout = (MediaSubSmartRefreshView) findViewById(R.id.srv_refresh);

        mAdapter = new BaseBinderAdapter();
        // The fragment passes itself as both the detail listener and the more listener, so header
        // clicks come back to onItemClickMediaDetail and the more handlers below.
        mAdapter.addItemBinder(MediaListDataBean.class, new MediaFollowTopBinder(this, this));//关注的
        mAdapter.addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder());
        mAdapter.addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder());
        mAdapter.addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder());
        mAdapter.addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder());
        mAdapter.addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder());
        mAdapter.addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        mRefreshLayout.setAdapter(mAdapter);

        AutoPlayVideoScrollListener autoPlayHelperScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayHelperScrollListener);
    }

    @Override
    protected void initEventAndData() {
        initView();
        mRefreshLayout.setOnRefreshListener(new MediaSubSmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads both header and content from page one, while load-more only
                // advances the page and requests content, leaving the header data as it was.
                page.setFirstPage();
                getMineMediaSubList();
                listMySubscribeContent();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                listMySubscribeContent();
            }
        });

        mRefreshLayout.setOnReTryListener(new MediaSubSmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                getMineMediaSubList();
                listMySubscribeContent();
            }
        });

        mRefreshLayout.setOnLoginListener(new MediaSubSmartRefreshView.OnLoginListener() {
            @Override
            public void onLogin() {
                startActivity(new Intent(mContext, UserLoginActivity.class));
            }
        });

        // The first load follows the same sequence as a refresh; the observers registered
        // afterwards are bound to this fragment's lifecycle.
        page.setFirstPage();
        getMineMediaSubList();
        listMySubscribeContent();

        eventBus();
    }

    /*自媒体内容*/
    private void listMySubscribeContent() {
        MediaSubApi.findMySelfMedioAndSelfMedioContent(page, new Callback.CommonCallback<String>() {
            // Each request creates a new callback, so this flag only describes the request that
            // owns it.
            private boolean failed;

            @Override
            public void onSuccess(String result) {
                List<Object> lists = MediaSubJsonParser.findMySelfMedioAndSelfMedioContent(result);
                // For example, if page 3 returns [], this becomes true and loadDataView then ends
                // load-more with no more data.
                mLastPageEmpty = lists == null || lists.size() == 0;
                // An empty or unparsable first page clears the earlier content.
                if (page.isFirstPage()) {
                    mContentList.clear();
                    if (lists != null && lists.size() != 0) {
                        mContentList.addAll(lists);
                    }
                } else {
                    // Later pages only append, so an empty later page leaves the content already
                    // loaded untouched.
                    if (lists != null && lists.size() != 0) {
                        mContentList.addAll(lists);
                    }
                }
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the failure view is set here; onFinished still runs afterwards but skips
                // the row rebuild.
                failed = true;
                mRefreshLayout.showDataFailed();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancellation does not set failed, so onFinished still rebuilds the rows from the
                // data already held.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // xUtils calls this after success, error and cancel alike. Every content request
                // therefore ends by stopping the spinners; rows are rebuilt unless it failed.
                mRefreshLayout.finishRefreshAndLoadMore();
                if (!failed) {
                    loadDataView();
                }
            }

        });

    }

    /*查询我的自媒体*/
    public void getMineMediaSubList() {
        // A new Page of size 10 is built on every call, so the header list is never paged further.
        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setUserId(params);
        ComParamsHelper.setNodeCode(params);
        ComParamsHelper.setPage(params, new com.zc.hubei_news.bean.Page(10));

        RetrofitHelper.getBaseApi().getMySubscribeSelfMedia(params).compose(RxHelper.handleResult()).subscribe(new Observer<MediaListDataBean>() {

            @Override
            public void onNext(MediaListDataBean mediaListDataBean) {
                // Set only on success; after an error the previous header data stays in place.
                mySubcriceList = mediaListDataBean;
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the view state is left unchanged and the content
                // request alone decides what is shown.
                e.printStackTrace();
            }


            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });


    }

    private void loadDataView() {
        // Cleared first so the header appears once at the top and content is not duplicated across
        // rebuilds.
        mData.clear();

        // The header row is added only when the media list has at least one entry.
        if (mySubcriceList != null && mySubcriceList.getList() != null && mySubcriceList.getList().size() > 0) {
            mData.add(mySubcriceList);
        }

        initListData();

        mAdapter.setList(mData);

        // An empty first page shows the no-data view if logged in and the no-login view otherwise;
        // a non-empty first page needs nothing more here because onSuccess already hid the loading
        // view.
        if (page.isFirstPage()) {
            if (mData.size() == 0) {
                if (User.getInstance().isLogined()) {
                    mRefreshLayout.showNoData();
                } else {
                    mRefreshLayout.showNoLogin();
                }
            }
        } else { // 数据集合为0，则结束加载更多并提示没有更多数据
            // On later pages, loading stops only after an empty page; page 2 returning 5 items
            // keeps load-more enabled.
            if (mLastPageEmpty) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initListData() {
        if (mContentList != null && mContentList.size() > 0) {
            mData.addAll(mContentList);
        }
    }

    @Override
    public void onItemClickMediaDetail(int position) {
        // The position indexes the header's media list, which is shown only when mySubcriceList
        // holds a non-empty list.
        MeidaListBean meidaListBean = mySubcriceList.getList().get(position);
        if (meidaListBean != null) {
            OpenHandler.openMediaDetail(getContext(), meidaListBean.getId());
        }
    }

    @Override
    public void onItemClickMySubscribeMore() {
        OpenHandler.openMySubMediaActivity(getContext());
    }

    @Override
    public void onItemClickMediaMore() {
        OpenHandler.openMySubMediaActivity(getContext());
    }


    private void eventBus() {
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new androidx.lifecycle.Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                if (userMessageEvent != null) {
                    // Login success and logout each trigger a full reload from page one, and any
                    // other login state is ignored.
                    if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                            || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                        page.setFirstPage();
                        getMineMediaSubList();
                        listMySubscribeContent();
                    }
                }
            }
        });

        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new androidx.lifecycle.Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent mediaSubMessageEvent) {
                // Events with no subscription id, or that arrive before any header data, are
                // dropped.
                if (mediaSubMessageEvent == null || mediaSubMessageEvent.getSubId() == 0 || mySubcriceList == null || mySubcriceList.getList() == null) {
                    return;
                }
                List<MeidaListBean> list = mySubcriceList.getList();
                for (int i = 0; i < list.size(); i++) {
                    MeidaListBean meidaListBean = list.get(i);
                    if (meidaListBean.getId() == mediaSubMessageEvent.getSubId()) {
                        // A state of 0 removes the media from the header list, and the header row
                        // itself is dropped from mData once the list is empty; any other state
                        // marks the entry as subscribed.
                        if (mediaSubMessageEvent.getSubState() == 0) {
                            list.remove(i);

                            if (list.isEmpty()) {
                                mData.remove(mySubcriceList);
                            }
                        }else {
                            meidaListBean.setIsSubscribe(1);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Only the first entry whose id matches is updated.
                        break;
                    }

                }

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any playing video is released when this tab stops being visible to the user.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases videos again when the fragment is destroyed, in case it was never hidden first.
        GSYVideoManager.releaseAllVideos();
    }
}
