/*
 * Shows a list of hot content items for the configured node code, with pull-to-refresh and a
 * tap-to-retry empty view. initEventAndData builds the views and the Page object, shows the
 * loading layout and starts the first request. The loadData success callback uses the page to
 * decide whether the parsed list replaces the adapter data or is appended. It also decides whether
 * an empty result shows the empty view or ends load-more. onFinished then stops both refresh
 * animations and hides the loading layout.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.HotNewBean;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.NewHotAdapter;

import org.xutils.common.Callback;

/**
 * 功能: 热点
 */
public class NewHotActivity extends BaseActivityByDust implements View.OnClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout layout_no_data;
    private NewHotAdapter adapter;
    /**
     * Created in initView, so it stays null until then; here it only tells the callback whether
     * the current request is for the first page.
     */
    private Page page;
    private View layout_loading;

    @Override
    protected int getLayout() {
        return R.layout.activity_hot_new;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // initView must run first, because it creates page and finds layout_loading, and both are
        // used on the next lines.
        layout_loading.setVisibility(View.VISIBLE);
        page.setFirstPage();
        loadData();
    }

    /**
     * 数据
     */
    private void loadData() {
        // Only the node code from ConfigKeep is sent with the request.
        Api.contentPushListNew(ConfigKeep.getNodeCode(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The loading layout is hidden as soon as a response arrives, before parsing.
                    layout_loading.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    HotNewBean hotNewBean = gson.fromJson(result, HotNewBean.class);
                    // A suc of 1 with a non-null list shows data; on the first page it also hides
                    // the empty view and replaces the adapter contents, and on later pages the
                    // list is appended.
                    if (hotNewBean.getSuc() == 1) {
                        if (hotNewBean.getList() != null) {
                            if (page.isFirstPage()) {
                                layout_no_data.setVisibility(View.GONE);
                                adapter.setDataList(hotNewBean.getList());
                            } else {
                                adapter.addDataList(hotNewBean.getList());
                            }
                        } else {
                            // A null list, like a suc other than 1 below, shows the empty view on
                            // the first page and marks load-more as having no more data on later
                            // pages.
                            if (page.isFirstPage()) {
                                layout_no_data.setVisibility(View.VISIBLE);
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        if (page.isFirstPage()) {
                            layout_no_data.setVisibility(View.VISIBLE);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure shows the empty view, whichever page was requested.
                    layout_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Errors on later pages leave the current rows in place without showing the empty
                // view.
                if (page.isFirstPage()) {
                    layout_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                layout_loading.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        page = new Page();
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        layout_loading = findViewById(R.id.layout_loading);
        layout_no_data = findViewById(R.id.layout_no_data);
        layout_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view restarts at the first page with the loading layout
                // shown.
                page.setFirstPage();
                layout_loading.setVisibility(View.VISIBLE);
                loadData();
                ClickTracker.trackViewOnClick(v);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Load-more is turned off here, so while it stays off only pull-to-refresh triggers
        // reloads; the load-more listener below steps the page forward if it is ever enabled.
        mRefreshLayout.setEnableLoadMore(false);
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
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewHotAdapter();
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    protected void initStatusBar() {
        // ImmersionBar fits the view with id status_bar_view to the status bar.
        ImmersionBar.with(this).titleBar(R.id.status_bar_view).init();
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
        TJAppProviderImplWrap.getInstance().myPageView("热点", "24小时热点", inTime);
    }
}
