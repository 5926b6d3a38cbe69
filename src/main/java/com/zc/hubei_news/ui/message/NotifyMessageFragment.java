package com.zc.hubei_news.ui.message;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tj.tjbase.base.JBaseFragment;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.NotifyMessageBean;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.user.adapter.NotifyMessageNewAdapter;

import java.util.List;

import org.xutils.common.Callback;

/**
 * Paged notification list. Pull-down reloads page one, and pull-up appends the next page.
 */
public class NotifyMessageFragment extends JBaseFragment {
    private NotifyMessageNewAdapter adapter;
    private Page page = new Page();
    private SmartRefreshLayout swipe_refresh_layout;
    private RecyclerView notify_message_list;
    private LinearLayout layout_no_data;

    @Override
    protected void initEventAndData() {
        findView();
        // Set before the first request so its callback takes the first-page branch.
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        Api.getSiteMessageList(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "onSuccess: " + result);
                final NotifyMessageBean notifyMessageBean = new Gson().fromJson(result, NotifyMessageBean.class);
                final List<NotifyMessageBean.ListBean> list = notifyMessageBean.getList();
                // A first page always replaces the adapter contents, even with a null or empty
                // list. The empty view is shown in that case.
                if (page.isFirstPage()) {
                    if (list == null || list.isEmpty()) {
                        layout_no_data.setVisibility(View.VISIBLE);
                    } else {
                        layout_no_data.setVisibility(View.GONE);
                    }
                    swipe_refresh_layout.finishRefresh();
                    adapter.setContents(list);

                } else {
                    // An empty later page ends load-more with no-more-data. A non-empty one is
                    // appended.
                    if (list == null || list.isEmpty()) {
                        swipe_refresh_layout.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addContents(list);
                        swipe_refresh_layout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("TAG", "onError: " + ex.getMessage());
                ex.printStackTrace();
                if (page.isFirstPage()) {
                    layout_no_data.setVisibility(View.VISIBLE);
                    swipe_refresh_layout.finishRefresh();
                } else {
                    // nextPage() ran before this request. Rolling back makes the next pull-up ask
                    // for the same page again.
                    page.rollBackPage();
                    swipe_refresh_layout.finishLoadMore();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    private void findView() {
        swipe_refresh_layout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request. onError undoes this with rollBackPage().
                page.nextPage();
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();

            }
        });
        notify_message_list = (RecyclerView) findViewById(R.id.notify_message_list);
        notify_message_list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NotifyMessageNewAdapter();
        notify_message_list.setAdapter(adapter);
        layout_no_data = (LinearLayout) findViewById(R.id.layout_no_data);
    }

    /**
     * Called by the activity after the server accepts the mark-all-read. The adapter updates its
     * own items, then rebinds every row.
     */
    public void onAllMessageRead() {
        if (adapter != null) {
            adapter.setAllMessageRead();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_notify_message;
    }
}
