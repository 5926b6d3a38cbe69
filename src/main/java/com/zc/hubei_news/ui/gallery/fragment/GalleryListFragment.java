/*
 * Shows one column's gallery contents in a pull-to-refresh, load-more list, requesting 20 items
 * per page. Pull-down and empty-view clicks reset the shared Page to the first page, and load-more
 * advances it. Each path then calls requestData, which issues one request with a new callback over
 * the same list, page and views. The callback parses the items and the column's template style,
 * chooses the layout manager on the first page, then replaces or extends the shared list and
 * rebinds the adapter. refresh lets outside code scroll to the top and start the refresh layout's
 * automatic refresh.
 */
package com.zc.hubei_news.ui.gallery.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.MainTabClickRefreshHelper;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.gallery.adapter.GalleryListAdapter;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 图集布局
 */
@ContentView(R.layout.refresh_layout_loadmore_recyclerview)
public class GalleryListFragment extends BaseFragment {

    /**
     * These views are filled by injection from the content layout and exist only once the view is
     * created, which is why refresh null-checks them.
     */
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    /**
     * The adapter and every refresh callback share this list by reference, so edits here are what
     * the list shows after notifyDataSetChanged.
     */
    List<Content> mContentList = new ArrayList<>();
    private int columnId;
    private GalleryListAdapter adapter;
    /**
     * This is the single paging cursor for all requests; refresh, load-more, the empty view and
     * the callbacks all read or move it.
     */
    private Page page = new Page();

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public static GalleryListFragment newInstance(int columnId) {
        GalleryListFragment fragment = new GalleryListFragment();
        Bundle args = new Bundle();
        // The id goes both into the arguments, which survive fragment recreation, and straight
        // into the field.
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        fragment.setColumnId(columnId);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A value from the arguments overrides any value set through setColumnId.
        if (getArguments() != null && getArguments().containsKey("columnId")) {
            columnId = getArguments().getInt("columnId");
        }
        // The page size must be set before the first request, because the same Page object is sent
        // with every call.
        page.setPageSize(20);
        // init must come first, because requestData's callback uses the adapter created there.
        init();
        requestData();
    }

    private void init() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes onRefreshSuccess replace the list instead of
                // appending to it.
                page.setFirstPage();
                requestData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });

        adapter = new GalleryListAdapter(context, mContentList);
        mRecyclerView.setAdapter(adapter);
    }

    private void requestData() {
        RefreshCallbackHellper callBack = new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onSuccess(String data) {
                // Only first-page responses end the tab refresh started in refresh(); load-more
                // responses leave it alone.
                if (GalleryListFragment.this.page.isFirstPage()) {
                    MainTabClickRefreshHelper.stopRefresh(GalleryListFragment.this);
                }
                super.onSuccess(data);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (GalleryListFragment.this.page.isFirstPage()) {
                    MainTabClickRefreshHelper.stopRefresh(GalleryListFragment.this);
                }
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onRefreshSuccess(String result) {
                List<Content> list;
                list = JsonParser.getColumnHomePageData(result);
                try {
                    // The template style comes from the same response; if the templateStyle object
                    // is missing, the JSONException is caught below and the adapter keeps its
                    // previous style and layout manager.
                    String templateStyle = JsonParser.filterData(result).getJSONObject("templateStyle").toString();
                    ColumnTemplateStyleData templateStyles = JsonParser.gson.fromJson(templateStyle, ColumnTemplateStyleData.class);
                    // The gallery field is overwritten with a fixed value, so whatever the server
                    // sent for it is replaced; the other style fields are kept.
                    templateStyles.setGallery("1_6_6");
                    GalleryListFragment.this.adapter.setTemplateStyle(templateStyles);
                    // The layout manager is set only on the first page, a two-column grid for
                    // style 3 and a vertical list otherwise, so later pages keep the same layout.
                    if (GalleryListFragment.this.page.isFirstPage()) {
                        if (StyleType.typeTheme(templateStyles.getGallery()) == StyleType.GALLERY_STYLE_3) {
                            GalleryListFragment.this.mRecyclerView.setLayoutManager(new GridLayoutManager(GalleryListFragment.this.context, 2));
                        } else {
                            GalleryListFragment.this.mRecyclerView.setLayoutManager(new LinearLayoutManager(GalleryListFragment.this.getContext()));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On the first page the no-more-data flag is cleared so load-more works again; an
                // empty first page leaves the old items in place instead of clearing them.
                if (GalleryListFragment.this.page.isFirstPage()) {
                    GalleryListFragment.this.mRefreshLayout.setNoMoreData(false);
                    if (list != null && list.size() != 0) {
                        GalleryListFragment.this.mContentList.clear();
                        GalleryListFragment.this.mContentList.addAll(list);
                    }
                } else {
                    // On later pages an empty result stops load-more; for a column of 45 items,
                    // pages of 20, 20 and 5 arrive and the empty fourth page ends paging.
                    if (list == null || list.size() == 0) {
                        GalleryListFragment.this.mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        GalleryListFragment.this.mContentList.addAll(list);
                    }
                }

                // A full rebind is used because the first page replaces the items rather than
                // appending to them.
                GalleryListFragment.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onEmptyViewClick(View view) {
                // Retrying from the empty view always restarts at the first page, so the list is
                // rebuilt rather than extended.
                GalleryListFragment.this.page.setFirstPage();
                requestData();
            }
        };
        // The page's current number and size select which slice the server returns.
        Api.getColumnHomePageData(columnId, page, callBack);
    }

    public void refresh() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        // autoRefresh returns true only when it actually starts a refresh, so the tab helper is
        // started only then; the first-page onSuccess or onError stops it.
        if (mRefreshLayout != null && mRefreshLayout.autoRefresh()) {
            MainTabClickRefreshHelper.startRefresh(this);
        }
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Content content = adapter.getItem(position);
            if (content != null) {
                OpenHandler.openContent(context, content);
            }
        }
    };
}
