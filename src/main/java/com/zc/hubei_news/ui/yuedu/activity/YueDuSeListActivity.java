/*
 * Lists the children of one column, passed in as the "column" extra, as a single-column list with
 * pull-to-refresh. YueDuListAdapter opens it when a tapped column has sub-columns, so screens can
 * nest several levels deep. init reads the column and configures the adapter. getVideoColumn then
 * asks for the channels whose parent is that column's id and swaps the result into the adapter.
 * Its onFinished always clears the loading overlay and the refresh spinner.
 */
package com.zc.hubei_news.ui.yuedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_yuedu_main)
public class YueDuSeListActivity extends BaseActivity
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

    /**
     * The parent column whose children this screen shows. It is read once in init and used as the
     * request's parent id on every load or refresh.
     */
    private Column column;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        init();

        // Must follow init, which sets column from the intent before its id is read here.
        getVideoColumn();
    }

    private void init()
    {
        column = (Column) getIntent().getSerializableExtra("column");
        // The title is taken from the column's name only when the extra is present.
        if(column != null){
            titieView.setText(column.getName());
        }


        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        adapter = new YueDuListAdapter(this);
        // Type 1 makes the adapter inflate the secondary item layout for every row. It is set
        // before the adapter is attached, so no row is ever built with the main layout.
        adapter.setType(1);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
    }

    @Event(R.id.back)
    private void backClick(View v)
    {
        finish();
    }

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
        Api.listChannelByParentId(column.getId(), new CallBack<String>()
        {
            @Override
            public void onSuccess(String s)
            {
                try
                {
                    // Parses the same way as the main screen. On failure the previous list is kept
                    // and a toast is shown.
                    List<Column> columnList = JsonParser.listSubscribeColumn(s, AppConfigKeep.getNodeCode());

                    adapter.setColumnList(columnList);
                    adapter.notifyDataSetChanged();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(YueDuSeListActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinished()
            {
                loading_layout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
