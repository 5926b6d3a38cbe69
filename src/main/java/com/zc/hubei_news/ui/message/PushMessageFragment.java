package com.zc.hubei_news.ui.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.HotBean;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.ui.user.adapter.HotAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Push message list backed by mContentList, which the adapter was built with.
 */
public class PushMessageFragment extends JBaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout layout_no_data;
    private HotAdapter adapter;
    private Page page;
    private User user;
    boolean isRefresh = false;
    List<HotBean.ListBean> mList = new ArrayList<>();
    private List<HotBean.ListBean> mContentList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        // initView creates page and the views, which loadData hands to the callback, so it must
        // run first.
        initView();
        loadData();
    }


    private void loadData() {

        Api.pushMessageList(page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String result) {
                HotBean list1 = new Gson().fromJson(result, HotBean.class);
                // Needs suc == 1 and a non-null list. Anything else closes load-more with
                // no-more-data.
                if (list1.getSuc() == 1 && list1.getList() != null) {
                    List<HotBean.ListBean> list = list1.getList();
                    if (page.isFirstPage()) {
                        // Re-enables load-more after an earlier end of data. A first page with no
                        // items keeps the rows already shown.
                        mRefreshLayout.setNoMoreData(false);
                        if (list != null && list.size() != 0) {
                            mContentList.clear();
                            mContentList.addAll(list);
                        }
                    } else {
                        if (list == null || list.size() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mContentList.addAll(list);
                        }
                    }
                    // The rows change only in mContentList, so this notify is what makes them
                    // visible.
                    adapter.notifyDataSetChanged();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }

            }


            @Override
            public void onEmptyViewClick(View view) {
                page.setPageNo(0);
                loadData();
            }
        });


    }

    private void initView() {
        user = User.getInstance();
        page = new Page();
        layout_no_data = (LinearLayout) findViewById(R.id.layout_no_data);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // With load-more off, the pull-up listener below does not fire, and only pull-down refresh
        // reloads.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HotAdapter(mContext, mContentList);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_push_message;
    }
}
