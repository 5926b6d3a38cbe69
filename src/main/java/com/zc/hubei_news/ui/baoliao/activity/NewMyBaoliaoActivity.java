/*
 * Loads the current member's reports page by page and shows them in a RecyclerView inside a
 * SmartRefreshLayout. The first load and pull to refresh reset page to the first page, and
 * load-more advances it. All three then call loadData, whose callback either replaces or extends
 * contentList and redraws. The listeners and the callback share the page object, and its position
 * when the response arrives decides whether results replace or append.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.baoliao.adapter.NewMybaoliaoListAdapter;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的爆料：当前用户提交的爆料及审核状态，下拉刷新、上拉加载更多
 */
public class NewMyBaoliaoActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.layout_no_data)
    private View layoutNoData;

    private NewMybaoliaoListAdapter adapter;
    /**
     * Handed to the adapter at construction. Afterwards it is only cleared or appended to, never
     * replaced, and each change is followed by adapter.notifyDataSetChanged().
     */
    private List<NewBaoLiaoContent.DataBean.ListBean> contentList = new ArrayList<>();
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_new_my_baoliao;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("我的爆料");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewMybaoliaoListAdapter(this, contentList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        page.setFirstPage();
        loadData();
    }

    /**
     * Requests the page currently held by page. The callback reads page again, so moving page
     * while a request is in flight changes how its result is applied.
     */
    private void loadData() {
        Api.listDiscloseMaterialByMemberId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                NewBaoLiaoContent content = JsonParser.parseListDiscloseMaterialByMemberId(result);
                // A null response or missing data becomes a null list, which is handled the same
                // way as an empty page below.
                List<NewBaoLiaoContent.DataBean.ListBean> list = content == null || content.getData() == null
                        ? null : content.getData().getList();
                // Clearing here rather than before the request keeps the old rows on screen while
                // a refresh loads and after a failed refresh.
                if (page.isFirstPage()) {
                    contentList.clear();
                }
                // An empty first page only shows the no-data view, while an empty later page marks
                // the end. For example, if page one returned 10 rows and page two returns none,
                // the footer shows no more data and the 10 rows stay.
                if (list == null || list.isEmpty()) {
                    if (!page.isFirstPage()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    contentList.addAll(list);
                }
                adapter.notifyDataSetChanged();
                layoutNoData.setVisibility(contentList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // After a failed load-more this steps the counter back, so the next pull asks for
                // the same page again. A failure on the first page leaves page where it is.
                if (!page.isFirstPage()) {
                    page.rollBackPage();
                }
                showToast("加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // In xUtils this runs after success, error or cancel alike, so both indicators
                // stop whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Event(value = R.id.userHeaderBackIcon, type = View.OnClickListener.class)
    private void onBackClicked(View v) {
        finish();
        ClickTracker.trackViewOnClick(v);
    }
}
