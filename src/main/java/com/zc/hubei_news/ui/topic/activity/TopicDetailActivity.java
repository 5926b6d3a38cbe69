/*
 * Shows one topic's detail page: a collapsing header with cover image, title and expandable
 * description, a single embedded list fragment, and share and publish buttons. initEventAndData
 * reads the topic id from the intent, sets up the views and the loading state, and asks the
 * TopicDetailListFragment to load. The outcome arrives in requestTopicResult, which switches the
 * page between a no-data state and the loaded header. Scrolling the app bar fades in an opaque
 * toolbar and flips the status bar icon colour. Share analytics are recorded at most once per
 * opened share dialog, either from the dialog's type click or from a matching ShareResultEvent on
 * EventBus.
 */
package com.zc.hubei_news.ui.topic.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.baoliao.topic.Topic;
import com.tj.baoliao.utils.TopicHelper;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjshare.Share;
import com.tj.tjshare.ShareResultEvent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailPageTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.ui.topic.fragment.TopicDetailListFragment;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.NoSlidingViewPager;
import com.zc.hubei_news.view.expland.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends BaseActivityByDust implements View.OnClickListener,
        TopicDetailListFragment.OnTopicDetailRequestListener {

    private static final int REQUEST_LOGIN_CODE = 999;

    /**
     * Detail page tracker that receives the topic content once it loads and follows the activity's
     * resume, pause and destroy calls.
     */
    private final QuickTrackingDetailPageTracker quickTrackingDetailPageTracker = new QuickTrackingDetailPageTracker();

    /**
     * Intent extra key for the topic id; a missing extra leaves the id at 0.
     */
    public static final String TOPIC_ID = "topicId";
    private View llDesc;
    private ExpandableTextView tvDesc;
    private TextView titleViewWhite;
    private TextView tvTitle;
    private ImageView ivCover;
    private FrameLayout flToolbarWhite;
    private FrameLayout flToolbarLoading;
    private Toolbar toolbar;
    private TextView publishBtn;
    private ImageView shareBtnTranslate;
    private ImageView shareBtnWhite;
    private AppBarLayout appBarLayout;
    private EmptyLayout emptyLayout;
    private int topicId;
    /**
     * Chooses dark or light status bar icons each time initStatusBar runs. It is set from the
     * toolbar alpha while scrolling and by requestTopicResult.
     */
    private boolean isDarkFont = true;
    private NoSlidingViewPager viewPager;
    private TopicDetailListFragment topicDetailListFragment;
    private int statusBarHeight;
    /**
     * Makes the click-count report in requestTopicResult happen only for the first loaded topic of
     * this activity, even after retries.
     */
    private boolean isClickPlayCountAlready = false;
    /**
     * Null until a topic loads, and set back to null when a request yields none; share and publish
     * clicks do nothing while it is null.
     */
    private Topic topic;
    /**
     * Content built from the topic for analytics. onShareResult ignores events while it is null or
     * when they belong to other content.
     */
    private Content quickTrackingContent;
    /**
     * Reset on each share click and set by whichever path reports the share result first, so one
     * dialog produces at most one result record.
     */
    private boolean quickTrackingShareResultRecorded;


    /**
     * Pushes the view's content below the status bar while keeping its other three paddings.
     */
    private void setPaddingStatusBarHeight(View view) {
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Layout params without margin support are replaced by MarginLayoutParams built from them, so
     * the top margin can be set whatever the parent's params type.
     */
    private void setMarginStatusBarHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams lps;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            lps = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            lps = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        lps.topMargin = statusBarHeight;
        view.setLayoutParams(lps);
    }

    @Override
    protected void initEventAndData() {
        // Registered here so onShareResult receives ShareResultEvent on the main thread; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        viewPager = findViewById(R.id.viewPager);
        // The pager holds a single page, and swiping is turned off.
        viewPager.setSlidingEnable(false);
        topicDetailListFragment = new TopicDetailListFragment();
        viewPager.setAdapter(new InnerViewPagerAdapter(getSupportFragmentManager(),
                topicDetailListFragment));
        // Must be read before the padding and margin helpers run, since they use this field.
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        View toolbarBg = findViewById(R.id.toolbar_bg_translate);
        setMarginStatusBarHeight(toolbarBg);

        emptyLayout = findViewById(R.id.topic_empty_layout);
        tvTitle = findViewById(R.id.tv_topic_title);

        llDesc = findViewById(R.id.ll_desc);
        tvDesc = findViewById(R.id.tv_topic_desc);
        ivCover = findViewById(R.id.iv_topic_cover);
        titleViewWhite = findViewById(R.id.title_tv_white);
        flToolbarWhite = findViewById(R.id.fl_toolbar_bg_white);
        flToolbarLoading = findViewById(R.id.fl_toolbar_loading);
        toolbar = findViewById(R.id.toolbar);
        setPaddingStatusBarHeight(flToolbarWhite);
        setPaddingStatusBarHeight(flToolbarLoading);
        appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Fully expanded header: the opaque toolbar is hidden and fully transparent.
                if (i == 0) {
                    toolbar.setVisibility(View.GONE);
                    toolbar.setAlpha(0);
                    return;
                }
                // Alpha grows with the collapse offset over the cover height minus the white
                // toolbar height. With a 600 px cover and a 150 px toolbar, an offset of -225
                // gives 0.5, which turns on dark status bar icons, and -450 gives 1.
                float alpha = Math.abs(i) * 1f / (ivCover.getHeight() - flToolbarWhite.getHeight());
                toolbar.setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);
                toolbar.setAlpha(alpha);
                isDarkFont = toolbar.getAlpha() >= 0.5f;
                initStatusBar();
            }
        });
        Intent intent = getIntent();
        topicId = intent.getIntExtra(TOPIC_ID, 0);

        findViewById(R.id.back_btn_translate).setOnClickListener(this);
        findViewById(R.id.back_btn_white).setOnClickListener(this);
        shareBtnTranslate = findViewById(R.id.share_btn_translate);
        shareBtnTranslate.setOnClickListener(this);
        shareBtnWhite = findViewById(R.id.share_btn_white);
        shareBtnWhite.setOnClickListener(this);
        publishBtn = findViewById(R.id.publish_btn);
        publishBtn.setOnClickListener(this);
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry puts the page back into the loading state before asking the fragment
                // again.
                flToolbarLoading.setVisibility(View.VISIBLE);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
                requestData();
            }
        });
        // Until the first result arrives, the opaque toolbar and the loading background are shown
        // over the loading view.
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setAlpha(1f);
        flToolbarLoading.setVisibility(View.VISIBLE);
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        requestData();
    }

    private void requestData() {
        // Falls back to a fragment already attached in the fragment_container view when the field
        // is null. If neither exists, the request is skipped and the page stays in the loading
        // state.
        if (topicDetailListFragment == null) {
            topicDetailListFragment = (TopicDetailListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
        }
        if (topicDetailListFragment != null) {
            topicDetailListFragment.requestData(topicId);
        }
    }

    private void initTopicView(Topic topic) {
        // The same display name from TopicHelper is used for both titles, the share title and the
        // analytics content.
        String topicTitle = TopicHelper.getTopicNameShow(topic.getTopicTitle());
        titleViewWhite.setText(topicTitle);
        tvTitle.setText(topicTitle);
        String topicDescribe = topic.getTopicDescribe();
        // An empty or null description hides the whole description block.
        if (TextUtils.isEmpty(topicDescribe)) {
            llDesc.setVisibility(View.GONE);
        } else {
            llDesc.setVisibility(View.VISIBLE);
            tvDesc.setExpandListener(new ExpandableTextView.OnExpandListener() {
                @Override
                public void onExpand(ExpandableTextView view) {

                }

                @Override
                public void onShrink(ExpandableTextView view) {

                }
            });
            tvDesc.setText(topicDescribe);
        }
        GlideUtils.loaderGifORImageWithHolder(this, topic.getBgPicUrl(), R.drawable.bg_topic_detail_top, ivCover);
    }

    @Override
    protected void initStatusBar() {
        // Runs on every app bar offset change and on every result, reapplying the transparent
        // status bar with the current isDarkFont.
        ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont)
                .transparentStatusBar()
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn_translate || id == R.id.back_btn_white) {
            finish();
        } else if (id == R.id.share_btn_translate || id == R.id.share_btn_white) {
            onShareClick();
        } else if (id == R.id.publish_btn) {
            onPublishClick();
        }
        // Every click is tracked, including clicks on views that match no branch.
        ClickTracker.trackViewOnClick(v);
    }

    private void onPublishClick() {
        if (topic != null) {
            // Publishing needs a loaded topic; its id and raw title are passed to the publish
            // screen.
            OpenHandler.openPublishBaoLiaoActivity(this, topic.getId(), topic.getTopicTitle());
        }
    }

    private void onShareClick() {
        if (topic == null)
            return;
        // The click is tracked before the dialog opens, and the recorded flag is reset so that
        // this dialog can record one result.
        QuickTrackingDetailTracker.trackShareClick(this, quickTrackingContent);
        quickTrackingShareResultRecorded = false;
        OpenHandler.openShareDialog(this, ShareableImpl.create(
                TopicHelper.getTopicNameShow(topic.getTopicTitle()),
                topic.getDescription(), "", topic.getShareUrl(), topic.getId(),
                24, topic.getSharePicUrl(), "", "", "", 0, ""),
                ShareItem.getSimpleShareList())
                .setOnShareTypeClickListener(new OnShareTypeClickListener() {
                    @Override
                    public boolean onShareTypeClick(int shareType) {
                        // Types with no mapping give -1 and are not recorded here, which leaves a
                        // later ShareResultEvent free to record the result.
                        int resultShareType = toResultShareType(shareType);
                        if (resultShareType >= 0 && !quickTrackingShareResultRecorded) {
                            QuickTrackingDetailTracker.trackShareResult(TopicDetailActivity.this,
                                    quickTrackingContent, resultShareType);
                            quickTrackingShareResultRecorded = true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        //先退出全屏
        if (GSYVideoManager.isFullState(this)) {
            // When leaving full screen succeeds, the press is consumed; otherwise normal back
            // handling continues.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void requestTopicResult(Topic topic) {
        this.topic = topic;
        // No topic: the status bar gets dark icons, share and publish are hidden, the opaque
        // toolbar is shown, and the empty view switches to no data, with retry still available
        // through its listener.
        if (topic == null) {
            isDarkFont = true;
            initStatusBar();
            shareBtnTranslate.setVisibility(View.INVISIBLE);
            shareBtnWhite.setVisibility(View.INVISIBLE);
            publishBtn.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setAlpha(1f);
            flToolbarLoading.setVisibility(View.VISIBLE);
            emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
            return;
        } else {
            // Analytics content is built and handed to the page tracker only when a topic arrives.
            quickTrackingContent = topicToContent(topic);
            quickTrackingDetailPageTracker.onContentReady(this, quickTrackingContent);
        }
        // Loaded state: the cover shows through a transparent status bar with light icons, the
        // opaque toolbar stays hidden until the user scrolls, and the loading views are removed.
        isDarkFont = false;
        initStatusBar();
        shareBtnTranslate.setVisibility(View.VISIBLE);
        shareBtnWhite.setVisibility(View.VISIBLE);
        publishBtn.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
        toolbar.setAlpha(0);
        flToolbarLoading.setVisibility(View.GONE);
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_HIDE_ALL);
        initTopicView(topic);
        if (isClickPlayCountAlready)
            return;
        isClickPlayCountAlready = true;
        BaseApi.clickPlayCount(context, "", "", "",
                topic.getId(), topic.getTopicTitle(),
                Content.Type.TOPIC.value(), "", "", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // The page tracker pauses before the base class and resumes after it, and video playback
        // follows the activity in both directions.
        quickTrackingDetailPageTracker.onPause();
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        quickTrackingDetailPageTracker.onResume(this);
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        quickTrackingDetailPageTracker.reset();
        // The registered check keeps unregister from running when registration did not happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        // Events are ignored until a topic has loaded, when they carry no share, or when their
        // content id or type differs from this topic.
        if (quickTrackingContent == null || event == null || event.getShare() == null) {
            return;
        }
        Share share = event.getShare();
        if (quickTrackingContent.getRealId() != share.getContentId()
                || quickTrackingContent.getContentType() != share.getContentType()) {
            return;
        }
        if (quickTrackingShareResultRecorded)
            return;
        QuickTrackingDetailTracker.trackShareResult(this, quickTrackingContent, share.getShareType());
        quickTrackingShareResultRecorded = true;
    }

    /**
     * Builds a minimal Content of type TOPIC from the topic id, display title and creation time,
     * for the analytics trackers and for share-event matching.
     */
    private Content topicToContent(Topic topic) {
        if (topic == null)
            return null;
        Content content = new Content();
        content.setId(topic.getId());
        content.setTitle(TopicHelper.getTopicNameShow(topic.getTopicTitle()));
        content.setContentType(Content.Type.TOPIC.value());
        content.setPublishTime(topic.getCreateTime());
        content.setIsOriginal(0);
        return content;
    }

    /**
     * Maps the dialog's share type to the Share constants used by analytics; unmapped types return
     * -1.
     */
    private int toResultShareType(int shareType) {
        switch (shareType) {
            case ShareType.TYPE_QQ:
                return Share.SHARE_TYPE_QQ;
            case ShareType.TYPE_WX:
                return Share.SHARE_TYPE_WECHAT;
            case ShareType.TYPE_CIRCLE:
                return Share.SHARE_TYPE_CIRCLE;
            case ShareType.TYPE_SINA:
                return Share.SHARE_TYPE_WEIBO;
            case ShareType.TYPE_COPY:
                return Share.SHARE_TYPE_LINK;
            default:
                return -1;
        }
    }

    /**
     * Returns the same fragment instance for its one page, so requestData calls the instance
     * created in initEventAndData.
     */
    private static class InnerViewPagerAdapter extends FragmentPagerAdapter {

        private final TopicDetailListFragment topicDetailListFragment;

        public TopicDetailListFragment getTopicDetailListFragment() {
            return topicDetailListFragment;
        }

        private InnerViewPagerAdapter(FragmentManager fm, TopicDetailListFragment topicDetailListFragment) {
            super(fm);
            this.topicDetailListFragment = topicDetailListFragment;
        }

        @Override
        public Fragment getItem(int position) {
            return topicDetailListFragment;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
