/*
 * Shows one expert's profile header and that expert's paged list of answers, with pull-to-refresh,
 * load-more, an empty-view retry and a quick-ask button. The expert is chosen by the channelId in
 * the launching Intent, and that id is sent in every list request and forwarded to
 * QuickAskActivity. getMySubscribeSelfMedia is the single load path: each reply refills the header
 * from channelJSON and feeds the list into mContentList through SmartRefreshHelp. The shared Page
 * cursor is reset by refresh, retry and onRestart, advanced by load-more and rolled back on error.
 * Tapping an answer opens AnswerDetialActivity with its id.
 */
package com.zc.hubei_news.ui.answer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.answer.bean.ProfessorDataBean;
import com.zc.hubei_news.ui.answer.bean.ProfessorListBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.BarUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfessorDetialActivity extends MvpBaseActivity {
    /**
     * Intent extra key for the expert's channel id; read in initEvent and reused when starting
     * QuickAskActivity.
     */
    public static final String INTENT_KEY_CHANNEL_ID = "channelId";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.media_anthor_photo)
    ImageView iv_photo;
    @BindView(R.id.media_anthor_title)
    TextView title;
    //简介
    @BindView(R.id.media_desc)
    TextView media_descTV;
    //介绍
    @BindView(R.id.tv_introduction)
    TextView introductionTV;
    private ProfessorListAdapter adapter;
    private List<ProfessorListBean> mContentList = new ArrayList<>();
    private Page page = new Page();
    /**
     * Stays -1 when the Intent carries no channel id, and is then sent unchanged as the channelId
     * parameter.
     */
    private int channelId = -1;

    @Override
    protected void initInjector() {
        // Sets the status bar background through BarUtils before the screen's events are set up.
        BarUtils.setStatusBarBGWithLightRed(true, this);
    }

    @Override
    protected void initEvent() {
        // Read before the first request below, which sends it as channelId.
        channelId = getIntent().getIntExtra(INTENT_KEY_CHANNEL_ID, -1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);

        adapter = new ProfessorListAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);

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

        adapter.setmOnItemClickListener(new ProfessorListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ProfessorListBean bean = mContentList.get(position);
                if (bean != null) {
                    Intent intent = new Intent(getContext(), AnswerDetialActivity.class);
                    // The answer screen receives the item's id under the key answerId.
                    intent.putExtra("answerId",bean.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onSubClick(View view, int position) {
            }
        });
        page.setFirstPage();
        // The loading indicator is hidden in onComplete, which also runs after an error, so it is
        // cleared whether the request succeeds or fails.
        showLoading();
        getMySubscribeSelfMedia();

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_professor_detial;
    }

    @Override
    protected void getDataForNet(boolean isReload) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example from the answer or quick-ask screen, reloads the
        // header and the list from the first page.
        page.setFirstPage();
        showLoading();
        getMySubscribeSelfMedia();
    }


    /**
     * 获取专家信息及其问答列表
     */
    public void getMySubscribeSelfMedia() {
        // Same user id, type 1 and page parameters as the list screen, plus sortType 2 and this
        // expert's channelId.
        HashMap<String, Object> map = new HashMap<>();
        ComParamsHelper.setUserId(map);
        map.put("type", 1);
        map.put("sortType", 2);
        map.put("channelId", channelId);
        ComParamsHelper.setPage(map, page);
        RetrofitHelper.getBaseApi().getProfessorAnswerList(map)
                .compose(RxHelper.handleResult())
                .compose(this.<ProfessorDataBean>bindToLife())
                .subscribe(new Observer<ProfessorDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ProfessorDataBean data) {
                        ProfessorDataBean.ChannelJSONBean channelBean = data.getChannelJSON();
                        // The header changes only when channelJSON is present; otherwise the views
                        // keep the text from the previous load.
                        if (channelBean != null) {
                            String photo = channelBean.getImgUrl();

                            GlideUtils.loaderCircleHeadRed(getContext(), photo, iv_photo);
                            //媒体名称
                            String titleStr = channelBean.getName();
                            //自媒体简介
                            String mediaDescStr = channelBean.getDescription();
                            //自媒体介绍
                            String introductionStr = channelBean.getIntroduction();

                            // Null or empty fields are shown as an empty string, so text from an
                            // earlier load is cleared instead of kept.
                            title.setText(TextUtils.isEmpty(titleStr) ? "" : titleStr);
                            media_descTV.setText(TextUtils.isEmpty(mediaDescStr) ? "" : mediaDescStr);
                            introductionTV.setText(TextUtils.isEmpty(introductionStr) ? "" : introductionStr);
                        }

                        List<ProfessorListBean> list = data.getList();
                        // A null list only raises a toast and is still handed to SmartRefreshHelp
                        // with page, adapter and mContentList.
                        if (list == null) {
                            ToastUtils.showToast("暂无数据");
                        }
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, list, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only onError or onComplete runs, so on failure a load-more's page is
                        // taken back and the onComplete cleanup is run.
                        e.printStackTrace();
                        page.rollBackPage();
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Here the loading indicator is hidden before the empty-view check; the
                        // retry listener restarts from the first page.
                        hideLoading();
                        SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, mEmptyLayout, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                page.setFirstPage();
                                getMySubscribeSelfMedia();
                            }
                        });
                    }
                });
    }


    @OnClick({R.id.back})
    public void clickView(View v) {
        finish();
    }

    @OnClick(R.id.iv_quick_ask)
    public void onViewClicked() {
        // Asking requires a logged-in user; otherwise the login screen opens and no question
        // screen is started.
        if (!User.getInstance().isLogined()) {
            OpenHandler.openUserLoginActivity(getContext());
        }else {
            Intent intent = new Intent(getContext(), QuickAskActivity.class);
            // The expert's channel id is sent under the same key this activity reads in initEvent.
            intent.putExtra(INTENT_KEY_CHANNEL_ID, channelId);
            startActivity(intent);
        }
    }
}
