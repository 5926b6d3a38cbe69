/*
 * Shows the sub-channels of channel 561 as a three-column grid with pull-to-refresh. onCreate
 * wires the views through init and then sends the first request, and every later request comes
 * from the refresh listener. Both paths run getVideoColumn. On success its callback replaces the
 * adapter's list and redraws it. Its onFinished always hides the loading overlay and stops the
 * refresh spinner, whether or not the load worked.
 */
package com.zc.hubei_news.ui.yuedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.yuedu.adapter.YueDuListAdapter;
import com.zc.hubei_news.view.MyGridLayoutManager;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_yuedu_main)
public class YueDuMainActivity extends BaseActivity
{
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
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // init must run before the first request, because the callback writes into the adapter
        // that init creates.
        init();

        getVideoColumn();
    }

    private void init()
    {
        titieView.setText("悦读");

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        // The adapter keeps its default type 0, so every cell uses the main-list item layout
        // rather than the secondary one.
        adapter = new YueDuListAdapter(this);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new MyGridLayoutManager(this,3));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
    }

    @Event(R.id.back)
    private void backClick(View v)
    {
        finish();
    }

    /**
     * Pulling down repeats the same request, and the new result replaces the whole list instead of
     * being appended to it.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener()
    {
        @Override
        public void onRefresh()
        {
            getVideoColumn();
        }
    };

    /**
     * 获取子栏目
     */
    private void getVideoColumn()
    {
        Api.listChannelByParentId(561, new CallBack<String>()
        {
            @Override
            public void onSuccess(String s)
            {
                try
                {
                    // Parsing is given the current node code from AppConfigKeep. On a
                    // JSONException the old list stays on screen and only a toast is shown.
                    List<Column> columnList = JsonParser.listSubscribeColumn(s, AppConfigKeep.getNodeCode());

                    adapter.setColumnList(columnList);
                    adapter.notifyDataSetChanged();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(YueDuMainActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished()
            {
                // Runs after success and failure alike, so neither the overlay nor the spinner
                // stays up once the request ends.
                loading_layout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
