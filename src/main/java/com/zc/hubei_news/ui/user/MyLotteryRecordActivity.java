/*
 * Shows the user's lottery records in a paged list with pull-to-refresh and load-more. Views come
 * from ButterKnife through the companion binding class, so findview can use them straight away in
 * initEventAndData. Both gestures change the shared Page object and call loadData. The loadData
 * callback parses the response and hands the rows, the page and the adapter's backing list to
 * SmartRefreshHelp to show.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.MyLotteryNewListAdapter;
import com.zc.hubei_news.ui.user.bean.Lottery;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的抽奖
 */

public class MyLotteryRecordActivity extends BaseActivityByDust {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;
    private MyLotteryNewListAdapter madapter;
    /**
     * Backing list shared with the adapter and also passed to the callback helper and
     * SmartRefreshHelp, so all of them work on the same rows.
     */
    private List<Lottery> mContentList = new ArrayList<>();
    /**
     * Page state shared by the refresh, load-more and retry paths; loadData reads it each time it
     * builds the request.
     */
    private Page page = new Page();

    private LinearLayoutManager linearLayoutManager;

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        findview();
        loadData();
    }

    private void findview() {
        tvTitle.setText("我的抽奖");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).build());
        madapter = new MyLotteryNewListAdapter(context, mContentList);
        mRecyclerView.setAdapter(madapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to the first page before reloading, while load-more below
                // advances one page so the next request asks for the following rows.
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
        // The helper receives the refresh layout, the list, the empty view, the backing list and
        // the page; only the success and empty-view cases are overridden here.
        Api.pageDrawRaffle(page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String response) {
                // The middle loading overlay is hidden on a successful response and shown again
                // only by a retry from the empty view.
                progressBarMiddle.setVisibility(View.GONE);
                List<Lottery> dataList = JsonParser.pageDrawRaffle(response);
                // Whether the new rows replace or extend mContentList is left to SmartRefreshHelp,
                // which is given the current page for that choice.
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, madapter, dataList, mContentList);
            }

            @Override
            public void onEmptyViewClick(View view) {
                // Tapping the empty view retries from the first page with the loading overlay
                // visible.
                page.setFirstPage();
                progressBarMiddle.setVisibility(View.VISIBLE);
                loadData();
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    private void initview() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shake_list;
    }

    private long inTime;

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the page view with the time stamp taken in the last onResume.
        TJAppProviderImplWrap.getInstance().myPageView("我的抽奖", "抽奖记录", inTime);
    }
}
