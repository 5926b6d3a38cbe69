/*
 * Shows the content items of one media within a category and opens an item's detail when it is
 * tapped. The media and category ids come from the arguments and are handed to a presenter in
 * initInjector. Pull-to-refresh and getDataForNet ask the presenter for a fresh list, and
 * load-more asks it for the next batch. The presenter answers through the ILoadListView callbacks:
 * loadData replaces the list, loadMoreData appends to it and NoMoreData closes paging.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaContentListAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.persenter.MediaContetnListPresenter;
import com.zc.hubei_news.ui.subcribe_horn.view.ILoadListView;
import com.tj.tjbase.customview.ItemDivider;

import java.util.ArrayList;
import java.util.List;

public class MediaContentListFragment extends MvpBaseFragment implements ILoadListView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MediaContentListAdapter adapter;
    /**
     * The adapter receives this same list, so the callbacks below change it in place.
     */
    private List<ContentBean> mContentList = new ArrayList<>();
    public static final String INTENT_KEY_ID = "mediaId";
    public static final String INTENT_KEY_CATEGORY_ID = "categoryId";
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    private int mediaId;
    private int categoryId;

    private LinearLayoutManager linearLayoutManager;

    private Page page=new Page();

    /**
     * Builds a minimal Content from the tapped bean, copying type, ids and title and setting fixed
     * flag values, then passes it to OpenHandler.
     */
    MediaContentListAdapter.MyOnItemClickListener myOnItemClickListener=new MediaContentListAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The position indexes mContentList directly, so adapter positions must match the list
            // one to one.
            ContentBean contentBean=mContentList.get(position);
            if (contentBean!=null){
                Content content=new Content();
                content.setContentType(contentBean.getContentType());
                content.setId(contentBean.getId());
                content.setContentId(contentBean.getContentId());
                content.setTitle(contentBean.getTitle());
                content.setIsSpecialContent(2);
                content.setFromFlag(2);
                OpenHandler.openContent(getContext(),content);
            }
        }
    };

    public static Fragment newInstance(int mediaId,int categoryId) {
        MediaContentListFragment fragment = new MediaContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_ID, mediaId);
        bundle.putInt(INTENT_KEY_CATEGORY_ID, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInjector() {
        // The fragment must be created through newInstance, because the arguments bundle is read
        // here without a null check.
        mediaId = getArguments().getInt(INTENT_KEY_ID);
        categoryId = getArguments().getInt(INTENT_KEY_CATEGORY_ID);
        // Ids are passed as strings, for example mediaId 15 becomes "15".
        mPresenter = new MediaContetnListPresenter(mediaId + "", categoryId + "", this);
    }

    @Override
    protected void getDataForNet(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        adapter = new MediaContentListAdapter(getLifecycleActivity(), mContentList);
        adapter.setMyOnItemClickListener(myOnItemClickListener);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getMoreData();
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_media_content_list;
    }

    @Override
    public void loadData(Object obj) {
        // The presenter must pass a non-null List of ContentBean, because the cast is unchecked.
        List<ContentBean> contentBeans = (List<ContentBean>) obj;
        mContentList.clear();
        mContentList.addAll(contentBeans);
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreData(Object obj) {

        List<ContentBean> contentBeans = (List<ContentBean>) obj;
        // The start position is taken before appending so that the inserted range is exact; for
        // example, 20 rows plus 10 new ones notify positions 20 to 29.
        int start = mContentList.size();
        mContentList.addAll(contentBeans);
        mRefreshLayout.finishLoadMore();
        adapter.notifyItemRangeInserted(start, contentBeans.size());
    }

    @Override
    public void NoMoreData() {
        // Stops further load-more requests until the layout is reset.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
