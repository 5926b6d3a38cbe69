/*
 * Shows the user's study records as a paged list with pull-to-refresh and load-more. Refresh
 * resets the shared Page to the first page, and load-more advances it; both then call
 * getDataForNet, which sends the user id, page and fixed flag and type values to the study list
 * endpoint. Results go to SmartRefreshHelp together with the page, adapter and backing list, while
 * a failed request rolls the page back and shows the network error view. Tapping a record opens
 * news content for type 0 or the answer screen for type 1.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mvp.library.helper.RxHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.study.activity.AnswerContentActivity;
import com.zc.hubei_news.ui.study.adapter.StudyListAdapter;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyListFragment extends MvpBaseFragment {
    
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    
    private StudyListAdapter adapter;
    /**
     * Shared by the adapter, the click handler and SmartRefreshHelp, so click positions index into
     * the same items the list shows.
     */
    List<MineStudyBean> mList = new ArrayList<>();
    
    /**
     * Current page position, changed before each request and rolled back if that request fails.
     */
    private Page page = new Page();
    
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_study_list;
    }
    
    @Override
    protected void initInjector() {
    
    }
    
    @Override
    protected void initEvent() {
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        adapter = new StudyListAdapter(mContext, mList);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new StudyListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                
                MineStudyBean studyBean = mList.get(position);
                
                int type = studyBean.getType();
                int contentId = studyBean.getContentId();
                // News records are opened as Content, with the record's content type used for both
                // the content type and the type.
                if (type == 0) {//新闻
                    Content content = new Content();
                    int contentType = studyBean.getContentType();
                    content.setContentId(contentId);
                    content.setContentType(contentType);
                    content.setType(contentType);
                    OpenHandler.openContent(getContext(), content);
                    
                } else if (type == 1) {//答题
                    
                    // Answer records open AnswerContentActivity with the content id and the
                    // record's answer status; records of any other type do nothing on tap.
                    int status = studyBean.getStatus();
                    
                    Intent intent = new Intent(getContext(), AnswerContentActivity.class);
                    intent.putExtra("id", contentId);
                    intent.putExtra("answerStatus", status);
                    startActivity(intent);
                    
                }
                
            }
        });
        
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from the first page; false skips the loading view because
                // the refresh header already shows progress.
                page.setFirstPage();
                getDataForNet(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError undoes this so a later
                // load-more asks for the same page again.
                page.nextPage();
                getDataForNet(false);
            }
        });
    }
    
    
    @Override
    public void getDataForNet(final boolean isShowLoading) {
        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setUserId(params);
        // Each request carries the user id and the current page values, plus the two fixed filter
        // values below.
        ComParamsHelper.setPage(params, page);
        
        params.put("flag", 1);
        params.put("type", 0);
        
        RetrofitHelper.getBaseApi()
                .getMineStudylist(params)
                .compose(RxHelper.handleResult())
                .compose(this.<List<MineStudyBean>>bindToLife())
                .subscribe(new Observer<List<MineStudyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view appears only when the caller asks for it; both refresh
                        // and load-more pass false.
                        if (isShowLoading) {
                            showLoading();
                        }
                    }
                    
                    @Override
                    public void onNext(List<MineStudyBean> newsListBeans) {
                        
                        // Hands the new items, page, adapter and backing list to SmartRefreshHelp,
                        // which updates the shown list for this page.
                        SmartRefreshHelp.mvpShowListData(getThis(),
                                mRefreshLayout,
                                page,
                                adapter,
                                newsListBeans,
                                mList);
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Without the rollback, a failed load-more would skip a page on the next
                        // attempt.
                        page.rollBackPage();
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(), mRefreshLayout);
                        showNetError();
                    }
                    
                    @Override
                    public void onComplete() {
                        // Refresh and load-more indicators are stopped here on normal completion,
                        // and in onError on failure.
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(), mRefreshLayout);
                    }
                });
        
    }
}
