/*
 * Lists replies to the current user's comments as a paged list with pull-to-refresh and load-more.
 * Pull-to-refresh resets the Page to its first page and load-more advances it; both then call
 * loadData, which requests that page for the user's id and merges the parsed rows into
 * mContentList. The same list instance is handed to the adapter and to RefreshCallbackHellper, so
 * it is changed in place rather than replaced.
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

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.ReplyCommentBean;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.ui.user.adapter.UserReplyAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommentFragment extends BaseFragment {

    private RecyclerView      recyclerView;
    private SmartRefreshLayout refreshLayout;
    private User user;
    private Page page;
    /**
     * Backing list for the adapter; it is only cleared and refilled, so the reference the adapter
     * and callback hold stays valid.
     */
    private List<ReplyCommentBean.DataBean.CommentArrayBean> mContentList = new ArrayList<>();
    private UserReplyAdapter adapter;
    LinearLayout layout_no_data;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reply_comment, container, false);
        initView(rootView);
        loadData();
        adapter = new UserReplyAdapter(getContext(), mContentList);
        recyclerView.setAdapter(adapter);
        return rootView;
    }


    private void initView(View rootView) {
        // user and page are set here because the refresh and load-more listeners and loadData all
        // read them.
        user = User.getInstance();
        page = new Page();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        layout_no_data = (LinearLayout) rootView.findViewById(R.id.layout_no_data);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
    }

    private void loadData() {
        // The callback receives the refresh layout, list view, empty view, data list and page, and
        // this anonymous subclass supplies the parsing on success and the empty-view retry.
        Api.respondToMyComments(user.getUserId(), page,new RefreshCallbackHellper(refreshLayout,recyclerView,layout_no_data,mContentList,page) {
            @Override
            public void onRefreshSuccess(String response) {

                ReplyCommentBean bean = new Gson().fromJson(response, ReplyCommentBean.class);
                // Only a response with suc equal to 1 and a non-null data object changes the list;
                // any other response leaves it as it was.
                if (bean.getSuc() == 1 && bean.getData() != null) {
                    List<ReplyCommentBean.DataBean.CommentArrayBean> list = bean.getData().getCommentArray();
                    // On the first page the no-more-data state is cleared so load-more works
                    // again. Old items are swapped for new ones only when the page has any, so an
                    // empty first page keeps what was shown.
                    if (page.isFirstPage()) {
                        refreshLayout.setNoMoreData(false);
                        if (list != null && list.size() != 0) {
                            mContentList.clear();
                            mContentList.addAll(list);
                        }
                    } else {
                        // For later pages, items are appended; an empty or missing page ends
                        // paging through finishLoadMoreWithNoMoreData.
                        if (list != null && list.size() != 0) {
                            mContentList.addAll(list);

                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEmptyViewClick(View v) {
                // Retrying from the empty view sets the page number to 0 before loading again.
                page.setPageNo(0);
                loadData();
            }
        });

    }
}
