/*
 * Shows the user's viewing history as a paged, pull-to-refresh list, lets the user delete one
 * entry or clear them all in an edit mode, and opens an entry's detail screen when it is tapped.
 * initEventAndData wires the adapter, edit controls and refresh listeners, creates the Page and
 * starts the first load. Every refresh, retry, load-more and successful delete goes back through
 * getHistoryData, which replaces or appends to userHistoryNewsList depending on
 * page.isFirstPage(). Edit mode is switched by toggling the two header buttons and include_whole
 * together with the adapter's editable flag. onResume records an entry time that onStop reports as
 * a page view.
 */
package com.zc.hubei_news.ui.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.collect.MineCollectAdapter;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.history.adapter.UserNewsHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 历史记录界面
 */
public class HistoryActivity extends BaseActivityByDust {

    /**
     * Intent extra key read into isHistory in initEventAndData, defaulting to false when absent.
     */
    public static final String EXTRA_IS_HISTORY = "isHistory";
    /**
     * Holds the empty and cancel actions; shown only while edit mode is on and hidden whenever it
     * ends or the first page comes back empty.
     */
    RelativeLayout include_whole;
    /**
     * Looked up with findViewById in initEventAndData rather than bound by ButterKnife.
     */
    JTextView jt_empty, jt_cancel;
    @BindView(R.id.userHeaderText)
    TextView userHeaderText;
    @BindView(R.id.usercompletemodify)
    TextView usercompletemodify;
    @BindView(R.id.userAddressAdd)
    TextView userAddressAdd;

    @BindView(R.id.srv_refresh_history)
    SmartRefreshView mSmartRefreshView;
    /**
     * Set in onResume and passed to the page-view report in onStop.
     */
    private long inTime;
    private boolean isHistory = false;
    private UserNewsHistoryAdapter newsAdapter;
    /**
     * Handed to the adapter once in initEventAndData and afterwards only cleared and refilled in
     * place, so the adapter never needs to receive a new list.
     */
    private List<UserHistoryBean.DataBean.ListBean> userHistoryNewsList = new ArrayList<>();
    /**
     * Assigned near the end of initEventAndData, before the first getHistoryData call, which reads
     * it.
     */
    private Page page;
    private List<Column> columns;

    /**
     * Row callbacks from the adapter; position indexes userHistoryNewsList.
     */
    MineCollectAdapter.OnItemListener mOnItemListener = new MineCollectAdapter.OnItemListener() {
        @Override
        public void onDeleteClick(View view, int position) {
            // The entry is removed on the server, not locally; the list only changes when the
            // reload after a successful delete arrives.
            if (userHistoryNewsList != null && userHistoryNewsList.size() > 0) {
                deleteHistory(userHistoryNewsList.get(position));
            }

        }

        @Override
        public void onItemClick(View view, int position) {
            // Builds a Content from the history entry so the shared OpenHandler routing can open
            // it.
            UserHistoryBean.DataBean.ListBean userHistoryBean = userHistoryNewsList.get(position);
            Content content = new Content();
            content.setIsSpecialContent(userHistoryBean.getTypeId());
            content.setFromFlag(userHistoryBean.getTypeId());
            int contentType = userHistoryBean.getContentType();
            // Live entries open a channel whose id is the entry's contentID; every other type goes
            // through openContent.
            if (19 == contentType) {//直播
                Channel channel = new Channel();
                channel.setChannel_id(userHistoryBean.getContentID());
                channel.setChannel_name(userHistoryBean.getTitle());
                channel.setChanneType(1);
                OpenHandler.openLiveDetailActivity(HistoryActivity.this, channel);
            } else {
                if (5 == contentType) {//新闻
                    content.setType(Content.Type.NEWS.value());
                } else if (9 == contentType) {//视频
                    content.setType(Content.Type.VIDEO.value());
                    // For video the entry's type value feeds both video_type and detailShortStyle.
                    content.setVideo_type( userHistoryBean.getType());
                    content.setDetailShortStyle(userHistoryBean.getType());
                } else if (11 == contentType) {//音频
                    content.setType(Content.Type.AUDIO.value());
                } else if (6 == contentType) {//图集
                    content.setType(Content.Type.GALLERY.value());
                }
                content.setContentType(userHistoryBean.getContentType());
                content.setId(userHistoryBean.getrId());
                content.setContentId(userHistoryBean.getContentID());
                OpenHandler.openContent(getContext(), content);
            }
        }
    };

