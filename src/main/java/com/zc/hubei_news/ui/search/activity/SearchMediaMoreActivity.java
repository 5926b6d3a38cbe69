/*
 * Shows a paged, pull-to-refresh list of media accounts matching the "name" intent extra,
 * requested with category id 0. initEventAndData reads the name, builds the list, wires refresh,
 * retry and subscription listeners, then loads the first page with the loading view. initView must
 * run first because every later step uses srvRefresh. The shared Page is reset by refresh and
 * retry and advanced by load-more before loadData runs; handleLoadFailed winds it back or forward
 * so a failed request can be repeated. mList is shared by the adapter and the event observer,
 * which updates one row's subscribe state in place.
 */
package com.zc.hubei_news.ui.search.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.search.adapter.SearchMediaMoreResultAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubApi;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/*
 * @Description: 媒体人全部
 */
public class SearchMediaMoreActivity extends JBaseActivity {

    private SmartRefreshView srvRefresh;
    /**
     * Backing list handed to the adapter; SmartRefreshHelp.showListData fills it and the
     * subscription observer edits its items directly.
     */
    private List<MediaSubChannelBean> mList = new ArrayList<>();
    private SearchMediaMoreResultAdapter mAdapter;
    /**
     * Shared cursor for every request; the 10 here should stay in step with the step of 10 in
     * handleLoadFailed's catch-up loop.
     */
    private Page page = new Page(10);
    private JTextView title;
    private final int CATEGORY_ID = 0;
    private String name;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_media_more_list;
    }

    @Override
    protected void initEventAndData() {
        // Search keyword forwarded unchanged to every request.
        name = getIntent().getStringExtra("name");
        initView();
        initRefresh();
        event();
        loadData(true);
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        title = (JTextView)findViewById(R.id.title);
        title.setText("检索结果");
        srvRefresh = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mAdapter = new SearchMediaMoreResultAdapter(SearchMediaMoreActivity.this, mList);
        srvRefresh.setLayoutManager(new LinearLayoutManager(mContext));
        srvRefresh.setAdapter(mAdapter);
        ((SimpleItemAnimator) srvRefresh.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * showLoading is true only for the first load and retries; pull-to-refresh and load-more pass
     * false because the refresh layout already shows its own indicator.
     */
    private void loadData(boolean showLoading) {
        if (showLoading) {
            srvRefresh.showLoading();
        }
        MediaSubApi.getMediaListFormCategoryId(CATEGORY_ID, name, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Starts empty so a missing body or data block still reaches showListData with no
                // items.
                List<MediaSubChannelBean> list = new ArrayList<>();
                SearchSelfMediaPersonBean bean = new Gson().fromJson(result, SearchSelfMediaPersonBean.class);
                if (bean != null) {
                    SearchSelfMediaPersonBean.DataBean dataBean = bean.getData();
                    if (dataBean != null) {
                        list = dataBean.getList();
                    }
                }
                SmartRefreshHelp.showListData(srvRefresh, page, mAdapter, list, mList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations take the same recovery path.
                handleLoadFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                handleLoadFailed();
            }

            @Override
            public void onFinished() {
                srvRefresh.finishRefreshAndLoadMore();
            }
        });
    }

    private void initRefresh() {
        srvRefresh.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData(false);
            }
        });
        srvRefresh.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                loadData(true);
            }
        });
    }

    private void event() {
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent event) {
                        // A null event or subscription id 0 matches no row and is ignored.
                        if (event == null || event.getSubId() == 0) {
                            return;
                        }
                        // Only the first row with the matching id is updated and redrawn; the loop
                        // stops there.
                        for (int i = 0; i < mList.size(); i++) {
                            MediaSubChannelBean bean = mList.get(i);
                            if (bean.getId() == event.getSubId()) {
                                bean.setIsSubscribe(event.getSubState());
                                mAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                });
    }

    private void handleLoadFailed() {
        // With nothing on screen a failure on the first page shows the full failure view, whose
        // retry resets the page and reloads with the loading view.
        if (page.isFirstPage() && mList.isEmpty()) {
            srvRefresh.showDataFailed();
        } else {
            // A failed load-more rolls the page back, so the next load-more asks for the same page
            // again.
            if (!page.isFirstPage()) {
                page.rollBackPage();
            } else {
                // A failed refresh moves the page on to the last page of the items still shown.
                for (int i = 10; i < mList.size(); i += 10) {
                    page.nextPage();
                }
            }
            srvRefresh.hideLoading();
            ToastUtils.showToast("加载失败，请稍后重试");
        }
        srvRefresh.finishRefreshAndLoadMore();
    }
}
