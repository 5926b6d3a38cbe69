/*
 * Shows the signed-in member's points orders in a pull-to-refresh list. init builds the views, the
 * Page and an adapter bound to orderList before the first request is sent. A pull-to-refresh
 * resets the page and a load more advances it, and each then calls the same request. A successful
 * response is parsed with Gson and handed, with the page, adapter and shared orderList, to
 * SmartRefreshHelp.showListData. Tapping a row opens OrderDetailActivity with that order's id.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyOrderListAdapter;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.http.JiFengApi;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MyOrderListActivity extends JBaseActivity {

    private MyOrderListAdapter adapter;
    /**
     * The same list instance is given to the adapter and passed to showListData on every response,
     * so it must not be replaced by a new list.
     */
    private List<IntegralOrderListBean.DataBean.Order> orderList = new ArrayList<>();
    private SmartRefreshView smartRefreshView;
    /**
     * Created in init and moved by the refresh and load-more handlers, so it holds the page the
     * next request asks for.
     */
    private Page page;
    private TextView title;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integral_orderlist;
    }

    @Override
    protected void initEventAndData() {
        // init has to run first, because the request and its callbacks use page and
        // smartRefreshView.
        init();
        listOrderFormByMerchantId();
    }

    private void listOrderFormByMerchantId() {

        JiFengApi.listOrderFormByMemberId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The spinner is stopped on failure as well, so the refresh view does not stay in
                // its loading state.
                SmartRefreshHelp.finishRefresh(smartRefreshView);
                // A failed load more steps the page back, so the next load more asks for it again.
                page.rollBackPage();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                SmartRefreshHelp.finishRefresh(smartRefreshView);
                IntegralOrderListBean integralOrderListBean = new Gson().fromJson(result, IntegralOrderListBean.class);
                IntegralOrderListBean.DataBean data = integralOrderListBean.getData();
                // If data or its list is absent, nothing reaches showListData, and only the
                // refresh indicator is stopped.
                if (data != null) {
                    List<IntegralOrderListBean.DataBean.Order> list = data.getList();
                    if (list != null) {
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, list, orderList);
                    }
                }
            }
        });
    }

    private void init() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        title = (JTextView) findViewById(R.id.title);
        smartRefreshView = findViewById(R.id.smartRefreshView);
        title.setText("我的订单");
        page = new Page();

        adapter = new MyOrderListAdapter(orderList);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset before the request, so a pull-to-refresh always asks for the
                // first page.
                page.setFirstPage();
                listOrderFormByMerchantId();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed request rolls it back in
                // onError.
                page.nextPage();
                listOrderFormByMerchantId();
            }
        });

        smartRefreshView.getRecyclerView().setHasFixedSize(true);
        smartRefreshView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        smartRefreshView.getRecyclerView().setAdapter(adapter);

        adapter.setOnItemClickListener(new MyOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // getItem may return null, and then the tap does nothing.
                IntegralOrderListBean.DataBean.Order order = adapter.getItem(position);
                if (order != null) {
                    Intent intent = new Intent(MyOrderListActivity.this, OrderDetailActivity.class);
                    // OrderDetailActivity reads the order under the "orderFormId" key, which
                    // OrderCommitActivity also uses.
                    intent.putExtra("orderFormId", order.getId());
                    startActivity(intent);
                }
            }
        });

    }
}
