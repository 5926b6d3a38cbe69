/*
 * Shows the user's collected contents in a paged pull-to-refresh list, with an edit mode for
 * deleting single items or clearing all of them. Each onResume resets the page and calls
 * requestData, which fetches one page. Its callback replaces the shared mContentList on the first
 * page or appends to it on later pages, and the adapter renders that same list instance. Single
 * and bulk deletes go through CollectHelper and change the list only when the callback reports
 * success. The edit flag lives here and is pushed into the adapter with setIsEdit before each
 * redraw.
 */
package com.zc.hubei_news.ui.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.List;

public class MineCollectActivity extends BaseActivityByDust {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_user_clear)
    TextView tvUserClear;
    @BindView(R.id.smartRefreshView)
    SmartRefreshView mRefreshLayout;
    /**
     * Paging cursor shared by refresh, load-more, retry and onResume; requestData reads
     * isFirstPage to choose between replacing and appending.
     */
    private Page page = new Page();

    private MineCollectAdapter adapter;
    /**
     * The adapter holds this same instance, so rows are redrawn by changing this list and calling
     * notifyDataSetChanged; reassigning the field would leave the adapter showing the old list.
     */
    private List<Content> mContentList = new ArrayList<>();
    /**
     * Copied into the adapter at construction and again through setIsEdit after each toggle.
     */
    private boolean isEditable = false;
    /**
     * These three views are looked up with findViewById in initEventAndData rather than bound, so
     * the binding class neither sets nor clears them.
     */
    RelativeLayout include_whole;
    JTextView jt_empty;
    JTextView jt_cancel;

    @Override
    protected void initEventAndData() {
        tvTitle.setText("我的收藏");
        include_whole = findViewById(R.id.include_whole);
        jt_empty = findViewById(R.id.jt_empty);
        jt_cancel = findViewById(R.id.jt_cancel);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineCollectAdapter(getContext(), mContentList, isEditable);
        mRefreshLayout.getRecyclerView().addItemDecoration(new DividerItemDecoration(context, 1));
        mRefreshLayout.setAdapter(adapter);
        adapter.setmOnItemListener(new MineCollectAdapter.OnItemListener() {
            @Override
            public void onDeleteClick(View v, int position) {
                // position is the index captured when the row was last bound, used directly on
                // mContentList.
                Content content = mContentList.get(position);
                toDelMethond(content, position);
            }

            @Override
            public void onItemClick(View v, int position) {
                Content content = mContentList.get(position);
                //进入新闻内容页

                OpenHandler.openContent(context, content);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at the first page makes the success callback clear the list before
                // adding, so a refresh never duplicates rows.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError rolls it back so the next
                // load-more asks for the same page again.
                page.nextPage();
                requestData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mRefreshLayout.showLoading();
                page.setFirstPage();
                requestData();
            }
        });

        // This button sits inside include_whole, which is only visible in edit mode.
        jt_empty.setOnClickListener(v -> {
            //清空所有.
            clearCollect();
            ClickTracker.trackViewOnClick(v);
        });
        // Leaves edit mode with the same steps as the off branch of oneditClicked.
        jt_cancel.setOnClickListener(v -> {
            // 取消编辑.
            isEditable = false;
            tvUserClear.setText("编辑");
            adapter.setIsEdit(isEditable);
            adapter.notifyDataSetChanged();
            include_whole.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });

    }

    /**
     * Asks the server to remove every collected item; on success the list is emptied and the
     * no-data view shown, on failure nothing changes locally.
     */
    private void clearCollect() {
        CollectHelper.deleteAllMemberCollect(new CallbackInterface() {
            @Override
            public void onComplete(boolean result) {
                if (result) {
                    mContentList.clear();
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.showNoData();
                }
            }
        });
    }

    /**
     * Removes the row only after the server confirms. The row is matched by its content, not by
     * the index captured when the delete was tapped.
     */
    private void toDelMethond(Content content, int positon) {
        CollectHelper.cancelMemberCollectByContent(content, content.isSpecialContent(), new CallbackInterface() {
            @Override
            public void onComplete(boolean result) {
                if (result) {
                    mContentList.remove(content);
                    // When the last row is removed the no-data view replaces the list; notify
                    // still runs so the adapter count matches the list.
                    if (mContentList.isEmpty()) {
                        mRefreshLayout.showNoData();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads the page held in page and applies it according to whether it is the first page.
     */
    private void requestData() {
        // The token is read again on every call, so a change to the stored token applies to the
        // next request.
        String user_access_token = SPUtils.getString(context, "user_access_token_news_integration", "");
        Api.getMemberCollecta(user_access_token, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                List<Content> list = JsonParser.getMineCollectList(result);
                // Example: if page 3 comes back empty, the rows from pages 1–2 stay and load-more
                // is closed with no more data; an empty page 1 instead clears the list and shows
                // the empty state.
                if (list == null || list.isEmpty()) {
                    if (page.isFirstPage()) {
                        mContentList.clear();
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.showNoData();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (page.isFirstPage()) {
                        mContentList.clear();
                        mContentList.addAll(list);
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.hideLoading();
                    } else {
                        mContentList.addAll(list);
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnNet) {
                super.onError(e, isOnNet);
                // A failed first page shows the network-error view, whose retry listener reloads
                // page 1; a failed later page keeps the existing rows.
                if (page.isFirstPage()) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.showNetError();
                } else {
                    page.rollBackPage();
                    mRefreshLayout.finishLoadMore();
                }
            }

        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_user_clear)
    public void oneditClicked() {
        // Each tap flips the mode; the label and the visibility of the clear/cancel panel follow
        // the new value.
        isEditable = !isEditable;

        if (isEditable) {
            tvUserClear.setText("完成");
            include_whole.setVisibility(View.VISIBLE);
        } else {
            tvUserClear.setText("编辑");
            include_whole.setVisibility(View.GONE);
        }
        adapter.setIsEdit(isEditable);
        adapter.notifyDataSetChanged();
    }

    /**
     * Time of the latest onResume, sent as the start time of the page-view report in onStop.
     */
    private long inTime;

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
        // The list is re-fetched from page 1 each time the activity resumes, for example after
        // returning from a content opened via onItemClick.
        page.setFirstPage();
        mRefreshLayout.showLoading();
        requestData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TJAppProviderImplWrap.getInstance().myPageView("收藏", "我的收藏", inTime);

    }
}