    @Override
    protected void initEventAndData() {
        // These views sit inside include_whole and are found manually, so they must exist in the
        // layout before the listeners below are attached.
        include_whole = findViewById(R.id.include_whole);
        jt_empty = findViewById(R.id.jt_empty);
        jt_cancel = findViewById(R.id.jt_cancel);
        isHistory = getIntent().getBooleanExtra(EXTRA_IS_HISTORY, false);
        userHeaderText.setText("历史记录");
        userAddressAdd.setTextSize(18f);
        userAddressAdd.setText("编辑");
        usercompletemodify.setText("完成");
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list and row listener are attached to the adapter before the first load, so later
        // data only needs notifyDataSetChanged.
        newsAdapter = new UserNewsHistoryAdapter(context);
        mSmartRefreshView.getRecyclerView().addItemDecoration(new DividerItemDecoration(context,
                1));
        mSmartRefreshView.setAdapter(newsAdapter);
        newsAdapter.setUserHistoryNewsList(userHistoryNewsList);
        newsAdapter.setmOnItemListener(mOnItemListener);
        newsAdapter.notifyDataSetChanged();

        // Clears all history on the server and hides the edit bar at once; the list itself
        // refreshes only in clearHistory's success callback.
        jt_empty.setOnClickListener(view -> {
            clearHistory();
            include_whole.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(view);
        });

        // Leaves edit mode exactly as the done button does in onEditClick.
        jt_cancel.setOnClickListener(view -> {
            userAddressAdd.setVisibility(View.VISIBLE);
            usercompletemodify.setVisibility(View.GONE);
            include_whole.setVisibility(View.GONE);
            newsAdapter.setIsEditable(false);
            newsAdapter.notifyDataSetChanged();
            ClickTracker.trackViewOnClick(view);
        });
        //设置加载
        mSmartRefreshView.setRefreshEnabled(true);
        mSmartRefreshView.setLoadMoreEnabled(true);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes getHistoryData replace the list instead of
                // appending.
                page.setFirstPage();
                getHistoryData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page so getHistoryData appends; a failed load rolls it back in
                // onError.
                page.nextPage();
                getHistoryData();
            }
        });
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                //重试
                mSmartRefreshView.showLoading();
                // Retry is offered by the network-error view, which is shown only after a
                // first-page failure, so it restarts from the first page.
                page.setFirstPage();
                getHistoryData();
            }
        });

        //初始化page
        page = new Page(10);
        //开启loadingView
        mSmartRefreshView.showLoading();
        //初始化数据
        getHistoryData();
    }

    /**
     * userAddressAdd enters edit mode (shows done and the action bar); usercompletemodify leaves
     * it. The adapter is redrawn in both cases.
     */
    @OnClick({R.id.userAddressAdd, R.id.usercompletemodify})
    public void onEditClick(View view) {
        if (view.getId() == R.id.userAddressAdd) {
            userAddressAdd.setVisibility(View.GONE);
            usercompletemodify.setVisibility(View.VISIBLE);
            include_whole.setVisibility(View.VISIBLE);
            newsAdapter.setIsEditable(true);
        } else {
            userAddressAdd.setVisibility(View.VISIBLE);
            usercompletemodify.setVisibility(View.GONE);
            include_whole.setVisibility(View.GONE);
            newsAdapter.setIsEditable(false);
        }
        newsAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.userHeaderBackIcon)
    public void onBackIconClicked(View view) {
        finish();
    }

    /**
     * Deletes one entry by its id, then reloads from the first page. Only a success code of 1
     * triggers the reload; any other response or error leaves the list as it is.
     */
    private void deleteHistory(UserHistoryBean.DataBean.ListBean userHistoryBean) {
        Api.deleteHistoryRecordByUserId(userHistoryBean.getId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (1 == JsonParser.getSuc(s)) {
                    //删除成功后重新加载数据
                    page.setFirstPage();
                    getHistoryData();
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

            }
        });
    }

    /**
     * Clears all entries on the server; like deleteHistory it reloads from the first page only on
     * success code 1.
     */
    private void clearHistory() {
        Api.deleteHistoryRecord(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (1 == JsonParser.getSuc(s)) {
                    //删除成功后重新加载数据
                    page.setFirstPage();
                    getHistoryData();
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

            }
        });
    }

    //解析数据
    private List<UserHistoryBean.DataBean.ListBean> parseList(UserHistoryBean userHistoryBean) {
        // A null response or a missing data object gives an empty list; data.getList() may still
        // return null, which getHistoryData checks.
        if (userHistoryBean == null) {
            return new ArrayList<>();
        }
        final UserHistoryBean.DataBean data = userHistoryBean.getData();
        if (data == null) {
            return new ArrayList<>();
        }
        return data.getList();
    }

    //获取历史数据
    public void getHistoryData() {
        // The access token comes from shared preferences with an empty-string default.
        String access_token = SPUtils.getString(context, "user_access_token_news_integration", "");
        Api.getHistoryRecord(access_token, page, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                UserHistoryBean collectBean = new Gson().fromJson(s, UserHistoryBean.class);
                List<UserHistoryBean.DataBean.ListBean> list = parseList(collectBean);
                // Four outcomes: a non-empty first page replaces the list, a non-empty later page
                // appends, an empty first page shows the no-data view and leaves edit mode, and an
                // empty later page marks that there is no more data.
                if (list != null && !list.isEmpty()) {// 加载数据的时候
                    if (page.isFirstPage()) {
                        userHistoryNewsList.clear();
                        userHistoryNewsList.addAll(list);
                        newsAdapter.notifyDataSetChanged();
                        mSmartRefreshView.finishRefresh();
                        // Only first-page loads hide the loading view, since showLoading is called
                        // only before first-page requests.
                        mSmartRefreshView.hideLoading();
                    } else {
                        userHistoryNewsList.addAll(list);
                        newsAdapter.notifyDataSetChanged();
                        mSmartRefreshView.finishLoadMore();
                    }
                } else {
                    if (page.isFirstPage()) {// 空数据的时候
                        userAddressAdd.setVisibility(View.VISIBLE);
                        userHistoryNewsList.clear();
                        usercompletemodify.setVisibility(View.GONE);
                        include_whole.setVisibility(View.GONE);
                        newsAdapter.setIsEditable(false);
                        newsAdapter.notifyDataSetChanged();
                        mSmartRefreshView.showNoData();
                    } else {
                        mSmartRefreshView.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A first-page failure ends the refresh and shows the network-error view with its
                // retry. A load-more failure rolls the page back and ends the load-more spinner.
                if (page.isFirstPage()) {//net error
                    mSmartRefreshView.finishRefresh();
                    mSmartRefreshView.showNetError();
                } else {
                    page.rollBackPage();
                    mSmartRefreshView.finishLoadMore();
                }
            }
        });
    }


    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Timestamp of each return to the screen, reported by the next onStop.
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the visit with fixed page titles and the start time recorded in onResume.
        TJAppProviderImplWrap.getInstance().myPageView("历史","历史记录",inTime);
    }
}
