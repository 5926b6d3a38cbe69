/*
 * Shows a pull-to-refresh, paged list of the user's study items and opens the answer screen for a
 * tapped item. initEvent wires the RecyclerView, the item click and the refresh and load-more
 * listeners. Each listener moves the shared Page and then calls getDataForNet. getDataForNet sends
 * a fixed type, the user id and the page fields, and hands the returned rows to SmartRefreshHelp
 * together with the page, the adapter and mList. The adapter is built on the same mList instance,
 * so that list is what the RecyclerView shows.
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
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.study.activity.AnswerContentActivity;
import com.zc.hubei_news.ui.study.adapter.AskListAdapter;
import com.zc.hubei_news.ui.study.bean.MineStudyBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 答疑列表fragment
 */
public class AskListFragment extends MvpBaseFragment {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private AskListAdapter adapter;
    /**
     * Backing list for the adapter. It must stay the same instance, because the adapter was
     * constructed with it and SmartRefreshHelp.mvpShowListData is passed it with each page of
     * results.
     */
    List<MineStudyBean> mList = new ArrayList<>();

    /**
     * Current paging position, shared by both listeners and the request. Refresh resets it,
     * load-more advances it before the call, onError calls rollBackPage on it, and
     * ComParamsHelper.setPage copies it into every request.
     */
    private Page page = new Page();

    @Override
    protected void initInjector() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_study_list;
    }

    @Override
    protected void initEvent() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        adapter = new AskListAdapter(mContext, mList);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new AskListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int p) {
                // p is the adapter position, and it indexes mList directly because the adapter was
                // built on that list.
                MineStudyBean itemData = mList.get(p);
                int contentId = itemData.getContentId();
                itemData.getIsEndStudy();
                int status = itemData.getStatus();
                Intent intent = new Intent(getContext(), AnswerContentActivity.class);
                // The activity receives the content id under "id" and the item's status under
                // "answerStatus".
                intent.putExtra("id", contentId);
                intent.putExtra("answerStatus", status);
                startActivity(intent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset before the request so that the pull asks for the first page
                // again.
                page.setFirstPage();
                getDataForNet(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the call so the request carries the next page. If
                // the request fails, onError calls rollBackPage on this same Page.
                page.nextPage();
                getDataForNet(false);
            }
        });
    }

    @Override
    public void getDataForNet(boolean isFirstPage) {

        // Request parameters are a fixed type of 1, followed by the user id and the page fields
        // that ComParamsHelper adds to the same map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        ComParamsHelper.setUserId(map);
        ComParamsHelper.setPage(map, page);
        RetrofitHelper.getBaseApi().getMineStudylist(map)
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new Observer<List<MineStudyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only a caller passing true gets the loading view. Both listeners above
                        // pass false and leave the feedback to the pull indicators.
                        if (isFirstPage)
                            showLoading();
                    }

                    @Override
                    public void onNext(List<MineStudyBean> data) {
                        SmartRefreshHelp.mvpShowListData(getThis(), mRefreshLayout, page, adapter, data, mList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The page step taken by onLoadMore is handed to rollBackPage before the
                        // indicators stop and the error view is shown.
                        page.rollBackPage();
                        // RxJava calls either onError or onComplete, never both, so the
                        // indicators are stopped here too.
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(), mRefreshLayout);
                        showNetError();
                    }

                    @Override
                    public void onComplete() {
                        SmartRefreshHelp.finishRefreshAndLoading(getThis(), mRefreshLayout);
                    }
                });
    }
}
