/*
 * Shows the child columns of one parent video column as a two-column grid, loaded from the server.
 * Tapping an item opens VideoChildListActivity for that child column. The parent id comes from the
 * arguments set in newInstance. init wires the grid and adapter and reads nodeCode, and then
 * getVideoColumn fetches the list. init must run first because the fetch callback uses both
 * adapter and nodeCode. Pull-to-refresh reruns the same fetch.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.video.activity.VideoChildListActivity;
import com.zc.hubei_news.ui.video.adapter.ChildTabAdapter;
import com.zc.hubei_news.view.MyGridLayoutManager;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频子栏目列表
 */
@ContentView(R.layout.common_base_recyclerview)
public class ChildTabFragment extends BaseFragment {
    /**
     * Parent column id sent to the server. It is set by setColumnId and then overwritten from the
     * "column_id" argument, and it stays 0 if neither is given.
     */
    private int column_id;
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;
    private ChildTabAdapter adapter;
    private List<Column> columns;

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    private String nodeCode;
    public void setColumnId(int columnId) {
        this.column_id = columnId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the arguments Bundle is restored when the system recreates the fragment, so the id
        // is read from it here rather than relying on the setter.
        if (getArguments() != null && getArguments().containsKey("column_id")) {
            column_id = getArguments().getInt("column_id");
        }
        init();
        getVideoColumn();
    }

    public static ChildTabFragment newInstance(int columnId) {
        ChildTabFragment childTabFragment = new ChildTabFragment();
        Bundle args = new Bundle();
        args.putInt("column_id", columnId);
        childTabFragment.setArguments(args);
        // The field and the argument are both set, so the id is available before onViewCreated as
        // well as after recreation.
        childTabFragment.setColumnId(columnId);
        return childTabFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        nodeCode = ConfigKeep.getNodeCode();
        adapter = new ChildTabAdapter(getLifecycleActivity());
        adapter.setItemClickListener(new ItemClickListener());
        recyclerView.setHasFixedSize(false);
        // Two equal columns, with SpacesItemDecoration(10) adding the gaps between items.
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
    }

    //获取视频子栏目列表
    private void getVideoColumn() {
        Api.listChannelByParentId(column_id, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // A parse or adapter exception is caught and printed, so a bad response leaves
                    // the previously shown list as it was.
                    columns = JsonParser.listChannelByParentId(s,nodeCode);
                    adapter.setColumnList(columns);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors and cancellation change nothing here; onFinished still stops the refresh
            // spinner.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // The view-injected layout is checked for null before use, because the callback
                // can arrive when it is not set.
                if(swipeRefreshLayout == null){
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getVideoColumn();
        }
    };

    //item 点击事件
    public class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
           // The adapter tags each item view with its Column. An untagged view opens nothing, but
           // the click is still tracked.
           Column column = (Column) view.getTag();
            if (column != null) {
                    Intent intent = new Intent(getLifecycleActivity(), VideoChildListActivity.class);
                    intent.putExtra("columnId", column.getId());
                    intent.putExtra("columnName", column.getName());
                    intent.putExtra("existSubcolumn",column.isExistSubcolumn());
                    getLifecycleActivity().startActivity(intent);
            }
            ClickTracker.trackViewOnClick(view);
        }
    }


}
