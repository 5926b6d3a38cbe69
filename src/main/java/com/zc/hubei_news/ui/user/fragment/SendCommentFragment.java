/*
 * Lists the comments the current user has posted, with pull-to-refresh, load-more and tap-to-open.
 * initView sets up the user, Page, views and adapter, and wires the refresh layout so that refresh
 * resets the page and load-more advances it. Both then call loadData, which fetches that page for
 * the user's id and merges the parsed rows into mContentList, the list the adapter was built on. A
 * tapped row is turned into a Content and opened through OpenHandler.
 */
package com.zc.hubei_news.ui.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.SendCommentBean;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.ui.user.adapter.SendCommentAdapter;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SendCommentFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private RefreshLayout   mRefreshLayout;
    boolean isRefresh = false;
    private Page page;
    private User user;
    private List<SendCommentBean.DataBean.JsonArrayBean> mContentList = new ArrayList<>();
    private SendCommentAdapter adapter;
    LinearLayout layout_no_data;

    /**
     * Swipe-style refresh handler: resets the Page to its first page and reloads.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            page.setFirstPage();
            loadData();
        }
    };

    /**
     * Load-more handler for LoadMoreRecyclerView: moves the Page forward one page and reloads.
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            page.nextPage();
            loadData();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_comment, container, false);
        initView(view);
        // initView must run first, because loadData reads user and page and its callback notifies
        // the adapter, and initView creates all three.
        loadData();
        return view;
    }

    private void initView(View rootView) {
        user = User.getInstance();
        page = new Page();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        layout_no_data = (LinearLayout) rootView.findViewById(R.id.layout_no_data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds the same mContentList instance that loadData later fills, so the list
        // is changed in place and notifyDataSetChanged is enough to redraw it.
        adapter = new SendCommentAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickItemListion(new SendCommentAdapter.OnClickListion() {
            @Override
            public void setOnClickListion(View view, int pos) {
                Content content = new Content();
                // The field names cross over: the row's contentId becomes the Content id, and its
                // cId becomes the Content contentId. Type, special flag and short style are copied
                // under matching names.
                content.setId(mContentList.get(pos).getContentJson().getContentId());
                content.setContentId(mContentList.get(pos).getContentJson().getcId());
                content.setContentType(mContentList.get(pos).getContentJson().getContentType());
                content.setSpecialType(mContentList.get(pos).getContentJson().getIsSpecial());
                content.setDetailShortStyle(mContentList.get(pos).getContentJson().getDetailShortStyle());
                OpenHandler.openContent(context, content);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
    }

    private void loadData() {
            Api.listSelfReleasedComments(user.getUserId(), page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView,layout_no_data, mContentList, page) {
                @Override
                public void onRefreshSuccess(String response) {
                    SendCommentBean bean = new Gson().fromJson(response, SendCommentBean.class);
                    // Rows are used only when suc is 1 and the JSON array is present; any other
                    // response leaves both the list and the adapter untouched.
                    if (bean.getSuc() == 1 && bean.getData().getJsonArray() != null) {
                        List<SendCommentBean.DataBean.JsonArrayBean> beanList = bean.getData().getJsonArray();
                        // First page: clear the no-more-data state so load-more is allowed again,
                        // and replace the rows only if the page has any. For example, a refresh
                        // returning 10 rows shows exactly those 10, while one returning 0 keeps
                        // the old rows.
                        if (page.isFirstPage()) {
                            mRefreshLayout.setNoMoreData(false);
                            if (beanList != null && beanList.size() != 0) {
                                mContentList.clear();
                                mContentList.addAll(beanList);
                            }
                        } else {
                            // Later page: a non-empty result is appended, and an empty result
                            // tells the refresh layout there is no more data.
                            if (beanList != null && beanList.size() != 0) {
                                mContentList.addAll(beanList);
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onEmptyViewClick(View v) {
                    // The empty view's retry sets the page number to 0 and then loads again.
                    page.setPageNo(0);
                    loadData();
                }
            });
    }

}
