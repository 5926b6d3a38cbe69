/*
 * Lists the child columns of one column as nested sections in a pull-to-refresh recycler with
 * load-more switched off. newInstance stores the column id. onViewCreated restores the id from
 * saved state when there is one, wires the list and calls getColumns. The callback hands the
 * parsed children to MuNestingColumnAdapter, and onFinished stops the spinner.
 */
package com.zc.hubei_news.ui.composite;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.composite.adapter.MuNestingColumnAdapter;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//三级栏目
@ContentView(R.layout.old_common_loadmore_recyclerview)
public class MultipleThreeColumnFragment extends BaseFragment implements ImageLoaderInterface {

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    private MuNestingColumnAdapter adapter;
    /**
     * Must be set before onViewCreated runs; newInstance does this. It is kept in the saved
     * instance state so a recreated fragment keeps the same column.
     */
    private int columnId;

    /**
     * Plain setter used by newInstance; it has no effect once onViewCreated has issued the
     * request.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * Builds the fragment and stores the column id before it is attached.
     */
    public static MultipleThreeColumnFragment newInstance(int columnVal) {
        MultipleThreeColumnFragment fragment = new MultipleThreeColumnFragment();
        fragment.setColumnId(columnVal);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored id overrides the one newInstance set; if the key is absent, the current
        // columnId is kept as the default.
        if (savedInstanceState != null) {
            columnId = savedInstanceState.getInt("columnId", columnId);
        }
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setHasFixedSize(false);
        // getChildrenByParentId takes no page, so load-more is switched off and only pull refresh
        // remains.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        adapter = new MuNestingColumnAdapter(this.getLifecycleActivity());
        recyclerView.setAdapter(adapter);
        getColumns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onViewCreated reads back.
        outState.putInt("columnId", columnId);
    }


    private void getColumns() {
        Api.getChildrenByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    List<Column> columns = JsonParser.getChildrenByParentId(s, ConfigKeep.getNodeCode());
                    // A null or empty result leaves the adapter's previous columns in place, so a
                    // refresh that returns nothing keeps the old list on screen.
                    if (columns != null && columns.size() > 0) {
                        adapter.setColumns(columns);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Stops the refresh spinner after success, error or cancellation, once the layout
                // field is set.
                if (swipeRefreshLayout == null) return;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * A refresh only refetches the children; there is no page cursor to reset.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getColumns();
        }
    };
}
