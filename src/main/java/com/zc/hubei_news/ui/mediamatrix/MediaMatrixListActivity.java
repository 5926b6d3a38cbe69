/*
 * Shows a paged, pull-to-refresh list of media matrix entries loaded from the network and rendered
 * by MediaMatrixListAdapter. The refresh, load-more and retry listeners all move one shared Page
 * object and then call requestData, whose callback reads that same Page to decide whether to
 * replace or append rows. Startup shows the loading view, resets to the first page and fetches it.
 * Tapping the header close image finishes the activity.
 */
package com.zc.hubei_news.ui.mediamatrix;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.MediaMatrixBean;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.mediamatrix.adapter.MediaMatrixListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MediaMatrixListActivity extends BaseActivityByDust {

    @ViewInject(R.id.smartRefreshView)
    private SmartRefreshView smartRefreshView;

    @ViewInject(R.id.userHeaderText)
    TextView userHeaderText;

    private MediaMatrixListAdapter adapter;
    /**
     * Current page cursor shared by every listener and by the request callback; it must be set
     * before requestData runs, since the request sends it.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_media_matrix_list;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("示例日报融媒体矩阵");
        // The adapter starts with an empty mutable list so addDataList can append to it later.
        adapter = new MediaMatrixListAdapter(new ArrayList<>());
        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts from the first page so the callback replaces the
                // list instead of appending.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request; if the request fails, onError rolls this
                // back.
                page.nextPage();
                requestData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry repeats the initial-load sequence: loading view, first page, request.
                smartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        smartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }


    private void requestData() {
        Api.pageMediaHomeLinks(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaMatrixBean> list = JsonParser.pageMediaHomeLinks(result);
                // A null or empty result on the first page clears the list and shows the no-data
                // view; on a later page it only marks the end of data, so load-more stops asking
                // for more.
                if (list == null || list.isEmpty()) {
                    if (page.isFirstPage()) {
                        adapter.setDataList(list);
                        smartRefreshView.showNoData();
                        smartRefreshView.finishRefresh();
                    } else {
                        smartRefreshView.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // First-page results replace the rows and hide the status view; later pages
                    // are appended after the existing rows.
                    if (page.isFirstPage()) {
                        adapter.setDataList(list);
                        smartRefreshView.hideStatusView();
                        smartRefreshView.finishRefresh();
                    } else {
                        adapter.addDataList(list);
                        smartRefreshView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed first page empties the list and shows no-data; a failed later page
                // decrements the page so the next load-more asks for the same page again, e.g.
                // failing on page 3 leaves the cursor at 2.
                if (page.isFirstPage()) {
                    adapter.setDataList(new ArrayList<>());
                    smartRefreshView.finishRefresh();
                    smartRefreshView.showNoData();
                } else {
                    page.rollBackPage();
                    smartRefreshView.finishLoadMore();
                }
            }

            // Cancellation and completion need no handling here; all UI updates happen in
            // onSuccess and onError.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Bound by the xUtils event annotation to the header close image.
     */
    @Event({R.id.userHeaderCloseImage})
    private void onClickUser(View v) {
        finish();
    }
}
