/*
 * Shows the score records of the current user as a paged list with pull-to-refresh and load-more.
 * initEventAndData finds the views, attaches the back button and refresh listeners, shows a
 * loading state and requests the first page. Each refresh or load-more moves the shared Page and
 * calls initData again. Each response is parsed and passed to SmartRefreshHelp.showListData along
 * with the page, the adapter and the list that backs the adapter. A failed request steps the page
 * back.
 */
package com.tj.tjjifeng.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyIntegralListAdapter;
import com.tj.tjjifeng.bean.ScoreListByMemberIdBean;
import com.tj.tjjifeng.http.JiFengApi;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 积分明细
 */
public class UserIntegralDetailActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private MyIntegralListAdapter adapter;
    /**
     * The same list object is given to the adapter and to SmartRefreshHelp.showListData, so rows
     * added to it are the rows the adapter draws.
     */
    private List<ScoreListByMemberIdBean.DataBean.ListBean> mContentList = new ArrayList<>();
    /**
     * One page counter is shared by refresh, load-more and the error rollback, so each of them
     * sees the others' changes.
     */
    private Page page = new Page();
    private User user;

    @Override
    protected int getLayout() {
        return R.layout.tjjifen_activity_user_integral_detail;
    }

    @Override
    protected void initEventAndData() {
        // Views must be found before listeners are attached, and before initData's callbacks use
        // mRefreshLayout.
        initView();
        initEvent();
        mRefreshLayout.showLoading();
        initData();
    }


    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyIntegralListAdapter(mContext, mContentList);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from the first page.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; onError undoes this step.
                page.nextPage();
                initData();
            }
        });
    }

    private void initData() {
        user = User.getInstance();
        // With no user, nothing is requested, and the loading state shown in initEventAndData
        // stays, since only the callbacks hide it.
        if (user == null) return;
        try {
            JiFengApi.getScoreListByMemberId(page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    mRefreshLayout.hideLoading();
                    ScoreListByMemberIdBean scoreListByMemberIdBean = new Gson().fromJson(s, ScoreListByMemberIdBean.class);
                    // A null bean or a null data block leaves the list untouched; the refresh and
                    // load-more indicators are still finished in onFinished.
                    if (scoreListByMemberIdBean != null) {
                        ScoreListByMemberIdBean.DataBean data = scoreListByMemberIdBean.getData();
                        if (data != null) {
                            List<ScoreListByMemberIdBean.DataBean.ListBean> list = data.getList();
                            SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, mContentList);

                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    mRefreshLayout.hideLoading();
                    mRefreshLayout.finishRefreshAndLoadMore();
                    // A failed load more steps the page back, so the next load more asks for it
                    // again.
                    page.rollBackPage();
                }

                @Override
                public void onCancelled(CancelledException e) {
                    mRefreshLayout.finishRefreshAndLoadMore();
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel, so the indicators
                    // stop in every outcome.
                    mRefreshLayout.finishRefreshAndLoadMore();

                }
            });
        } catch (Throwable throwable) {
            // Exceptions thrown while issuing the request are printed and otherwise ignored.
            throwable.printStackTrace();
        }
    }

    @Override
    protected void initStatusBar() {
        // A white status bar needs dark icons and text to stay readable.
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.white))
                .statusBarDarkFont(true)
                .init();
    }
}
