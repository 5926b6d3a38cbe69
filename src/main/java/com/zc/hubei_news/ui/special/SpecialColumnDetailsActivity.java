/*
 * Shows a news column page: reads the column id, request id and source flag from the intent, then
 * loads the column and its content list page by page into a header-wrapped news list. Every
 * successful response replaces the cached special, updates the title bar and the AI audio button,
 * and on first-page responses rebuilds the list header in one of two layouts chosen by the
 * special's index mode. The share, feedback-group, AI-audio and analytics paths all read that
 * cached special and do nothing until it exists. initView must run before getData, since the
 * response callback relies on the adapter, the wrapper and the refresh layout that it sets up.
 * Visit timing is kept in four timestamps shared by the load callback and the lifecycle methods,
 * and reported through QianChuanFun.
 */
package com.zc.hubei_news.ui.special;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.common.AudioType;
import com.tj.tjplayer.video.utils.DimenUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailPageTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.special.listener.OnSpecialContentScrollListener;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.viewholder.SpecialDetailLeaderTopViewHolder;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SpecialColumnDetailsActivity extends BaseActivityByDust {
    /**
     * id专题ID
     */
    public static final String EXTRA_ID         = "ID";
    /**
     * 请求ID
     */
    public static final String EXTRA_REQUEST_ID = "REQUEST_ID";
    /**
     * 来源
     */
    public static final String EXTRA_FROM_FLAG  = "FROM_FLAG";

    @ViewInject(R.id.recyclerView)
    private RecyclerView          mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout    mRefreshLayout;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @ViewInject(R.id.contentLayout)
    private  RelativeLayout contentLayout;
    @ViewInject(R.id.huodong_share)
    ImageView imag_share;
    @ViewInject(R.id.userHeaderText)
    TextView userHeaderText;
    @ViewInject(R.id.iv_special_ai)
    ImageView ivSpecialAi;
    /**
     * Non-null only while the media-style header is in use; it is disposed and cleared when a
     * special switches to index mode 3, and again in onDestroy.
     */
    private SpecialHeaderMediaView headerMedia;

    private boolean isScrollBottom = true;
    private NewsListAdapter            adapter;
    private HeaderAndFooterWrapper<RecyclerView.Adapter<?>>        headerAndFooterWrapper;
    /**
     * Shared by the refresh and load-more listeners and by the response callback, which uses
     * isFirstPage to decide between replacing and appending the list.
     */
    private Page page        = new Page();
    private int  columnId;
    private Special special;
    private String requestId;
    /**
     * 专题入口
     */
    private int    fromFlag;
    /**
     * inTime and outTime bound one visible stay (resume to stop); startTime and endTime bound the
     * first successful load and are zeroed in onStop.
     */
    private long inTime;
    private long outTime;
    private long startTime;
    private long endTime;
    private View headerView;
    /**
     * Holds a SpecialDetailLeaderTopViewHolder only in index mode 3 and is set to null when the
     * media header is built; the scroll listener relies on the instanceof check to act only in
     * mode 3.
     */
    private RecyclerView.ViewHolder holder;

    /**
     * Set by onRefreshListener and cleared on cancellation or error; onLoadMoreListener does not
     * page while it is true.
     */
    boolean isRefresh = false;
    private List<Content>             mContentList         = new ArrayList<>();
    private final QuickTrackingDetailPageTracker quickTrackingDetailPageTracker
            = new QuickTrackingDetailPageTracker();
    /**
     * Stays -1 until getFeedbackGroupId gets a parsable reply; openShareDialog passes true as its
     * second flag only for a non-negative value.
     */
    private int feedbackGroupId = -1;

    @Override
    protected boolean hasAudioFloat() {
        return true;
    }

    /**
     * Builds a minimal Content for the analytics trackers from the special's id, title, type,
     * editor and publish time, with isOriginal fixed at 0; a null special gives null.
     */
    private Content specialToContent(Special special) {
        if (special == null) {
            return null;
        }
        Content content = new Content();
        content.setId(special.getId());
        content.setTitle(special.getTitle());
        content.setContentType(special.getContentType());
        content.setEditor(special.getEditor());
        content.setPublishTime(special.getPublishTime());
        content.setIsOriginal(0);
        return content;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_column_details;
    }

    @Override
    protected void initEventAndData() {
        // Overwritten again in onResume, which runs after this method on first launch.
        inTime = System.currentTimeMillis();
        // The title text and share icon stay hidden until setupHeaderView picks their visibility
        // for the loaded special.
        userHeaderText.setVisibility(View.GONE);
        userHeaderText.setText("专栏 | ");
        imag_share.setVisibility(View.GONE);
        initView();
        // A missing extra gives column id 0, which is still sent to the analytics call and the
        // request.
        columnId = getIntent().getIntExtra(EXTRA_ID, 0);
        requestId = getIntent().getStringExtra(EXTRA_REQUEST_ID);
        fromFlag = getIntent().getIntExtra(EXTRA_FROM_FLAG, 0);
        BuryingPointHelper.view(columnId, requestId);
        getData();
    }

    /**
     * Ignored until a load has stored a special. The title is the bar's current text, which is the
     * short title or the "专栏 | " + title fallback written on load; it is rebuilt the same way only
     * if that text is empty.
     */
    @Event(value = R.id.huodong_share)
    private void onClickBottomShare(View v) {
        if (special == null) {
            return;
        }
        QuickTrackingDetailTracker.trackShareClick(this, specialToContent(special));
        //分享
        BuryingPointHelper.share(columnId, requestId);

        Content content = new Content();
        int id = special.getId();

        String title = userHeaderText.getText().toString();
        if (TextUtils.isEmpty(title)) {
            title = "专栏 | " + special.getTitle();
        }
        int contentType = special.getContentType();
        String shareUrl = special.getShareUrl();
        String imgUrl = special.getImgUrl();
        // An empty image URL falls back to the special's big resource URL.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = special.getBigResouceUrl();
        }

        content.setId(id);
        content.setShortTitle(special.getShortTitle());
        content.setShareTipShortTitleFlag(special.getShareTipShortTitleFlag());
        content.setShareTipShortTitle(special.getShareTipShortTitle());
        content.setTitle(title);
        content.setShareUrl(shareUrl);
        content.setImgUrl(imgUrl);
        content.setSharePageThumbnail(special.getSharePageThumbnail());
        content.setContentType(contentType);
        content.setIntroduction(special.getSummary());
        // The share copy carries the special's share time, not its publish time, and its summary
        // as the introduction.
        content.setPublishTime(special.getShareTime());
        openShareDialog(content);
    }

    /**
     * Asynchronous and called after every successful page load, so a share dialog opened before
     * the reply arrives still sees -1. Parse failures and request errors leave the previous value
     * in place.
     */
    private void getFeedbackGroupId() {
        if (special == null) {
            return;
        }
        Api.getFeedbackGroupId(special.getId(), special.getContentType(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = JsonParser.filterData(result);
                    feedbackGroupId = object.optInt("feedbackGroupId", -1);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * 打开分享对话框
     *
     * @param content 内容
     */
    private void openShareDialog(final Content content) {
        // True only when the server returned a non-negative feedback group id.
        final boolean support = feedbackGroupId >= 0;
        OpenHandler.openShareDialog(this, content,
                ShareItem.getSimpleShareList(true, support))
                .setOnShareTypeClickListener(new OnShareTypeClickListener() {
                    @Override
                    public boolean onShareTypeClick(int type) {
                        // Only the report entry gets custom handling, opening the report screen
                        // for the shared content; the method returns false for every type.
                        switch (type) {
                            case ShareType.TYPE_REPORT: {
                                OpenHandler.openReportActivity(SpecialColumnDetailsActivity.this, content);
                                break;
                            }
                        }
                        return false;
                    }
                });
    }

    @Event(value = R.id.header_user)
    private void onClickUser(View v) {
        // The header user area closes the page.
        finish();
    }

    private void initView() {
        // Page number starts at 0 before the first request; refresh later resets it with
        // setFirstPage.
        page.setPageNo(0);
        adapter = new NewsListAdapter(context, mContentList);
        adapter.setQuickTrackingPage(new QuickTrackingPage("home_pg", "专题", ""));
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position is used directly as an index into mContentList, the list the
                // adapter was built on.
                Content content = mContentList.get(position);
                OpenHandler.openContent(view.getContext(), content);
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new AutoPlayVideoScrollListener(layoutManager, "123"));
        // The AI button slides fully into view when the listener reports true and slides mostly
        // off-screen otherwise.
        mRecyclerView.addOnScrollListener(new OnSpecialContentScrollListener() {
            @Override
            public void onSpecialAIAnimation(boolean firstVisiable) {
                if (firstVisiable) {
                    startShowFloatAdAnimation();
                } else {
                    startHideFloatAdAnimation();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the index-mode-3 header reports a scroll fraction; the title appears once
                // that fraction falls to 0 or below.
                if (holder instanceof SpecialDetailLeaderTopViewHolder) {
                    float fraction = ((SpecialDetailLeaderTopViewHolder) holder).scroll();
                    boolean isTop = fraction <= 0;
                    userHeaderText.setVisibility(isTop ? View.VISIBLE : View.GONE);
                }
            }
        });

        // The wrapper, not the adapter, is what the RecyclerView sees, so the list header can be
        // added and removed without changing mContentList; both are notified after each load.
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, context);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to the first page and load-more advances one page; both share
                // getData, whose callback chooses replace or append.
                page.setFirstPage();
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getData();
            }
        });
    }

    private void getData() {
        // Counts as the first load until a response yields a special, so a failed first request
        // leaves it true and the next request restarts startTime.
        boolean isFirstTime = special == null;
        if (isFirstTime) {
            startTime = System.currentTimeMillis();
        }
        Api.getSpecialContentsForColumn(columnId, this.fromFlag,0,page,new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {

            @Override
            public void onRefreshSuccess(final String result) {
                try {
                    JSONObject jData = JsonParser.filterData(result);
                    Special parsedSpecial = JsonParser.getSpecialContentById(result);
                    // A response without a parsable special leaves the list, header and special as
                    // they were.
                    if (parsedSpecial == null) {
                        return;
                    }
                    special = parsedSpecial;
                    quickTrackingDetailPageTracker.onContentReady(SpecialColumnDetailsActivity.this,
                            specialToContent(special));
                    // The AI audio button is shown or hidden from the broadcast flag on every
                    // successful load, not only on the first page.
                    onEnableBroadcastChanged(special.isEnableBroadcast());

                    String shortTitle = special.getShortTitle();
                    if (TextUtils.isEmpty(shortTitle)) {
                        shortTitle = "专栏 | " + special.getTitle();
                    }
                    userHeaderText.setText(shortTitle);

                    JSONArray contents = jData.getJSONArray("contents");
                    // Gives the parser the column id and the current page number and size as the
                    // audio context for the parsed items.
                    AudioType audioType = new AudioType();
                    audioType.setAudioSpecialId(columnId);
                    audioType.setAudioFrom(2);
                    audioType.setAudioPageNo(page.getPageNo());
                    audioType.setAudioPageSize(page.getPageSize());
                    List<Content> tempList = JsonParser.parseCompositeByDust(contents, columnId, audioType);
                    String specialName = null;
                    if (special != null) {
                        specialName = special.getTitle();
                    }
                    // Each item is tagged with the column title for analytics when both the title
                    // and the list are present.
                    if (!TextUtils.isEmpty(specialName) && tempList != null) {
                        for (Content content : tempList) {
                            content.setQuickTrackingSpecialName(specialName);
                        }
                    }

                    // The header is rebuilt only from first-page responses, so later pages keep
                    // the header built from the first one.
                    if (page.isFirstPage()) {
                        setupHeaderView(special);
                    }
                    // Example: a refresh that returns 10 items clears the list and shows those 10;
                    // page 3 returning 0 items marks no more data and keeps the list; page 3
                    // returning 5 items appends them.
                    if (page.isFirstPage()) {
                        mRefreshLayout.setNoMoreData(false);
                        mContentList.clear();
                        if (tempList != null && !tempList.isEmpty()) {
                            mContentList.addAll(tempList);
                        }
                    } else if (tempList == null || tempList.size() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mContentList.addAll(tempList);
                    }

                    adapter.notifyDataSetChanged();
                    headerAndFooterWrapper.notifyDataSetChanged();

                    // The feedback group id is fetched again after every successful page,
                    // including load-more pages.
                    getFeedbackGroupId();
                    // On the first load the request time is reported as stay time; for example
                    // startTime 10 000 ms and endTime 10 800 ms gives 800 ms.
                    if (isFirstTime){
                        endTime = System.currentTimeMillis();
                        QianChuanFun("in");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
                isRefresh = false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                isRefresh = false;
            }

            @Override
            public void onFinished() {
                // Runs whatever the outcome, so both the refresh and the load-more indicators are
                // stopped.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onEmptyViewClick(View view) {

            }

        });
    }

    /**
     * Index mode 3 uses the leader-top header with a zero top margin and hides the share icon and
     * title; every other mode uses the media header, shows both, and offsets the content by the
     * action bar height. Switching modes removes the other header first.
     */
    private void setupHeaderView(Special special) {
        if (special == null) {
            return;
        }
        if (special.getIndexMode() == 3) {
            if (headerMedia != null) {
                headerMedia.dispose();
                headerMedia = null;
                headerAndFooterWrapper.removeHeaderView(headerView);
            }
            imag_share.setVisibility(View.GONE);
            userHeaderText.setVisibility(View.GONE);
            // An existing leader-top holder is reused, so a refresh only runs setup again.
            if (!(holder instanceof SpecialDetailLeaderTopViewHolder)) {
                headerView =
                        LayoutInflater.from(this).inflate(R.layout.special_leader_top_layout, mRecyclerView, false);
                holder = new SpecialDetailLeaderTopViewHolder(headerView, this);
            }
            ((SpecialDetailLeaderTopViewHolder) holder).setup(special);
            refreshContentLayoutTopMargin(0);
            // The wrapper carries at most this one header here; checking the count stops a second
            // add on later refreshes.
            if (headerAndFooterWrapper.getHeadersCount() <= 0) {
                headerAndFooterWrapper.addHeaderView(headerView);
            }
        } else {
            imag_share.setVisibility(View.VISIBLE);
            userHeaderText.setVisibility(View.VISIBLE);
            // The media header is inflated once and then rebound on each first-page load; any
            // leader-top header is removed before it.
            if (headerMedia == null) {
                if (headerView != null) {
                    headerAndFooterWrapper.removeHeaderView(headerView);
                }
                headerView = LayoutInflater.from(this).inflate(R.layout.special_header_column, mRecyclerView, false);
                headerMedia = (SpecialHeaderMediaView) headerView;
                holder = null;
            }
            headerMedia.bind(special, false);
            refreshContentLayoutTopMargin(getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
            // After binding, the media view's own visibility decides whether it stays in the list:
            // hidden removes it, visible adds it when no header is present.
            if (headerMedia.getVisibility() != View.VISIBLE) {
                if (headerAndFooterWrapper.getHeadersCount() > 0) {
                    headerAndFooterWrapper.removeHeaderView(headerView);
                }
            } else if (headerAndFooterWrapper.getHeadersCount() <= 0) {
                headerAndFooterWrapper.addHeaderView(headerView);
            }
        }
    }

    /**
     * Layout params that are not margin params are converted first; left, right and bottom margins
     * are always set to 0 along with the new top.
     */
    private void refreshContentLayoutTopMargin(int pixels) {
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams params;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) lp;
        } else {
            params = new ViewGroup.MarginLayoutParams(lp);
        }
        params.setMargins(0, pixels, 0, 0);
        contentLayout.setLayoutParams(params);
    }

    @Event(R.id.iv_special_ai)
    private void onSpecialAiClick(View view) {
        if (special == null) {
            return;
        }
        AudioPlayerHelper.getSpecialAiAudioList(this, special.getId(), 0);
    }

    // 广告位动画
    private int getXDelta() {
        // Slide distance is the button width minus 25dp, so 25dp stays on screen; a 200 px button
        // at density 2 moves 200 − 50 = 150 px.
        return ivSpecialAi.getWidth() - DimenUtils.dp2px(this, 25);
    }

    private void startHideFloatAdAnimation() {
        // A hidden button is not animated. Fill-after keeps it at the slid-out offset after the
        // 500 ms animation ends.
        if (ivSpecialAi.getVisibility() != View.VISIBLE) {
            return;
        }
        //位移动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, getXDelta(), 0f, 0f);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        ivSpecialAi.startAnimation(translateAnimation);
    }

    private void startShowFloatAdAnimation() {
        if (ivSpecialAi.getVisibility() != View.VISIBLE) {
            return;
        }
        //位移动画
        TranslateAnimation translateAnimation = new TranslateAnimation(getXDelta(), 0f, 0f, 0f);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        ivSpecialAi.startAnimation(translateAnimation);
    }

    private void onEnableBroadcastChanged(boolean isEnableBroadcast) {
        // Called from the response callback, so the null check guards a view that may not be
        // injected.
        if (ivSpecialAi != null) {
            ivSpecialAi.setVisibility(isEnableBroadcast ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (headerMedia != null) {
            // The media header is told it is active again, and the visit clock restarts at inTime.
            headerMedia.setPageActive(true);
        }
        quickTrackingDetailPageTracker.onResume(this);
        inTime = System.currentTimeMillis();
        // After an onStop, startTime and endTime are 0, so this "in" report carries a load
        // duration of 0.
        if (special != null) {
            QianChuanFun("in");
        }
    }

    @Override
    protected void onPause() {
        if (headerMedia != null) {
            headerMedia.setPageActive(false);
        }
        quickTrackingDetailPageTracker.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the visit started in onResume and reports outTime − inTime as the stay; the load
        // timestamps are zeroed so later "in" reports do not repeat the first load time.
        outTime = System.currentTimeMillis();
        if (special != null) {
            startTime = 0L;
            endTime = 0L;
            QianChuanFun("out");
        }
    }

    /**
     * "in" sends the load duration and its bounds; any other string sends the stay duration. All
     * timestamps are converted to seconds by integer division, for example 1 700 ms becomes 1.
     */
    private void QianChuanFun(String biType) {
        if (special == null) {
            return;
        }
        if (biType.equals("in")){
            QianChuanBPHelper.contentDetailIn(special.getEditorId(),
                    special.getEditor(), special.getContentId(), "",
                    special.getContentType(), endTime - startTime, special.getChannelName(),
                    fromFlag, special.getTitle(), special.getShareUrl(), special.getChannelId(),
                    startTime/1000,endTime/1000,"否","标准");
        }else{
            QianChuanBPHelper.contentDetailOut(special.getEditorId(),
                    special.getEditor(), special.getContentId(), "",
                    special.getContentType(), outTime - inTime, true, special.getChannelName(),
                    fromFlag, special.getTitle(), special.getShareUrl(), special.getChannelId(),
                    inTime/1000,outTime/1000,"否","标准");
        }

    }

    @Override
    public void onBackPressed() {
        // Leaving full-screen video takes priority, so back first exits full screen and only a
        // second press closes the page.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The media header is released before the base activity tears down.
        if (headerMedia != null) {
            headerMedia.dispose();
            headerMedia = null;
        }
        super.onDestroy();
    }

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Does not page while a swipe refresh is marked in progress.
            if (!isRefresh) {
                page.nextPage();
                getData();
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Marks a refresh in progress so onLoadMoreListener will not page until it is cleared.
            isRefresh = true;
            page.setFirstPage();
            getData();
        }
    };

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            Content content = mContentList.get(position);
            if (mContentList == null) {
                return;
            }
            // Only items with a content type other than 0 are opened.
            if (mContentList.get(position).getContentType() != 0) {
                OpenHandler.openContent(context, content);
            }
        }
    };
}
