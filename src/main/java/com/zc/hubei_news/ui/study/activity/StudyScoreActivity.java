/*
 * Shows the user's study score: a header with the total score and total study time above a paged
 * list of score records loaded from the network. initEvent builds the list over the shared mList
 * and makes pull-to-refresh and load-more reset or advance the shared page before calling
 * getDataForNet. getDataForNet sends the user id and page parameters, fills the header on success,
 * and passes the records to SmartRefreshHelp to update the list. A failed request rolls the page
 * back and shows the network error view.
 */
package com.zc.hubei_news.ui.study.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.mvp.library.helper.RxHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.study.adapter.StudyScoreListAdapter;
import com.zc.hubei_news.ui.study.bean.StudyScoreBean;
import com.zc.hubei_news.ui.study.bean.StudyScoreDataBean;
import com.zc.hubei_news.utils.BarUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyScoreActivity extends MvpBaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.total_score)
    TextView totalScoreTV;
    @BindView(R.id.total_time)
    TextView totalTimeTV;
    /**
     * Paging state shared by refresh, load-more and the request; it is changed before each request
     * and rolled back when that request fails.
     */
    private Page page = new Page();

    private StudyScoreListAdapter adapter;

    /**
     * Backing list given to the adapter; SmartRefreshHelp receives this same instance, so the
     * field must keep referring to the list the adapter holds.
     */
    List<StudyScoreBean> mList = new ArrayList<>();

    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        //设置状态栏黑色字体
        BarUtils.setStatusBarColor(R.color.color_f18f64, true, getThis());
        //初始化recycleview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter is built over mList before the refresh listeners can trigger any request
        // that fills it.
        adapter = new StudyScoreListAdapter(getContext(), mList);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).build());
        mRecycleView.setAdapter(adapter);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Pull-to-refresh restarts paging at the first page before it requests data.
                page.setFirstPage();

                getDataForNet(false);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request; if the request fails, onError calls
                // rollBackPage, so the next load-more asks for the same page again.
                page.nextPage();

                // Refresh and load-more pass false, so only the refresh layout's own indicator
                // shows instead of the full loading view.
                getDataForNet(false);
            }
        });


    }

    @Override
    public void getDataForNet(boolean showLoading) {
        // Request parameters are the user id plus the current page values, both added by
        // ComParamsHelper.
        HashMap<String, Object> map = new HashMap();
        ComParamsHelper.setUserId(map);
        ComParamsHelper.setPage(map, page);
        RetrofitHelper.getBaseApi().getMineStudyScorelist(map)
                .compose(RxHelper.io_main()).compose(bindToLife())
                .subscribe(new Observer<StudyScoreDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (showLoading)
                            showLoading();
                    }

                    @Override
                    public void onNext(StudyScoreDataBean bean) {
                        // Only suc == 1 counts as success; any other value goes through onError,
                        // which rolls back the page and shows the error view.
                        if (bean.getSuc() == 1){
                            int studyScore = bean.getStudyScore();
                            // The header is updated from every successful response, so the total
                            // on a later page replaces the earlier one.
                            totalScoreTV.setText(studyScore+"");
                            String time = bean.getTotalTime();
                            totalTimeTV.setText("总学习时长"+time);
                            List<StudyScoreBean> data = bean.getData();
                            // The helper gets the page, adapter, new records and mList, and
                            // decides how to merge them and how to finish the refresh layout.
                            SmartRefreshHelp.mvpShowListData(getThis(),mRefreshLayout,page,adapter,data,mList);
                        }else {
                            onError(new Throwable("请求失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        page.rollBackPage();
                        // The refresh or load-more indicator must be stopped here as well, because
                        // the error path never reaches onComplete.
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(), mRefreshLayout);
                        showNetError();
                    }

                    @Override
                    public void onComplete() {
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(), mRefreshLayout);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_study_score;
    }
}
