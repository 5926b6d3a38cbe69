/*
 * Shows a paged, pull-to-refresh list of ballots. Refresh resets the shared Page to the first page
 * and load-more advances it; both then call loadData, which requests that page. The callback uses
 * page.isFirstPage to decide between replacing and appending rows. A failed later page is rolled
 * back so the next load-more asks for it again, and onFinished ends whichever gesture started the
 * request.
 */
package com.tj.tjvote;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjvote.adapter.VoteListAdapter;
import com.tj.tjvote.http.VoteApi;
import com.tj.tjvote.http.VotePaser;

import java.util.List;

import org.xutils.common.Callback;

/**
 * 投票列表: paged list of ballots. Each row is a rainbow vote item that opens its own detail.
 */
public class VoteListActivity extends JBaseActivity {

    private SmartRefreshView mRefreshLayout;
    private WrapToolbar wrapToolbar;
    private VoteListAdapter adapter;
    /**
     * Single page cursor shared by refresh, load-more and the response callbacks.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjvote_activity_vote_list;
    }

    @Override
    protected void initEventAndData() {
        // The views and the adapter must exist before the first load, because its callback writes
        // to them.
        findview();
        loadData();
    }

    private void findview() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setMainTitle("投票");

        RecyclerView recyclerView = mRefreshLayout.getRecyclerView();
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new VoteListAdapter(mContext);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
    }

    private void loadData() {
        // Captured before the request because onError may roll page back to the first page.
        // Reading it afterwards would make onFinished end a refresh instead of the load-more that
        // actually ran.
        final boolean loadingFirstPage = page.isFirstPage();
        VoteApi.listBallot(page, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                List<RainbowBean> votes = VotePaser.listBallot(s);
                // A null or empty list shows the empty state on the first page and marks the end
                // of data on later pages.
                boolean dataIsNull = votes == null || votes.isEmpty();
                if (page.isFirstPage()) {
                    // The first page replaces the old rows instead of appending to them.
                    adapter.clear();
                    adapter.addVotes(votes);
                    adapter.notifyDataSetChanged();
                    if (dataIsNull) {
                        mRefreshLayout.showNoData();
                    } else {
                        mRefreshLayout.hideLoading();
                    }
                } else if (dataIsNull) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addVotes(votes);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()) {
                    mRefreshLayout.showNetError();
                } else {
                    // Steps back so the failed page is requested again on the next load-more.
                    page.rollBackPage();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (loadingFirstPage) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
