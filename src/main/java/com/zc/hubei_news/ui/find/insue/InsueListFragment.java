/*
 * Shows a paged, refreshable list of approved entries for one category, whose id comes from the
 * fragment arguments. page and total are shared by every path: a swipe refresh resets page to 1,
 * load-more advances it only while more items remain, and each requestData response clears the
 * list on page 1, updates total from pageInfo and passes that page's items to the adapter. Tapping
 * an item opens IssueDetailActivity with the item id as "BID".
 */
package com.zc.hubei_news.ui.find.insue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.api.MMSApi;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.find.insue.adapter.IssueItemListAdapter;
import com.zc.hubei_news.ui.handler.CallbackHandle;
import com.zc.hubei_news.utils.JSONObject;
import com.tj.tjbase.customview.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * description 发布列表fragment
 */
@ContentView(R.layout.fragment_issue_list)
public class InsueListFragment extends BaseFragment {
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int categoryId = 0; //分类id
    private List<BaoliaoContent> listContents;
    private IssueItemListAdapter adapter;
    private Page page = new Page();
    /**
     * Item count from the last pageInfo; it is 0 until a response sets it, so load-more stops
     * before the first page arrives.
     */
    private int total;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            // Bundle.getInt gives 0 when the key is missing.
            categoryId = extras.getInt("categoryId");
        }
        init();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);

        // Starting at page 1 makes the first response clear the adapter like a refresh does.
        page.setCurrentPage(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ItemDivider(context, R.drawable.item_divider));

        adapter = new IssueItemListAdapter(context);
        recyclerView.setAdapter(adapter);
        requestData();
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
           final BaoliaoContent item = (BaoliaoContent) adapter.getItem(position);
            // A null item at the tapped position opens nothing.
            if (item != null) {
                Intent intent = new Intent(context, IssueDetailActivity.class);
                intent.putExtra("BID", item.getId());
                context.startActivity(intent);
            }
        }
    };

    private void requestData() {
        CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    listContents = JsonParser.listApprovedProgramByCategoryId(result);
                    // Page 1 means a first load or a refresh, so earlier pages' rows are dropped
                    // before the new ones go in.
                    if (page.getCurrentPage() == 1) {
                        adapter.removeAllList();  // 根据页码清理数据
                    }

                    // pageInfo holds nested JSON; total is updated only when it is present and
                    // non-empty, otherwise the previous total is kept.
                    String pageInfo = new JSONObject(result).getString("pageInfo");
                    if (!TextUtils.isEmpty(pageInfo)) {
                        JSONObject json = new JSONObject(pageInfo);
                        total = json.getInt("total");
                    }
                    adapter.setContentList(listContents);
                    adapter.notifyDataSetChanged();

                    if (recyclerView != null) {
                        // Tells the view how many items this page brought, which ends its
                        // loading-more state.
                        recyclerView.notifyMoreFinish(listContents);
                    }

                } catch (Exception e) {
                    // Any step after the failing one is skipped, so a page-1 failure after
                    // removeAllList leaves the list empty.
                    e.printStackTrace();
                }
            }
        };

        MMSApi.listApprovedProgramByCategoryId(categoryId, page, callback);
    }

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            // For example with pageSize 10 and total 25: page 2 gives 20 < 25, so page 3 is
            // requested; on page 3, 30 is not below 25, so loading stops.
            if (page.getCurrentPage() * page.getPageSize() < total) {
                page.nextPage();
                requestData();
            } else {
                if (recyclerView != null) {
                    // An empty list ends the loading-more state without adding rows.
                    recyclerView.notifyMoreFinish(new ArrayList<>());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            // Back to page 1 so the response replaces the list instead of extending it.
            page.setCurrentPage(1);
            requestData();
        }
    };

}
