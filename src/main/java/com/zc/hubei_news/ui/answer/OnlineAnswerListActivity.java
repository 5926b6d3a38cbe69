/*
 * Shows a paged list of online Q&A entries fetched from the network, with pull-to-refresh,
 * load-more and an empty view that offers a retry. initEvent sets up the RecyclerView, the adapter
 * and the refresh listeners, then starts the first request. Every load goes through
 * getMySubscribeSelfMedia, which reads the shared Page cursor and hands the reply to
 * SmartRefreshHelp together with mContentList. Refresh and the empty-view retry reset the cursor
 * to the first page, load-more advances it and a failed request rolls it back. Tapping an item
 * opens a detail screen by the item's id, and the span between onResume and onStop is reported as
 * a page view.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mvp.library.helper.RxHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.answer.bean.AnswerListBean;
import com.zc.hubei_news.ui.answer.bean.AnswerListDataBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnlineAnswerListActivity extends MvpBaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title)
    TextView title;
    private AnswerListAdapter adapter;
    /**
     * Backing list handed to the adapter and to SmartRefreshHelp; item clicks look entries up here
     * by adapter position, so it must hold the rows the adapter shows.
     */
    private List<AnswerListBean> mContentList = new ArrayList<>();
    /**
     * Paging cursor shared by refresh, load-more, retry and the error path; each request reads it
     * through ComParamsHelper.setPage.
     */
    private Page page = new Page();
    /**
     * Set in onResume and passed to the page-view report in onStop, so each report covers the
     * latest visible span.
     */
    private long inTime;

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        title.setText("在线问答");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);

        // The adapter must exist before the item click listener below is attached to it.
        adapter = new AnswerListAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);

        // Pull-to-refresh starts over at the first page; load-more advances the cursor before
        // requesting, so it asks for the following page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                getMySubscribeSelfMedia();
            }
        });

        adapter.setmOnItemClickListener(new AnswerListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position comes from the adapter and indexes mContentList directly; a null
                // entry opens nothing.
                AnswerListBean bean = mContentList.get(position);
                if (bean != null) {
                    OpenHandler.openProfessorDetail(getContext(), bean.getId());
                }
            }

            @Override
            public void onSubClick(View view, int position) {
            }
        });
        // The loading indicator is hidden in onComplete, which also runs after an error, so it is
        // cleared whether the first request succeeds or fails.
        showLoading();
        page.setFirstPage();
        getMySubscribeSelfMedia();

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_online_answer;
    }

    @Override
    protected void getDataForNet(boolean isReload) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * 获取在线问答列表
     */
    public void getMySubscribeSelfMedia() {
        // The query carries the user id, a fixed type of 1 and the current page; the reply passes
        // through RxHelper.handleResult and is tied to the activity via bindToLife before the
        // observer consumes it.
        HashMap<String, Object> map = new HashMap<>();
        ComParamsHelper.setUserId(map);
        map.put("type", 1);
        ComParamsHelper.setPage(map, page);
        RetrofitHelper.getBaseApi().getAnswerList(map)
                .compose(RxHelper.handleResult())
                .compose(this.<AnswerListDataBean>bindToLife())
                .subscribe(new Observer<AnswerListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AnswerListDataBean data) {

                        List<AnswerListBean> list = data.getList();
                        // A null list only raises a toast; it is still handed to SmartRefreshHelp
                        // along with page, adapter and mContentList.
                        if (list == null) {
                            ToastUtils.showToast("暂无数据");
                        }
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, list, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava delivers either onError or onComplete, never both, so on failure
                        // the refresh state is closed here, a failed load-more's page is taken
                        // back and the onComplete cleanup is run.
                        e.printStackTrace();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        page.rollBackPage();
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after every request, successful or failed; the retry listener
                        // restarts from the first page, just as pull-to-refresh does.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, mEmptyLayout, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                page.setFirstPage();
                                getMySubscribeSelfMedia();
                            }
                        });
                        hideLoading();
                    }
                });
    }


    @OnClick({R.id.back})
    public void clickView(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the screen name with the start time taken in onResume; onStop runs each time the
        // screen leaves view, giving one report per visible span.
        TJAppProviderImplWrap.getInstance().myPageView("在线问答", "在线问答", inTime);
    }
}
