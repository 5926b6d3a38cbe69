/*
 * Shows the child channels of one parent column as a four-column grid and opens a tapped column
 * through OpenHandler. The parent id comes from the arguments or setColumnId. getColumns fetches
 * the children using that id and the node code from ConfigKeep, then replaces the adapter's list.
 * Pull-to-refresh calls getColumns again. Load-more is off because one response fills the grid.
 */
package com.zc.hubei_news.ui.composite;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.composite.adapter.MuColumnAdapter;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.view.LoadMoreRecyclerView;
import com.zc.hubei_news.view.MyGridLayoutManager;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.old_common_loadmore_recyclerview)
public class MultipleColumnFragment extends BaseFragment implements ImageLoaderInterface {

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    /**
     * Parent column whose children are listed; newInstance sets it both directly and in the
     * arguments.
     */
    private int columnId;

    private MuColumnAdapter adapter;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public static MultipleColumnFragment newInstance(int columnId) {
        MultipleColumnFragment fragment = new MultipleColumnFragment();
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        fragment.setColumnId(columnId);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The containsKey check keeps a setter-provided id when the arguments lack the key,
        // instead of getInt's default of 0.
        if (getArguments() != null && getArguments().containsKey("columnId")) {
            columnId = getArguments().getInt("columnId");
        }

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        // No paging, because the whole child list comes in one call.
        recyclerView.setLoadMoreEnable(false);
        // Four columns per row, so twelve channels fill three rows.
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new SpacesItemDecoration(8));

        adapter = new MuColumnAdapter(getLifecycleActivity());
        recyclerView.setAdapter(adapter);

        getColumns();
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {

            // The null check skips positions with no column instead of opening an empty one.
            Column column = adapter.getItem(position);
            if (column != null) {
                OpenHandler.openMultipleColumn(getLifecycleActivity(), column);
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {

            getColumns();
        }
    };

    private void getColumns() {

        Api.listChannelByParentId(columnId, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                try {
                    List<Column> columnList = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
                    // An empty or null parse result leaves the current grid as it is, so a failed
                    // refresh does not blank the screen.
                    if (columnList != null && columnList.size() > 0) {
                        adapter.setColumns(columnList);
                        adapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    // Parse failures are only logged; the grid keeps its previous items.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                // xUtils calls onFinished after success, error or cancel; the null check covers a
                // callback that arrives when the view is no longer set.
                if (swipeRefreshLayout == null) {
                    return;
                }

                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


}
