/*
 * Shows a paged list of content from the user's subscribed self-media accounts, with an optional
 * header strip of recommended accounts above it. initEvent wires the RecyclerView (the content
 * adapter wrapped in HeaderAndFooterWrapper), the header view holder, the subscription-state
 * observer and the refresh and load-more listeners, then requests the recommendations. The two
 * requests fill separate lists (mRecommendList and mContentList), but the header is attached or
 * detached only when a content page arrives, based on whatever mRecommendList holds at that
 * moment. The shared page cursor is reset by refresh, advanced by load-more and rolled back on a
 * failed content request.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mvp.library.helper.RxHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaContentListAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.RecommendMediaSubViewHolder;
import com.zc.hubei_news.utils.DeviceUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewSubcriceFragment extends MvpBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    private LinearLayoutManager linearLayoutManager;
    private MediaContentListAdapter adapter;
    /**
     * Backing list handed to the adapter by reference; item clicks index straight into it, so it
     * must stay in step with what the adapter shows.
     */
    private List<ContentBean> mContentList = new ArrayList<>();
    /**
     * Single paging cursor shared by refresh, load-more, getDataForNet, the empty-view retry and
     * error rollback.
     */
    private Page page = new Page();

    /**
     * Wraps the content adapter so headerView can sit above the content rows without the adapter
     * knowing.
     */
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private RecommendMediaSubViewHolder topMediaSubViewHolder;
    /**
     * Inflated once in initEvent and then only added to or removed from the wrapper, never
     * re-inflated.
     */
    private View headerView = null;
    /**
     * Recommended accounts plus one trailing synthetic entry (id -1); header clicks map positions
     * directly into this list.
     */
    private List<MeidaListBean> mRecommendList = new ArrayList<>();


    @Override
    protected void initInjector() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_new_subscribe_horn;
    }



    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MediaContentListAdapter(getLifecycleActivity(),mContentList);
        adapter.setMyOnItemClickListener(myOnItemClickListener);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter,getContext());
        mRecyclerView.setAdapter(headerAndFooterWrapper);

        // Inflated with no parent, so it is attached only through the wrapper's header mechanism.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_media_top_recommend_sub_list, null);
        topMediaSubViewHolder = new RecommendMediaSubViewHolder(getContext(),headerView);
        topMediaSubViewHolder.setOnItemClickListener(new RecommendMediaSubViewHolder.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MeidaListBean meidaListBean = mRecommendList.get(position);
                if (meidaListBean != null){
                    OpenHandler.openMediaDetail(getContext(),meidaListBean.getId());
                }
            }

            @Override
            public void ontoSubMoreClick(View view) {
                startActivity(new Intent(getContext(), MediaCategoryActivity.class));
            }
        });
        // Registered before any request, so subscription changes made on other screens update the
        // header list for the whole fragment lifecycle.
        observeMediaSubscribeState();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh resets to the first page and reloads both the recommendations
                // and the content.
                page.setFirstPage();
                getListAllSelfMediaRecommend();
                listMySubscribeContent();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the cursor before requesting; if the request fails, onError rolls it
                // back so the next load-more asks for the same page again.
                page.nextPage();
                listMySubscribeContent();
            }
        });
        // Only recommendations are fetched here; the first content page is loaded through
        // getDataForNet.
        getListAllSelfMediaRecommend();
    }

    //观察媒体订阅状态
    private void observeMediaSubscribeState(){
        // Observing with the fragment as LifecycleOwner delivers events only while it is active
        // and drops the observer when it is destroyed.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE,MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent mediaSubMessageEvent) {
                // Events with subId 0 are ignored; otherwise only the first recommended account
                // with a matching id gets the new subscribe state, and the header is rebuilt from
                // the whole list.
                if (mediaSubMessageEvent != null && mediaSubMessageEvent.getSubId() != 0){
                    for (MeidaListBean meidaListBean : mRecommendList){
                        if (meidaListBean.getId() == mediaSubMessageEvent.getSubId()){
                            meidaListBean.setIsSubscribe(mediaSubMessageEvent.getSubState());
                            if (topMediaSubViewHolder != null){
                                topMediaSubViewHolder.setup(mRecommendList);
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    //查询推荐媒体号订阅
    private void getListAllSelfMediaRecommend(){
        HashMap<String,Object> params = new HashMap<>();
        User instance = User.getInstance();
        // Anonymous users are sent userId 0, so the request always carries a userId and a
        // deviceId.
        params.put("userId",instance.isLogined() ? instance.getUserId() :0);
        params.put("deviceId", DeviceUtils.getAndroidID());
        params.put("redisRandomMenber",6);
        RetrofitHelper.getBaseApi().getRecommendSubscribeSelfMedia(params).compose(RxHelper.handleResult())
        .compose(bindToLife()).subscribe(new io.reactivex.Observer<MediaListDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MediaListDataBean mediaListDataBean) {
                List<MeidaListBean> mediaList = mediaListDataBean.getList();
                // Cleared before the check, so a null or empty response leaves mRecommendList
                // empty, and the next content response then removes the header.
                mRecommendList.clear();
                if (mediaList != null && mediaList.size() > 0){
                    mRecommendList.addAll(mediaList);

                    // Synthetic last entry named "更多" with id -1, added only when real
                    // recommendations exist, so a non-empty list always ends with it.
                    MeidaListBean meidaListBean = new MeidaListBean();
                    meidaListBean.setName("更多");
                    meidaListBean.setId(-1);
                    mRecommendList.add(meidaListBean);
                    if (topMediaSubViewHolder != null){
                        topMediaSubViewHolder.setup(mRecommendList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void getDataForNet(boolean isRefresh) {
        // Every load through this hook starts from the first page, whatever isRefresh says.
        page.setFirstPage();
        listMySubscribeContent();
    }

    @Override
    public void ShowNoData() {

    }

    /**
     * Converts the clicked ContentBean into a Content that carries only type, ids and title,
     * marked with special-content value 2 and the MEDIA from-flag, then opens it.
     */
    MediaContentListAdapter.MyOnItemClickListener myOnItemClickListener = new MediaContentListAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            ContentBean contentBean = mContentList.get(position);
            if (contentBean != null){
                Content content = new Content();
                content.setContentType(contentBean.getContentType());
                content.setId(contentBean.getId());
                content.setContentId(contentBean.getContentId());
                content.setTitle(contentBean.getTitle());
                content.setIsSpecialContent(2);
                content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
                OpenHandler.openContent(getContext(),content);
            }
        }
    };

    //查询全部订阅媒体号内容
    private void listMySubscribeContent(){
        HashMap<String,Object> params = new HashMap<>();

        // The request carries only the node code and the paging fields taken from page.
        ComParamsHelper.setNodeCode(params);
        ComParamsHelper.setPage(params,page);
        RetrofitHelper.getBaseApi().findSelfMediaContentRecommend(params).compose(RxHelper.handleResult())
        .compose(bindToLife()).subscribe(new io.reactivex.Observer<ContentDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ContentDataBean selfContentBean) {
                List<ContentBean> contentBeanList = selfContentBean.getList();
                // SmartRefreshHelp receives the new page together with mContentList, the adapter
                // and the refresh layout, which lets it judge first-page versus appended results
                // from page.
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page,adapter,contentBeanList,mContentList);
                // The header is kept only while recommendations are loaded; since mRecommendList
                // is never null, this rests on its size alone.
                if (mRecommendList != null && mRecommendList.size() > 0){
                    headerAndFooterWrapper.addHeaderView(headerView);
                }else {
                    headerAndFooterWrapper.removeHeaderView(headerView);
                }
                // Notifies the wrapper rather than the inner adapter, so header additions and
                // removals shift the row positions on screen.
                headerAndFooterWrapper.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Undoes the nextPage step taken by load-more; after a refresh or first-page
                // request this relies on rollBackPage handling the first page.
                page.rollBackPage();
                SmartRefreshHelp.finishRefreshAndLoading(getThis(),mRefreshLayout);
            }

            @Override
            public void onComplete() {
                // Runs only on success; SmartRefreshHelp decides from mContentList whether to show
                // layout_no_data, whose click retries from the first page.
                SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView,layout_no_data, mContentList, new EmptyViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        page.setFirstPage();
                        listMySubscribeContent();
                    }
                });
            }
        });
    }

}
