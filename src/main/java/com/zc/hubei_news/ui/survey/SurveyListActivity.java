/*
 * Shows a paged, pull-to-refresh list of questionnaires and opens the detail page for a tapped
 * item. One Page object is shared by the refresh, load-more and request steps: refresh resets it
 * to the first page and clears the adapter, load-more advances it before requesting, and a failed
 * request rolls it back.
 */
package com.zc.hubei_news.ui.survey;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.survey.adapter.SurveyListAdapter;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SurveyListActivity extends BaseActivityByDust {

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;



    private SurveyListAdapter adapter;
    /**
     * Page cursor shared by refresh, load-more and error rollback; it must be set to the first
     * page before the first request.
     */
    private Page page = new Page();

    @Override
    protected void initEventAndData() {
        init();
        requestData();
    }

    private void init() {
        userHeaderText.setText("问卷列表");
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before any request, so the callbacks can always use it.
        adapter = new SurveyListAdapter(context);
        recyclerView.setAdapter(adapter);
        page.setFirstPage();
    }


    // header back button
    @Event(2131365835)
    private void onBackClicked(View v) {
        finish();
    }


    /**
     * Resets to the first page and empties the adapter before requesting, so the fresh results do
     * not follow stale rows.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            page.setFirstPage();
            adapter.clear();
            requestData();
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // The page advances before the request is sent; onError rolls it back, so a retry asks
            // for the same page.
            page.nextPage();
            requestData();
        }
    };

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            // A position with no item gives null, and the tap is ignored.
            Content content = adapter.getItem(position);
            if (content != null) {
                OpenHandler.openSurveyDetailActivity(context, content);
            }
        }
    };


    private void requestData() {
        Api.listQuestionnaireByCode(page, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                // The parsed list is given to the adapter and also to notifyMoreFinish, which
                // receives the same page of results.
                List<Content> lists = JsonParser.listQuestionnaireByCode(result);
                adapter.setLists(lists);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    recyclerView.notifyMoreFinish(lists);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the advance from onLoadMore so the next load-more repeats the failed
                // page.
                page.rollBackPage();
                if (recyclerView != null) {
                    recyclerView.notifyLoadFaild();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Stops the refresh spinner on every outcome, since onFinished follows success,
                // error and cancel.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_list;
    }


}
