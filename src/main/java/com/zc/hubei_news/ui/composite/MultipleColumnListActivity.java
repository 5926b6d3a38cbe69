/*
 * Shows one column's content in a pull-to-refresh, load-more list, topped by a header that holds a
 * top-content banner and a grid of child columns. init wires the listeners and adapters, then
 * starts two independent requests. getColumns fills the grid from the column's child channels.
 * requestData fetches a page of content through the shared Page cursor. A pull refresh resets the
 * page and repeats both requests, while load-more advances the page and requests content only; the
 * first-page response also supplies the share URL used by the share button.
 */
package com.zc.hubei_news.ui.composite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.handler.CallbackHandle;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.viewholder.TopViewHolder;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;
import com.tj.tjbase.customview.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;
import com.zc.hubei_news.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 栏目底下的列表数据的单独显示
 */
@ContentView(R.layout.activity_mul_more_column)
public class MultipleColumnListActivity extends BaseActivity implements ImageLoaderInterface {

    /**
     * Intent extra key under which the caller passes a serializable Column. The title, both
     * requests and the share dialog all use that column.
     */
    public final static String EXTRA_COTLUMN = "column";

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.title)
    private TextView title;
    private NewsListAdapter adapter;
    /**
     * Paging cursor shared by requestData, the load-more listener and the refresh listener;
     * CallbackHandle also receives it.
     */
    private Page page = new Page();
    private Column column;
    private MyGridView column_grid;
    private ColumnAdapter colAdapter;
    /**
     * Child columns shown in the grid. getColumns replaces this reference with the parsed list,
     * and ColumnAdapter and GridItemClickListener read it by position.
     */
    private List<Column> columns = new ArrayList<Column>();
    private TopViewHolder holder;
    /**
     * Banner part inside topView. First-page results show or hide it, while topView as a whole
     * becomes the recycler header.
     */
    private View headerView = null;
    private LayoutInflater inflater;
    private View topView;
    /**
     * Share link read from the first-page response; as an object field it is null until that
     * response has been parsed.
     */
    private String shareURL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        column = (Column) getIntent().getSerializableExtra(EXTRA_COTLUMN);
        if (column != null) {
            title.setText(column.getName());
        }
        // Kept for ColumnAdapter.getView, which inflates grid cells with it.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemDivider(this.context, R.drawable.item_divider));
        // The adapter gets mContentList, which is already non-null here because field initializers
        // run when the activity is constructed, before onCreate.
        adapter = new NewsListAdapter(this.context, mContentList);
        // Adapter clicks index mContentList directly. The recycler's own item listener goes
        // through adapter.getItem with a null check instead.
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Content c = mContentList.get(position);
                OpenHandler.openContent(view.getContext(), c);
            }
        });
        ToastUtils.showToast("需要修改适配器");
        recyclerView.setAdapter(adapter);
        // Inflated without a parent, topView is only attached to the list when requestData passes
        // it to setHeaderView on the first page.
        topView = LayoutInflater.from(this).inflate(R.layout.include_mul_column_topview, null);
        headerView = topView.findViewById(R.id.top_img_view);
        holder = new TopViewHolder(headerView, context);
        column_grid = (MyGridView) topView.findViewById(R.id.column_grid);
        colAdapter = new ColumnAdapter();
        column_grid.setAdapter(colAdapter);
        column_grid.setOnItemClickListener(new GridItemClickListener());
        // The two requests run independently, so the grid and the list may be filled in either
        // order.
        getColumns();
        requestData();
    }

    /**
     * One handler serves both buttons. Back closes the screen. Any other id builds a new Content
     * from the column's name, image and shareURL, then opens the share dialog with card options.
     */
    @Event({R.id.back, R.id.share})
    private void onClickBack(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else {
            if (column != null) {
                Content content = new Content();
                content.setTitle(column.getName());
                content.setImgUrl(column.getColumn_img());
                content.setShareUrl(shareURL);
                OpenHandler.openShareDialog(this, content, ShareItem.getSimpleShareListWithCard());
            }
        }
    }


    /**
     * Fetches the current column's child channels, filtered by the node code, and sizes the grid
     * to at most four per row. For example, 2 children give 2 grid columns, and 7 children give 4
     * columns over 2 rows.
     */
    private void getColumns() {
        Api.listChannelByParentId(this.column.getId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Clears the list the adapter currently reads; columns is then pointed at the
                    // newly parsed list.
                    colAdapter.clearList();
                    columns = JsonParser.listChannelByParentId(s, ConfigKeep.getNodeCode());
                    // A null or empty result hides the grid entirely.
                    if (columns != null && columns.size() > 0) {
                        column_grid.setVisibility(View.VISIBLE);
                        if (columns.size() >= 4) {
                            column_grid.setNumColumns(4);
                        } else {
                            column_grid.setNumColumns(columns.size());
                        }


                    } else {
                        column_grid.setVisibility(View.GONE);
                    }
                    // Runs in both branches, so the grid redraws against whichever list columns
                    // now holds.
                    colAdapter.notifyDataSetChanged();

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
                // Stops the refresh spinner whether the request succeeded, failed or was
                // cancelled, once the layout field is set.
                if (swipeRefreshLayout == null) return;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Requests the page that page currently points at. CallbackHandle gets the refresh layout,
     * recycler and page, and its onSuccess runs before the page-specific handling below.
     */
    private void requestData() {
        CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // Only the first page sets the banner, the share URL and the header, so each
                    // refresh rebuilds them.
                    if (page.isFirstPage()) {
                        List<Content> topContents = JsonParser.getColumnHomePageDataForTop(s);
                        // Parsed before the banner check. An exception here jumps to the catch,
                        // which skips the header setup and the list update.
                        shareURL = JsonParser.filterData(s).getString("shareURL");
                        if (topContents!=null&& topContents.size()>0){
                            holder.setup(topContents);
                            headerView.setVisibility(View.VISIBLE);
                        }else{
                            headerView.setVisibility(View.GONE);
                        }
                        recyclerView.setHeaderView(topView);
                    }

                    // The page's items go to the recycler's notifyMoreFinish, after the adapter
                    // has been notified.
                    List<Content> contents = JsonParser.getColumnHomePageData(s);
                    adapter.notifyDataSetChanged();
                    if (recyclerView != null) {
                        recyclerView.notifyMoreFinish(contents);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The column id and the page together select which slice of data the server returns.
        Api.getColumnHomePageData(column.getId(), this.page, callback);
    }

    /**
     * Backing list of the news adapter; adapter clicks read from it by position.
     */
    List<Content> mContentList = new ArrayList<Content>();
    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Content c = adapter.getItem(position);
            if (c != null) {
                OpenHandler.openContent(context, c);
            }
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener=new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advancing before the call makes requestData ask for the following page; after the
            // first page loads, reaching the end requests the second.
            page.nextPage();
            requestData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to the first page makes requestData's first-page branch rebuild the
            // header, and getColumns reloads the grid alongside it.
            page.setFirstPage();
            getColumns();
            requestData();
        }
    };

    /**
     * Reads the activity's columns field at call time, not a copy, so getColumns' reassignment
     * shows up on the next notify.
     */
    class ColumnAdapter extends BaseAdapter implements ImageLoaderInterface {

        @Override
        public int getCount() {
            if (columns != null) {
                return columns.size();
            }
            return 0;
        }

        /**
         * Empties the current list object in place and does not replace the reference.
         */
        public void clearList() {
            if (columns != null) {
                columns.clear();
            }
        }

        @Override
        public Object getItem(int position) {
            if (columns == null) {
                return null;
            }
            // position must lie within the list, or get throws.
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView and its tagged holder, so each cell view is inflated once and
            // then recycled.
            ViewHoder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_weibolist, null);
                holder = new ViewHoder();
                holder.column_img = (ImageView) convertView.findViewById(R.id.iv_compereitem_icon);
                holder.column_name = (TextView) convertView.findViewById(R.id.tv_compereitem_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHoder) convertView.getTag();
            }
            Column column = columns.get(position);
            if (column != null) {
                holder.column_name.setText(column.getName());
                // imageLoader and options come from ImageLoaderInterface, which ColumnAdapter also
                // implements.
                imageLoader.displayImage(column.getColumn_img(), holder.column_img, options);
            }
            return convertView;
        }

        class ViewHoder {
            private ImageView column_img;
            private TextView column_name;
        }
    }

    /**
     * Hands the tapped child column to OpenHandler.openMultipleContent, then reports the click to
     * ClickTracker even when the column entry is null.
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Column column = columns.get(position);
            if (column != null) {
                OpenHandler.openMultipleContent(MultipleColumnListActivity.this, column);
            }
            ClickTracker.trackListView(parent, view, position);
        }
    }
}
