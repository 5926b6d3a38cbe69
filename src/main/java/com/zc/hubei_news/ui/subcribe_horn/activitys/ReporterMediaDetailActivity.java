/*
 * Shows a creator's profile page: a header with avatar, name, intro, fan, like and work counts and
 * a follow button, above a two-column paged grid of the creator's content. The media id from the
 * intent drives every request, and the activity finishes when that id is not positive. mediaDetail
 * is shared state: it is replaced by detail responses and adjusted in place by follow toggles,
 * adapter like changes and EventBus events, which are received only between onStart and onStop.
 * The Page object drives paging: refresh and retry reset it to the first page, load-more advances
 * it, and a failed load-more rolls it back. Returning to the foreground refetches the detail and
 * refreshes the adapter's like states.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.view.CircleImageView;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.ContentTopChangedEvent;
import com.zc.hubei_news.event.MediaSubscribeStateEvent;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.service.decoration.GridSpacingItemDecoration;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.ui.subcribe_horn.adapters.ReporterMediaContentAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubApi;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.subcribe_horn.view.MediaSubSmartRefreshView;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class ReporterMediaDetailActivity extends JBaseActivity {
    /**
     * Written by start() and read in initEventAndData; a missing extra yields 0, which that method
     * rejects.
     */
    public static final String EXTRA_MEDIA_ID = "id";

    private int mediaId;
    /**
     * Holds the last successfully parsed detail. It stays null until the first success, and the
     * follow, share and event handlers return early while it is null.
     */
    private MediaSelfSubDetailBean mediaDetail;

    private CircleImageView avatarView;
    private JTextView nameView;
    private LinearLayout introLayout;
    private JTextView introView;
    private JTextView followView;
    private LinearLayout followLayout;
    private JTextView fansView;
    private JTextView likesView;
    private JTextView worksView;
    private MediaSubSmartRefreshView refreshView;
    private ReporterMediaContentAdapter adapter;

    /**
     * Paging cursor shared by every content request; its current state is read again when a
     * response arrives.
     */
    private final Page page = new Page(10);

    /**
     * One shared instance lets removeCallbacks cancel exactly the fallback that toggleFollow
     * posted.
     */
    private final Runnable enableFollowRunnable = () -> followLayout.setEnabled(true);

    /**
     * Tracks whether the current resume comes from returning to this activity or from an initial lifecycle callback.
     */
    private boolean foregroundInitialized;

    @Override
    protected void onStart() {
        super.onStart();
        // While the activity is stopped it receives no subscription or like events; the refetch in
        // onResume reloads the detail from the server instead.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Updates the creator's total like count when a content card's like state changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentTopChanged(ContentTopChangedEvent event) {
        // The header count changes only when the adapter reports that it applied the event to one
        // of its items.
        if (adapter != null && adapter.updateLikeState(event)) {
            if (mediaDetail == null || !mediaDetail.isShowAllTopCount()) {
                return;
            }

            int delta = event.isTop() ? 1 : -1;
            // The total is clamped at zero. For example, a total of 0 followed by an unlike gives
            // max(0, -1) = 0.
            mediaDetail.setAllTopCount(Math.max(0, mediaDetail.getAllTopCount() + delta));
            likesView.setText(formatStat(mediaDetail.getAllTopCount(), "获赞"));
        }
    }

    public static void start(Context context, int mediaId) {
        Intent intent = new Intent(context, ReporterMediaDetailActivity.class);
        intent.putExtra(EXTRA_MEDIA_ID, mediaId);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        mediaId = getIntent().getIntExtra(EXTRA_MEDIA_ID, 0);
        // Views are looked up before the id check, so onDestroy finds followLayout non-null even
        // when the activity finishes immediately.
        initViews();
        if (mediaId <= 0) {
            finish();
            return;
        }
        requestMediaDetail();
        page.setFirstPage();
        // The first load passes true so the full-page loading view is shown.
        requestContents(true);
    }

    private void initViews() {
        JImageView back = findViewById(R.id.iv_back);
        JImageView share = findViewById(R.id.iv_share);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        introLayout = findViewById(R.id.layout_intro);
        introView = findViewById(R.id.tv_intro);
        introView.setMovementMethod(ScrollingMovementMethod.getInstance());
        followView = findViewById(R.id.tv_follow);
        followLayout = findViewById(R.id.layout_follow);
        fansView = findViewById(R.id.tv_fans);
        likesView = findViewById(R.id.tv_likes);
        worksView = findViewById(R.id.tv_works);
        refreshView = findViewById(R.id.refresh_view);

        adapter = new ReporterMediaContentAdapter();
        // A second path for like changes, applying the same ±1 clamp as onContentTopChanged and
        // only while the creator's like total is shown.
        adapter.setOnLikeChangedListener(isLike -> {
            if (mediaDetail != null && mediaDetail.isShowAllTopCount()) {
                mediaDetail.setAllTopCount(Math.max(0, mediaDetail.getAllTopCount() + (isLike ? 1 : -1)));
                likesView.setText(formatStat(mediaDetail.getAllTopCount(), "获赞"));
            }
        });
        // Two grid columns, matching the span count given to GridSpacingItemDecoration below.
        refreshView.setLayoutManager(new GridLayoutManager(this, 2));
        refreshView.setAdapter(adapter);
        // Turning off clip-to-padding lets grid items scroll through the top and side padding
        // instead of being cut at the padded edge.
        refreshView.getRecyclerView().setClipToPadding(false);
        int gridSidePadding = getResources().getDimensionPixelSize(R.dimen.reporter_media_grid_horizontal_padding);
        refreshView.getRecyclerView().setPadding(
                gridSidePadding,
                getResources().getDimensionPixelSize(R.dimen.reporter_media_content_padding),
                gridSidePadding,
                0
        );
        refreshView.getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(
                2,
                getResources().getDimensionPixelSize(R.dimen.reporter_media_grid_spacing)
        ));
        refreshView.setOnRefreshListener(new MediaSubSmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestMediaDetail();
                // Pull-to-refresh passes false so the full-page loading view does not replace the
                // list; retry passes true.
                requestContents(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, and onError rolls it back so the next
                // load-more asks for the same page again.
                page.nextPage();
                requestContents(false);
            }
        });
        refreshView.setOnReTryListener(() -> {
            page.setFirstPage();
            requestMediaDetail();
            requestContents(true);
        });

        back.setOnClickListener(view -> {
            finish();
            ClickTracker.trackViewOnClick(view);
        });
        share.setOnClickListener(view -> {
            shareMedia();
            ClickTracker.trackViewOnClick(view);
        });
        followLayout.setOnClickListener(view -> {
            toggleFollow();
            ClickTracker.trackViewOnClick(view);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initEventAndData has already loaded everything for the first resume, so only later
        // resumes refetch.
        if (!foregroundInitialized) {
            foregroundInitialized = true;
            return;
        }

        if (mediaId <= 0) {
            return;
        }
        requestMediaDetail();
        if (adapter != null) {
            adapter.refreshLikeStates();
        }
    }

    private void requestMediaDetail() {
        MediaSubApi.getSelfMediaFreChannel(mediaId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The parser result may be null; the previously loaded detail and header are then kept.
                MediaSelfSubDetailBean detail = MediaSubJsonParser.getMediaSelfSubDetail(result);
                if (detail != null) {
                    mediaDetail = detail;
                }
                bindMediaDetail();
            }

            // Detail errors are ignored, and the header keeps whatever it last showed.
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

    private void requestContents(boolean withLoading) {
        // The full-page loading view appears only for a first-page load that asked for it.
        if (page.isFirstPage() && withLoading) {
            refreshView.showLoading();
        }
        MediaSubApi.findContentPageByFreChannelId(mediaId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<ContentBean> dataList = MediaSubJsonParser.findContentPageByFreChannelIdObject(result);
                // The page is checked when the response arrives: a first page replaces the adapter
                // data, and a later page appends to it.
                if (page.isFirstPage()) {
                    adapter.setData(dataList);
                    if (dataList == null || dataList.isEmpty()) {
                        // An empty first page shows the no-data state, while an empty later page
                        // only marks the list as having no more data.
                        refreshView.showNoData();
                    } else {
                        refreshView.hideLoading();
                    }
                } else {
                    if (dataList == null || dataList.isEmpty()) {
                        refreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addData(dataList);
                        refreshView.hideLoading();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()) {
                    // A first-page failure shows the failure state, from which the retry listener
                    // reloads both the detail and the first page.
                    refreshView.showDataFailed();
                } else {
                    page.rollBackPage();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success and after error, so both the refresh and load-more
                // indicators are always stopped.
                refreshView.finishRefreshAndLoadMore();
            }
        });
    }

    private void bindMediaDetail() {
        if (mediaDetail == null) {
            return;
        }
        nameView.setText(mediaDetail.getName());
        fansView.setText(formatStat(mediaDetail.getSubscribeNum(), "粉丝"));
        likesView.setText(formatStat(mediaDetail.getAllTopCount(), "获赞"));
        worksView.setText(formatStat(mediaDetail.getPubContentsCount(), "作品"));
        likesView.setVisibility(mediaDetail.isShowAllTopCount() ? View.VISIBLE : View.GONE);
        bindIntroduction(mediaDetail.getIntroduce());
        GlideUtils.loadUserPhotoCircleImage(avatarView, mediaDetail.getLconImagePath());
        updateFollowState(mediaDetail.getIsSubscribe());
    }

    /**
     * Builds "count label" with the count and the following space in bold, and the label at 0.86
     * size in semi-transparent black. For example, 12345 fans gives "1.2万 粉丝", where the bold span
     * covers "1.2万 ".
     */
    private SpannableString formatStat(int count, String label) {
        String countText = formatCount(count);
        SpannableString spannable = new SpannableString(countText + " " + label);
        int countLength = countText.length();
        spannable.setSpan(new RelativeSizeSpan(0.86f), countLength + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xB3000000), countLength + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, countLength + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Counts below 10000 are shown as is, with negatives clamped to 0. Larger counts are
     * truncated, not rounded, to one decimal of 万 or 亿, and a trailing ".0" is dropped. For
     * example, 12345 → floor(12.345)/10 = 1.2 → "1.2万"; 20000 → 2.0 → "2万"; 99999 → "9.9万";
     * 123456789 → floor(12.35)/10 = 1.2 → "1.2亿".
     */
    private String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(Math.max(0, count));
        }
        if (count >= 100000000) {
            double value = Math.floor(count / 10000000.0) / 10.0;
            if (value == (long) value) {
                return String.format(Locale.CHINA, "%.0f亿", value);
            }
            return String.format(Locale.CHINA, "%.1f亿", value);
        }
        double value = Math.floor(count / 1000.0) / 10.0;
        if (value == (long) value) {
            return String.format(Locale.CHINA, "%.0f万", value);
        }
        return String.format(Locale.CHINA, "%.1f万", value);
    }

    private void toggleFollow() {
        // A user who is not logged in is sent to the login screen, and nothing else happens.
        if (!User.getInstance().isLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if (mediaDetail == null) {
            return;
        }
        // The button is disabled to block repeat taps while the request is in flight; the delayed
        // runnable re-enables it if no callback arrives.
        followLayout.setEnabled(false);
        followLayout.removeCallbacks(enableFollowRunnable);
        // Re-enable the follow button after 8s in case the callback does not arrive
        followLayout.postDelayed(enableFollowRunnable, 8000);
        MediaSubHandler.isSubscribe(mediaDetail.getId(), new CallbackInterfaceMediaSub() {
            @Override
            public void onComplete(boolean isSub, int subType) {
                followLayout.removeCallbacks(enableFollowRunnable);
                followLayout.setEnabled(true);
                // Only when isSub is true is subType taken as the new state; otherwise the header
                // is left unchanged.
                if (isSub) {
                    int oldSubType = mediaDetail.getIsSubscribe();
                    mediaDetail.setIsSubscribe(subType);
                    updateFollowState(subType);
                    int delta;
                    // The delta is worked out from the old and new states: 0 → 1 gives +1, 1 → 0
                    // gives -1, and an unchanged state gives 0, for which no event is posted.
                    if (oldSubType == subType) {
                        delta = 0;
                    } else if (subType == 1) {
                        delta = 1;
                    } else {
                        delta = -1;
                    }
                    if (delta != 0) {
                        // This activity is itself registered while started, so it also receives
                        // this event and updates its own fan count in
                        // onMediaSubscribeStateChanged.
                        EventBus.getDefault().post(new MediaSubscribeStateEvent(
                                mediaDetail.getId(),
                                subType,
                                delta
                        ));
                    }
                }
            }
        });
    }

    private void updateFollowState(int subType) {
        // Only subType 1 counts as followed; any other value shows the unfollowed style.
        boolean followed = subType == 1;
        followView.setText(followed ? "已关注" : "关注");
        followView.setTextColor(Color.parseColor(followed ? "#FFFFFFFF" : "#FFFF6B66"));
        followLayout.setBackgroundResource(followed ? R.drawable.bg_reporter_follow_button : R.drawable.bg_reporter_follow_button_normal);
    }

    /**
     * Synchronizes fan count and follow state when the creator subscription state changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaSubscribeStateChanged(MediaSubscribeStateEvent event) {
        // Events for other creators, and events that arrive before any detail has loaded, are
        // ignored.
        if (mediaDetail == null || event == null || event.mediaId != mediaDetail.getId()) {
            return;
        }
        if (event.subscribeDelta != 0) {
            // The fan count is clamped at zero, so an unfollow can never make it negative.
            mediaDetail.setSubscribeNum(Math.max(0, mediaDetail.getSubscribeNum() + event.subscribeDelta));
            fansView.setText(formatStat(mediaDetail.getSubscribeNum(), "粉丝"));
        }
        mediaDetail.setIsSubscribe(event.isSubscribe);
        updateFollowState(event.isSubscribe);
    }

    private void bindIntroduction(String introduction) {
        boolean hasIntroduction = !TextUtils.isEmpty(introduction);
        introLayout.setVisibility(hasIntroduction ? View.VISIBLE : View.GONE);
        // The intro view scrolls because of ScrollingMovementMethod, so its scroll position is
        // reset whenever new text is bound.
        introView.setText(introduction);
        introView.scrollTo(0, 0);
    }

    private void shareMedia() {
        // Sharing does nothing until the detail has loaded, because the share data comes entirely
        // from mediaDetail.
        if (mediaDetail == null) {
            return;
        }
        OpenHandler.openShareDialog(
                this,
                ShareableImpl.create(
                        mediaDetail.getName(),
                        mediaDetail.getIntroduce(),
                        mediaDetail.getLconImagePath(),
                        mediaDetail.getShareUrl(),
                        mediaDetail.getId(),
                        0,
                        mediaDetail.getLconImagePath(),
                        "",
                        "",
                        "",
                        mediaDetail.getId(),
                        ""
                ),
                ShareItem.getSimpleShareList()
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending re-enable fallback is removed so it cannot run after the activity is
        // destroyed.
        followLayout.removeCallbacks(enableFollowRunnable);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .statusBarView(R.id.status_bar_view)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reporter_media_detail;
    }
}
