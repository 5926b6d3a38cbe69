/*
 * Shows the child columns of the HOME_BIANMIN_ID parent column as a three-column grid using the
 * same adapter and layout as the reading page. getColumns both loads the page and handles
 * pull-to-refresh. A reply that fails to parse keeps the old grid and shows a toast.
 */
package com.zc.hubei_news.ui.bianmin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.find.AttentionFragment;
import com.zc.hubei_news.ui.yuedu.adapter.YueDuListAdapter;
import com.zc.hubei_news.view.MyGridLayoutManager;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 便民：便民栏目（AttentionFragment.HOME_BIANMIN_ID）的子栏目九宫格，与悦读页同样的布局和列表
 */
@ContentView(R.layout.activity_yuedu_main)
public class BianMinMainActivity extends BaseActivity {
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    @ViewInject(R.id.title)
    private TextView titieView;

    private YueDuListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titieView.setText("便民");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses the same request as the first load, replacing the whole column
                // list.
                getColumns();
            }
        });
        adapter = new YueDuListAdapter(this);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new MyGridLayoutManager(this, 3));
        // The 10 spacing passed to SpacesItemDecoration applies to every grid cell.
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
        getColumns();
    }

    @Event(R.id.back)
    private void backClick(View v) {
        finish();
    }

    private void getColumns() {
        Api.listChannelByParentId(AttentionFragment.HOME_BIANMIN_ID, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Columns are parsed against the current node code. On a JSONException the
                    // adapter keeps its previous list.
                    List<Column> columnList = JsonParser.listSubscribeColumn(s, AppConfigKeep.getNodeCode());
                    adapter.setColumnList(columnList);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onFinished() {
                // Ending a request hides the first-load overlay and stops the refresh spinner.
                loading_layout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
