/*
 * Shows a two-column grid of short videos for either a channel id or a source name, paged through
 * Api.getShortVideoIndexData. initEventAndData reads the intent and builds the views, then calls
 * autoRefresh; its refresh listener resets the shared Page and calls loadData, and load-more
 * advances the same Page. On a first page loadData's callback replaces mShortVideoList, on later
 * pages it appends, and it updates the header with the source name and total. Tapping an item
 * opens ShortVideoIndexDataDetailActivity with a copy of the list, the tapped position and the
 * current page number, so that screen can keep paging.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjjifeng.view.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.shortVideo.adapter.ShortVideoListAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBeanData;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ShortVideoIndexDataActivity extends BaseActivityByDust {

    /**
     * 频道id
     */
    private static final String KEY_BUNDLE_COLUMN_ID = "column_id";
    private static final String KEY_BUNDLE_SOURCE_NAME = "source_name";
    private static final String KEY_BUNDLE_COLUMN_NAME = "column_name";
    private SmartRefreshView mRefreshView;
    /**
     * Shared by refresh, load-more, the error rollback and the detail launch; whether it is on its
     * first page decides if a response replaces or extends the list.
     */
    private Page page = new Page();
    /**
     * 频道id，columnId 为 -1 时使用 sourceName
     */
    private int columnId;
    private String sourceName;
    private String columnName;
    /**
     * The list the adapter renders; it is only changed inside loadData's callback, each time
     * followed by notifyDataSetChanged.
     */
    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private ShortVideoListAdapter mShortVideoListAdapter;
    private ViewGroup listHeader;
    private TextView tvSourceName;
    private TextView tvVideoCount;

    /**
     * Starts by channel id only; sourceName and columnName stay null, so the title falls back to
     * the default.
     */
    public static void start(Context context, int columnId) {
        Intent starter = new Intent(context, ShortVideoIndexDataActivity.class);
        starter.putExtra(KEY_BUNDLE_COLUMN_ID, columnId);
        context.startActivity(starter);
    }

    /**
     * Starts by source only; columnId then defaults to -1 in initIntent, so the request depends on
     * sourceName.
     */
    public static void start(Context context, String sourceName) {
        Intent starter = new Intent(context, ShortVideoIndexDataActivity.class);
        starter.putExtra(KEY_BUNDLE_SOURCE_NAME, sourceName);
        context.startActivity(starter);
    }

    public static void start(Context context, String sourceName, String columnName) {
        Intent starter = new Intent(context, ShortVideoIndexDataActivity.class);
        starter.putExtra(KEY_BUNDLE_SOURCE_NAME, sourceName);
        starter.putExtra(KEY_BUNDLE_COLUMN_NAME, columnName);
        context.startActivity(starter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_list;
    }

    @Override
    protected void initEventAndData() {
        // initIntent runs first because initView reads columnName for the title, and the listener
        // that autoRefresh fires is installed in initView.
        initIntent(getIntent());
        initView();
        mRefreshView.hideStatusView();
        // autoRefresh fires the onRefresh listener set in initView, which performs the first load;
        // no separate initial request is made.
        mRefreshView.getSmartRefreshLayout().autoRefresh();
    }

    private void initIntent(Intent intent) {
        this.columnId = intent.getIntExtra(KEY_BUNDLE_COLUMN_ID, -1);
        this.sourceName = intent.getStringExtra(KEY_BUNDLE_SOURCE_NAME);
        this.columnName = intent.getStringExtra(KEY_BUNDLE_COLUMN_NAME);
        // A request needs either a channel id or a non-empty source name; when both are missing
        // the screen shows a toast and finishes.
        if (this.columnId == -1 && TextUtils.isEmpty(this.sourceName)) {
            ToastUtils.showToast("参数异常");
            finish();
        }
    }

    private void initView() {
        TextView userHeaderText = findViewById(R.id.userHeaderText);
        // An empty or null columnName gives the fixed title instead.
        userHeaderText.setText(TextUtils.isEmpty(this.columnName) ? "短视频": columnName);
        View userHeaderBack = findViewById(R.id.userHeaderBackIcon);
        userHeaderBack.setOnClickListener(v -> {
            onBackPressed();
            ClickTracker.trackViewOnClick(v);
        });

        listHeader = findViewById(R.id.list_header);
        tvSourceName = findViewById(R.id.tv_source_name);
        tvVideoCount = findViewById(R.id.tv_video_count);

        mRefreshView = findViewById(R.id.srv_refresh);

        // Two items per row; the decoration below adds the dp_10 gap between them.
        mRefreshView.setLayoutManager(new GridLayoutManager(this, 2));
        // 增加间距
        int space = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        mRefreshView.getRecyclerView().addItemDecoration(new SpacesInnerItemDecoration(space));
        // 禁用 item 变更动画
        ((SimpleItemAnimator) mRefreshView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        mShortVideoListAdapter = new ShortVideoListAdapter(mShortVideoList);
        mShortVideoListAdapter.setOnItemClickListener(position -> {
            // The detail screen gets a snapshot, so a later refresh or load-more here does not
            // change the list it was given.
            ArrayList<ShortVideoBean> copyList = new ArrayList<>(mShortVideoList);
            // Only a positive id takes the channel route; 0 or the -1 default go through
            // sourceName.
            if (columnId > 0) {
                ShortVideoIndexDataDetailActivity.launchShortVideoDetailActivity(getContext(), copyList,position,page.getCurrentPage(), columnId);
            }else{
                ShortVideoIndexDataDetailActivity.launchShortVideoDetailActivity(getContext(), copyList,position,page.getCurrentPage(), sourceName);
            }
        });
        mRefreshView.setAdapter(mShortVideoListAdapter);

        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so the response replaces the list
                // instead of extending it.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page first; if the request fails, onError rolls it back.
                page.nextPage();
                loadData();
            }
        });

        mRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry goes through the same autoRefresh path as the initial load, so it also
                // starts from the first page.
                mRefreshView.getSmartRefreshLayout().autoRefresh();
            }
        });

    }

    /**
     * The same callback serves refresh and load-more; page.isFirstPage() tells them apart in every
     * branch.
     */
    private void loadData() {
        Api.getShortVideoIndexData(this.columnId, this.sourceName, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ShortVideoBeanData shortVideoBeanData = JsonParser.getShortVideoIndexData(result);
                // An unparsable response is handled like an empty one: on the first page the grid
                // shows no data, on later pages loading ends.
                if (shortVideoBeanData == null) {
                    if (page.isFirstPage()) {
                        mRefreshView.hideStatusView();
                        mRefreshView.finishRefresh();
                        mRefreshView.showNoData();
                        hideSourceAndCount();
                    } else {
                        mRefreshView.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
                String source = shortVideoBeanData.getSource();
                int total = shortVideoBeanData.getTotal();
                List<ShortVideoBean> shortVideoList = shortVideoBeanData.getShortVideoBeanList();

                // A page counts as data only if total is positive and the list is non-empty; total
                // 0 with items still falls into the empty branch.
                if (total > 0 && shortVideoList != null && !shortVideoList.isEmpty()) {
                    if (page.isFirstPage()) {
                        mRefreshView.hideStatusView();
                        mRefreshView.finishRefresh();
                        showSourceAndCount(source, total);
                        mShortVideoList.clear();
                        mShortVideoList.addAll(shortVideoList);
                        mShortVideoListAdapter.notifyDataSetChanged();
                    } else {
                        // The header is refreshed on later pages too, so the count follows the
                        // latest total from the server.
                        showSourceAndCount(source, total);
                        mRefreshView.finishLoadMore();
                        mShortVideoList.addAll(shortVideoList);
                        mShortVideoListAdapter.notifyDataSetChanged();
                    }
                } else{
                    if (page.isFirstPage()) {
                        mRefreshView.hideStatusView();
                        mRefreshView.finishRefresh();
                        mRefreshView.showNoData();
                        hideSourceAndCount();
                    } else {
                        mRefreshView.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed first page shows the network error and hides the header. A failed later
                // page rolls the page back, so the next load-more asks for the same page again,
                // and it keeps the loaded items.
                if (page.isFirstPage()) {
                    mRefreshView.finishRefresh();
                    hideSourceAndCount();
                    mRefreshView.showNetError();
                } else {
                    page.rollBackPage();
                    mRefreshView.finishLoadMore();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void hideSourceAndCount(){
        this.listHeader.setVisibility(View.GONE);
    }

    /**
     * The header is shown only for a positive total. Totals from 10000 up are shown in units of 万
     * with one decimal, so 12345 gives 1.2345, shown as "1.2万", while 9999 is shown as "9999".
     */
    private void showSourceAndCount(String source, int total) {
        this.listHeader.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        tvSourceName.setText(source);
        if (total >= 10000) {
            tvVideoCount.setText(String.format("%.1f万", (float) total / 10000f));
        } else {
            tvVideoCount.setText(String.format("%d", total));
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Binds the immersive status bar to the layout's status_bar_view placeholder after the
        // base setup.
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).init();
    }
}
