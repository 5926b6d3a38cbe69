/*
 * Shows one vertical short video on a pager page: it plays the clip, overlays its title, time,
 * source and media account, and offers praise, comment, share, collect, report and mute buttons
 * while feeding playback and page analytics. The bean comes from the arguments in initEventAndData
 * and can later be swapped by updateVideoDetailBean, which rebuilds the per-video state and
 * rebinds the views. Playback starts only through startPlayLogic, after canStart and the
 * mobile-network check, using a 300 ms delayed runnable. Bottom sheets, the share dialog and
 * seeking switch the player into dynamic loop and suppress the completion callback. Async
 * callbacks compare the id they started with against the current bean and drop stale answers.
 * EventBus registers in onAttach and unregisters in onDetach, while the player and the focus
 * listener are released in onDestroyView.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.nineoldandroids.animation.ValueAnimator;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoListener;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.tj.tjshare.Share;
import com.tj.tjshare.ShareHandler;
import com.tj.tjshare.ShareResultEvent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingContentMapper;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailPageTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingPlaybackTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.event.ChangeMuteEvent;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.modules.VideoChannelFragment;
import com.zc.hubei_news.ui.base.ShortVideoComZanStateCallback;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.share.NewShareDialogFragment;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.shortVideo.interfaces.OnShortVideoShowParentNavListener;
import com.zc.hubei_news.ui.subcribe_horn.activitys.ReporterMediaDetailActivity;
import com.zc.hubei_news.utils.AddScoreTask;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.videoview.QianChuanVideoCallback;
import com.zc.hubei_news.view.ExpandableProgressToSeekView;
import com.zc.hubei_news.view.expland.SmartSuffixTextView;
import com.zc.hubei_news.view.view.LikeWebpView;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * The host drives this fragment through setPageActivated and updateVideoDetailBean, and learns
 * about finished clips through setVideoPlayCompleteListener.
 */
public class ShortVideoDetailFragment extends JBaseFragment {
    /**
     * Page descriptor that bindQuickTrackingArticle passes to the playback tracker together with
     * the mapped article.
     */
    private static final QuickTrackingPage QUICK_TRACKING_PAGE =
            new QuickTrackingPage("article_details_pg", "稿件详情页", "");
    /**
     * Fed by the player callbacks (onPlaying, onPaused, onComplete, onVideoOut) and by onPause and
     * onDestroyView, so the played time is closed whenever playback stops or the view goes away.
     */
    private final QuickTrackingPlaybackTracker quickTrackingPlaybackTracker = new QuickTrackingPlaybackTracker();
    /**
     * Receives onContentReady each time a bean is bound, and onResume/onPause from the fragment
     * lifecycle.
     */
    private final QuickTrackingDetailPageTracker quickTrackingDetailPageTracker = new QuickTrackingDetailPageTracker();
    TextView mTextPraiseCount;
    TextView mTextCommentCount;
    TextView mTextShareCount;
    TextView mTvCollect;
    SmartSuffixTextView mTextTitle;
    TextView mTextTime;
    TextView mTvShowMore;
    TextView mTextSource;
    ExpandableProgressToSeekView mBottomProgressSeek;
    SeekBar mBottomProgressBar;
    ImageView mIvPraise;
    LikeWebpView mLwvPraise;
    ImageView mIvCollect;
    ImageView mBtnMute;
    ImageView mBtnReport;
    View mBtnStart;
    View mBtnPraise;
    View mBtnShare;
    View mBtnCollect;
    View mBtnComment;
    View mMediaAccount;
    ImageView mMediaAvatar;
    ImageView mMediaFollow;
    private boolean isPraise = false;
    /**
     * Bundle keys; newInstance writes the bean, the position, the column name and the into method,
     * and initEventAndData reads them back.
     */
    private static final String KEY_SHORT_VIDEO = "KEY_SHORT_VIDEO";
    private static final String KEY_SHORT_VIDEO_ID = "KEY_SHORT_VIDEO_ID";
    private static final String KEY_SHORT_VIDEO_POSITION = "KEY_SHORT_VIDEO_POSITION";
    private static final String KEY_SHORT_VIDEO_LIST = "KEY_SHORT_VIDEO_LIST";
    private static final String KEY_COLUMN_NAME = "KEY_COLUMN_NAME";
    private String columnName;
    private OnVideoPlayCompleteListener mVideoPlayCompleteListener;
    private static final String KEY_INTO_METHOD = "KEY_INTO_METHOD";
    /**
     * Default entry label, replaced by the argument value; it is passed on to TopHandler,
     * CollectHelper and the comment dialog.
     */
    private String intoMethod = "文章列表点击";

    /**
     * The listener is only called from onAutoComplete, and only when no bottom sheet, share dialog
     * or seek drag is active.
     */
    public void setVideoPlayCompleteListener(OnVideoPlayCompleteListener listener) {
        this.mVideoPlayCompleteListener = listener;
    }

    /**
     * Writes the count into the bean first, so later calls that redraw from the bean (onResume,
     * updateShortVideoDetailView) keep the new value instead of the old one.
     */
    public void notifyCommentCountChanged(int commentCount) {
        if (mShortVideoBean != null) {
            mShortVideoBean.setCommentCount(commentCount);
        }
        showCommentCount(commentCount);
    }

    /**
     * Delegates with the default into-method label.
     */
    public static ShortVideoDetailFragment newInstance(ShortVideoBean shortVideoBean, int position, String columnName) {
        return newInstance(shortVideoBean, position, columnName, "文章列表点击");
    }

    /**
     * A null or empty intoMethod is replaced here, so the stored argument is never empty; the
     * position is stored as a boxed Integer and read back with getInt in initEventAndData.
     */
    public static ShortVideoDetailFragment newInstance(ShortVideoBean shortVideoBean, int position, String columnName, String intoMethod) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SHORT_VIDEO, shortVideoBean);
        args.putSerializable(KEY_SHORT_VIDEO_POSITION, position);
        args.putString(KEY_COLUMN_NAME, columnName);
        args.putString(KEY_INTO_METHOD, TextUtils.isEmpty(intoMethod) ? "文章列表点击" : intoMethod);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copy of the bean id, used by getCurrentShortVideoId as a fallback when mShortVideoBean is
     * null.
     */
    private int mShortVideoId;
    /**
     * Handed to the player through setPlayPosition when initVideoPlayer builds the options, so it
     * must be read from the arguments before that call.
     */
    private int mShortVideoPositon;
    private ShortVideoBean mShortVideoBean;
    /**
     * Play info of the current bean; when it is null, updateCurrentVideoDetail stops before giving
     * the player a source.
     */
    private ShortVideoBean.PlayInfoBean mShortVideoDetailBean;
    public VerticalVideoPlayer verticalVideoPlayer;
    private View statusBar;
    /**
     * timer and timerTask are always replaced or cleared together inside the synchronized
     * startTimer/stopTimer, because the task runs on the Timer thread.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Stays null until setPlayerModel runs; onResume uses that to choose between building the
     * player source and only starting playback.
     */
    private VodVideoModel vodVideoModel;
    /**
     * Its height follows the open bottom sheet so the content above it is pushed up, and
     * startHideAnim shrinks it back to 0.
     */
    private View mBottomPlaceholder;
    /**
     * True while a comment or content sheet is open; blocks the completion callback in
     * onAutoComplete.
     */
    private boolean isSheetDialogShow;
    /**
     * Both sheet dialogs are created lazily on first use and the same instances are reused for
     * later openings.
     */
    private ShortVideoBottomSheetCommentDialog commentDialog;
    private ShortVideoBottomSheetContentDialog contentDialog;
    /**
     * mTop, mCollect and mShare are the per-video models for praise, collect and share;
     * updateVideoDetailBean rebuilds all three when the video changes.
     */
    private Top mTop;
    private Content mCollect;
    private Share mShare;
    /**
     * True between opening the share dialog and its dismissal; blocks the completion callback like
     * isSheetDialogShow.
     */
    private boolean isShareShow;
    /**
     * True while the user drags the bottom seek view; stops progress updates from moving the bars
     * and blocks the completion callback.
     */
    private boolean isInTracking;
    View shortVideoContentParent;
    View shortVideoBtnParent;
    /**
     * Gate for refreshCollectState; set by setPageActivated and updateVideoDetailBean, cleared in
     * onPause and onDestroyView.
     */
    private boolean pageActivated;
    private boolean isLeave;

    /**
     * Registering here and unregistering in onDetach keeps the share-result and mute subscriptions
     * alive while the view is recreated.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    /**
     * The focus listener is removed before super destroys the view so its ViewTreeObserver can
     * still be reached; then playback tracking is closed and the player reset and released.
     */
    @Override
    public void onDestroyView() {
        unregisterCollectFocusListener();
        pageActivated = false;
        quickTrackingPlaybackTracker.onTerminated();
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.onVideoReset();
            verticalVideoPlayer.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every registered fragment receives each ShareResultEvent, so only a result whose content id
     * and type match this bean is tracked and counted; the null check on mTextShareCount skips
     * events arriving before initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        if (mShortVideoBean == null) {
            return;
        }
        Share share = event.getShare();
        if (mShortVideoBean.getId() == share.getContentId()
                && mShortVideoBean.getContentType() == share.getContentType()
                && mTextShareCount != null) {
            QuickTrackingDetailTracker.trackShareResult(
                    requireActivity(),
                    toQuickTrackingContent(mShortVideoBean),
                    share.getShareType()
            );
            ShareHandler.easyShare(share, mTextShareCount, true, onShareStateCallback);
        }
    }

    /**
     * Posted by the mute button of any instance; each registered fragment refreshes its own player
     * and icon, which keeps mute in sync across pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMute(ChangeMuteEvent event) {
        updateMuteView();
    }

    /**
     * Order matters: the arguments must be read before initVideoPlayer (which uses the position)
     * and before initView (which calls mShortVideoBean.toTop()), and the focus listener needs
     * getView, which exists by now.
     */
    @Override
    protected void initEventAndData() {
        if (getArguments() != null) {
            columnName = getArguments().getString(KEY_COLUMN_NAME);
            // getString with a default only covers a missing key; the explicit empty check below
            // also covers a stored empty string.
            intoMethod = getArguments().getString(KEY_INTO_METHOD, "文章列表点击");
            if (TextUtils.isEmpty(intoMethod)) {
                intoMethod = "文章列表点击";
            }
            if (getArguments().containsKey(KEY_SHORT_VIDEO)) {
                mShortVideoBean = (ShortVideoBean) getArguments().getSerializable(KEY_SHORT_VIDEO);
            }
            if (getArguments().containsKey(KEY_SHORT_VIDEO_POSITION)) {
                mShortVideoPositon = getArguments().getInt(KEY_SHORT_VIDEO_POSITION);
            }
            // The id copy and the tracking binding are only possible once a bean was passed in.
            if (mShortVideoBean != null) {
                mShortVideoId = mShortVideoBean.getId();
                bindQuickTrackingArticle();
            }
            // Starts the async feedback-group lookup early so the share dialog can use the answer.
            getFeedbackGroupId();
        }

        // Views are found and the player configured before updateCurrentVideoDetail gives the
        // player its source.
        initVideoPlayer();
        initView();
        registerCollectFocusListener();
        observeMediaSubscribeState();
        if (mShortVideoBean != null) {
            updateCurrentVideoDetail();
        }
    }

    /**
     * One play-count report per selection; updateVideoDetailBean resets it when the page is
     * deselected so the next selection reports again.
     */
    private boolean isClickPlayCountAlready = false;


    /**
     * -1 means unknown; handleShareClick passes feedbackGroupId >= 0 to getSimpleShareList, so
     * only a loaded value of 0 or more changes the share list.
     */
    private int feedbackGroupId = -1;

    /**
     * Captures the bean id at request time; if the bean has been swapped by the time the answer
     * arrives, the result is dropped. Errors and parse failures leave feedbackGroupId as it was,
     * so the share list keeps its default.
     */
    private void getFeedbackGroupId() {
        if (mShortVideoBean == null) {
            return;
        }
        final int expectedId = mShortVideoBean.getId();
        Api.getFeedbackGroupId(mShortVideoBean.getId(), mShortVideoBean.getContentType(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mShortVideoBean == null || mShortVideoBean.getId() != expectedId) {
                    return;
                }
                try {
                    JSONObject jsonObject = JsonParser.filterData(result);
                    // A response without the field yields -1, the same value as unknown.
                    feedbackGroupId = jsonObject.optInt("feedbackGroupId", -1);
                } catch (Exception e) {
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
     * Reports a play only when the page is really on screen (isRealVisible) and only once until
     * the flag is reset; later calls from onResume or reselection are ignored.
     */
    private void clickPlayCount() {
        if (!isRealVisible()) {
            return;
        }
        if (isClickPlayCountAlready) {
            return;
        }
        isClickPlayCountAlready = true;
        // The app publish time is preferred; when it is empty the plain publish time is sent
        // instead.
        String pTime = mShortVideoBean.getAppPublishTime();
        BaseApi.clickPlayCount(mContext, "-3", "", StringUtil.isEmpty(pTime) ? mShortVideoBean.getPublishTime() : pTime, mShortVideoBean.getId(), mShortVideoBean.getTitle(), mShortVideoBean.getContentType(), mShortVideoBean.getEditor(), mShortVideoBean.getEditorId(), null);
    }

    /**
     * Redraws the counters on each resume so values changed elsewhere (comment, praise or share in
     * another screen) show up; it dereferences mShortVideoBean, so a bean must be bound.
     */
    private void loadShortVideoDetialData() {
        showCommentCount(mShortVideoBean.getCommentCount());
        TopHandler.easyShortVideoTop(mBtnPraise, mTop, mLwvPraise, mTextPraiseCount, comZanStateCallback);
        ShareHandler.easyShare(mShare, mTextShareCount, true, onShareStateCallback);
        mTextSource.setText(getCurrentShortVideoSourceShow());
    }

    /**
     * isCancelOrAdd false is treated as a like action and tracked as click plus result. The praise
     * label shows the word label for 0 or less and the number otherwise, e.g. yzNum 12 shows "12".
     * When isCancelOrAdd is true, commendNum is taken as the new comment count and written to the
     * bean and the label.
     */
    private final ShortVideoComZanStateCallback comZanStateCallback = new ShortVideoComZanStateCallback() {
        @Override
        public void onComplete(boolean isCancelOrAdd, boolean isSuccess, int yzNum, int commendNum) {
            if (!isCancelOrAdd && mShortVideoBean != null) {
                Content quickContent = toQuickTrackingContent(mShortVideoBean);
                QuickTrackingDetailTracker.trackLikeClick(requireActivity(), quickContent);
                QuickTrackingDetailTracker.trackLikeResult(requireActivity(), quickContent, isSuccess);
            }
            mTextPraiseCount.setVisibility(View.VISIBLE);
            if (yzNum <= 0) {
                mTextPraiseCount.setText("点赞");
            } else {
                mTextPraiseCount.setText(String.valueOf(yzNum));
            }
            if (isCancelOrAdd) {
                if (mShortVideoBean != null) {
                    mShortVideoBean.setCommentCount(commendNum);
                }
                showCommentCount(commendNum);
            }
        }
    };


    /**
     * Only a zero count is handled here and turns the label back into the word label; the view is
     * made visible in every case.
     */
    private final ShareHandler.OnShareStateCallback onShareStateCallback = new ShareHandler.OnShareStateCallback() {
        @Override
        public void onShareComplete(int count) {
            mTextShareCount.setVisibility(View.VISIBLE);
            if (count == 0) {
                mTextShareCount.setText("分享");
            }
        }
    };

    /**
     * Sets the process-wide cache manager of the GSY player before building this player, so the
     * choice also applies to other GSY players.
     */
    private void initVideoPlayer() {
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        verticalVideoPlayer = (VerticalVideoPlayer) findViewById(R.id.vod_player);
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder
                .setAutoFullWithSize(true)
                .setIsTouchWiget(false)
                .setDismissControlTime(1000)
                .setPlayPosition(mShortVideoPositon)
                .setThumbPlay(false)
                .setNeedShowWifiTip(true)
                .setShowFullAnimation(false)
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // Skipping updates while dragging keeps the playback position from pulling
                        // the thumb away from the finger.
                        if (!isInTracking && mBottomProgressBar != null) {
                            mBottomProgressBar.setProgress(progress);
                        }
                        if (!isInTracking && mBottomProgressSeek != null) {
                            mBottomProgressSeek.setProgress(progress);
                        }
                    }
                })
                .build(verticalVideoPlayer);
        // Listener for play/pause state changes of the vertical player, used for the start button,
        // mute, the score timer and playback tracking.
        verticalVideoPlayer.setOnVerticalVideoListener(new VerticalVideoListener() {
            @Override
            public void onPrepareing() {
                // Each prepare restarts the score timer, and mute is applied again because the
                // global mute flag may have changed since this player was last used.
                startTimer();
                verticalVideoPlayer.changeToMute(App.getInstance().isShortVideoMute());
            }

            @Override
            public void onPause() {
                mBtnStart.setVisibility(View.VISIBLE);
                quickTrackingPlaybackTracker.onPaused();
            }

            @Override
            public void onPlaying() {
                // Mute is applied again on every play start so a toggle made on another page is
                // respected.
                verticalVideoPlayer.changeToMute(App.getInstance().isShortVideoMute());
                mBtnStart.setVisibility(View.GONE);
                quickTrackingPlaybackTracker.onPlaying(mContext);
            }

            @Override
            public void onComplete() {
                quickTrackingPlaybackTracker.onTerminated();
            }
        });
        verticalVideoPlayer.setVideoAllCallBack(new QianChuanVideoCallback() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Completion only moves control to the host listener when no sheet, share dialog
                // or seek is active; in those states the player runs in dynamic loop instead.
                if (!isSheetDialogShow && !isShareShow && !isInTracking) {
                    if (mVideoPlayCompleteListener != null) {
                        mVideoPlayCompleteListener.onVideoPlayComplete();
                    }
                }
            }

            @Override
            protected void onVideoPlay() {
                if (mShortVideoBean != null) {
                    // Playback start report with the clip duration and the bean's source and
                    // editor.
                    QianChuanBPHelper.videoPlay(mShortVideoBean.getId(), mShortVideoBean.getContentType(), verticalVideoPlayer.getDuration(), false, "", "短视频", mShortVideoBean.getSource(), mShortVideoBean.getEditorId(), mShortVideoBean.getEditor(), 0L);
                }
            }

            @Override
            protected void onVideoOut() {
                quickTrackingPlaybackTracker.onTerminated();
                if (mShortVideoBean != null) {
                    // Playback end report including the position reached, alongside closing the
                    // QuickTracking playback session.
                    QianChuanBPHelper.videoPlayOut(mShortVideoBean.getId(), mShortVideoBean.getContentType(), verticalVideoPlayer.getDuration(), verticalVideoPlayer.getCurrentPositionWhenPlaying(), "", mShortVideoBean.getEditorId(), mShortVideoBean.getEditor(), 0L);
                }
            }
        });
    }

    /**
     * The placeholder height is set from ImmersionBar on every call, so it follows the current
     * status bar; the parent channel shadow is shown exactly when the bar is hidden.
     */
    public void showStatusBar(boolean show) {
        statusBar.setVisibility(show ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(requireActivity());
        statusBar.setLayoutParams(layoutParams);
        // The walk starts from the direct parent, so the nearest VideoChannelFragment ancestor
        // receives the shadow change, if there is one.
        VideoChannelFragment videoChannelFragment = getParentFragment(getParentFragment());
        if (videoChannelFragment != null) {
            videoChannelFragment.showBgShadow(!show);
        }
    }

    /**
     * Walks up the parent chain recursively; returns null once it passes the top fragment without
     * a match.
     */
    private VideoChannelFragment getParentFragment(Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        if (fragment instanceof VideoChannelFragment) {
            return (VideoChannelFragment) fragment;
        } else {
            return getParentFragment(fragment.getParentFragment());
        }
    }


    /**
     * Builds a new RenderScriptBlur bound to the current context on each call.
     */
    private BlurAlgorithm getBlurAlgorithm() {
        return new RenderScriptBlur(requireContext());
    }

    /**
     * Finds and wires all overlay views, then creates the praise and share models for the bound
     * bean; mShortVideoBean must be set, since toTop() and Share.share() are called on it.
     */
    private void initView() {
        statusBar = findViewById(R.id.content_status_bar);
        mBottomPlaceholder = findViewById(R.id.bottom_placeholder);
        shortVideoContentParent = findViewById(R.id.short_video_content_parent);
        mTextTitle = (SmartSuffixTextView) findViewById(R.id.short_video_title);
        // The expand suffix is white and bold across its whole length.
        SpannableString expandTip = new SpannableString(" 展开 ");
        expandTip.setSpan(new ForegroundColorSpan(Color.WHITE), 0, expandTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        expandTip.setSpan(new StyleSpan(Typeface.BOLD), 0, expandTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_short_video_title_expand);
        // ImageSpan measures and draws with the drawable bounds, so without these bounds the icon
        // would take no space.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The span covers the last character only; for this four-character suffix that is [3, 4),
        // so the trailing space is drawn as the expand icon.
        expandTip.setSpan(new ViewUtils.CenterAlignImageSpan(drawable), expandTip.length() - 1, expandTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextTitle.setSuffixText(expandTip);
        // The title collapses to two lines with the suffix appended; a tap opens the full content
        // sheet instead of expanding inline.
        mTextTitle.setMaxLines(2);
        mTextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleContentClick();
                ClickTracker.trackViewOnClick(v);
            }
        });
        mTextTime = (TextView) findViewById(R.id.short_video_time);
        mTextSource = (TextView) findViewById(R.id.short_video_source);
        mTextSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSourceClick();
                ClickTracker.trackViewOnClick(v);
            }
        });
        mTvShowMore = (TextView) findViewById(R.id.tvShowMore);
        mTvShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the source index page filtered by the shown source and the column name.
                ShortVideoIndexDataActivity.start(requireContext(), getCurrentShortVideoSource(), columnName);
                ClickTracker.trackViewOnClick(v);
            }
        });

        mBottomProgressSeek = (ExpandableProgressToSeekView) findViewById(R.id.bottom_progress_seek);
        // Dragging starts loop mode so the clip cannot complete and advance while the user seeks.
        mBottomProgressSeek.setOnStartStopSeekListener(new ExpandableProgressToSeekView.OnStartSeekListener() {
            @Override
            public void onStart() {
                isInTracking = true;
                if (verticalVideoPlayer != null) {
                    verticalVideoPlayer.dynamicLoop(true);
                }
            }
        }, new ExpandableProgressToSeekView.OnStopSeekListener() {
            @Override
            public void onStop(int progress) {
                if (verticalVideoPlayer != null) {
                    int duration = verticalVideoPlayer.getDuration();
                    verticalVideoPlayer.getCurrentPositionWhenPlaying();
                    // Progress is a percentage of the duration: progress 25 with a 60000 ms clip
                    // seeks to 15000 ms.
                    verticalVideoPlayer.getGSYVideoManager().seekTo((long) ((progress / 100f) * duration));
                    verticalVideoPlayer.dynamicLoop(false);
                }
                // Cleared only after the seek, so progress updates resume from the new position.
                isInTracking = false;
            }
        });
        mBottomProgressBar = (SeekBar) findViewById(R.id.bottom_progressbar);

        shortVideoBtnParent = findViewById(R.id.short_video_btn_parent);
        mMediaAccount = findViewById(R.id.short_video_media);
        mMediaAvatar = (ImageView) findViewById(R.id.short_video_media_avatar);
        mMediaFollow = (ImageView) findViewById(R.id.short_video_media_follow);
        // Bound here because the media row must be hidden or filled before the first frame;
        // updateVideoDetailBean calls it again for a new video once the view exists.
        bindMediaAccount();
        mBtnPraise = findViewById(R.id.short_video_praise);
        mIvPraise = (ImageView) findViewById(R.id.short_video_praise_icon);
        mLwvPraise = (LikeWebpView) findViewById(R.id.short_video_praise_anim);
        mTextPraiseCount = (TextView) findViewById(R.id.short_video_praise_count);
        mBtnComment = findViewById(R.id.short_video_comment);
        mTextCommentCount = (TextView) findViewById(R.id.short_video_comment_count);
        mBtnComment.setOnClickListener(mViewOnClickListener);
        mBtnShare = findViewById(R.id.short_video_share);
        mTextShareCount = (TextView) findViewById(R.id.short_video_share_count);
        mBtnShare.setOnClickListener(mViewOnClickListener);
        mBtnCollect = findViewById(R.id.short_video_collect);
        mIvCollect = (ImageView) findViewById(R.id.short_video_collect_icon);
        mTvCollect = (TextView) findViewById(R.id.short_video_collect_count);

        mBtnReport = (ImageView) findViewById(R.id.short_video_report);
        mBtnReport.setOnClickListener(mViewOnClickListener);
        mBtnStart = findViewById(R.id.btn_start);
        mBtnStart.setOnClickListener(mViewOnClickListener);
        mBtnMute = (ImageView) findViewById(R.id.short_video_voice);
        mBtnMute.setOnClickListener(mViewOnClickListener);
        updateMuteView();
        // The praise model must exist before loadShortVideoDetialData and initPraiseState hand it
        // to TopHandler.
        mTop = mShortVideoBean.toTop();
        // Registers the praise model with the bean's id, title, share URL, channel id and into
        // method, so a praise carries that context.
        TopHandler.registerFanwenContext(
                mTop,
                mShortVideoBean.getId(),
                mShortVideoBean.getTitle(),
                mShortVideoBean.getShareUlr(),
                getFanwenChannelId(),
                intoMethod
        );
        mShare = Share.share(mShortVideoBean.getContentType(), mShortVideoBean.getId());
    }

    /**
     * Hides the row and clears both click listeners when there is no account or the id does not
     * parse to a positive number. Otherwise it shows the avatar and the cached follow state at
     * once, then refreshes the state from the server. The lambdas capture this account and id, so
     * rebinding replaces them with the new video's.
     */
    private void bindMediaAccount() {
        ShortVideoBean.MediaAccountBean mediaAccount = mShortVideoBean == null ? null : mShortVideoBean.getMediaAccount();
        int mediaId = parseMediaId(mediaAccount == null ? null : mediaAccount.getMediaId());
        if (mediaAccount == null || mediaId <= 0) {
            mMediaAccount.setVisibility(View.GONE);
            mMediaAvatar.setOnClickListener(null);
            mMediaFollow.setOnClickListener(null);
            return;
        }

        mMediaAccount.setVisibility(View.VISIBLE);
        GlideUtils.loadUserPhotoCircleImage(mMediaAvatar, mediaAccount.getMediaLogo());
        updateMediaFollowState(mediaAccount.getIsSubscribe());
        queryMediaSubscribeState(mediaAccount, mediaId);
        mMediaAvatar.setOnClickListener(v -> {
            ReporterMediaDetailActivity.start(requireContext(), mediaId);
            ClickTracker.trackViewOnClick(v);
        });
        mMediaFollow.setOnClickListener(v -> {
            followMediaAccount(mediaAccount);
            ClickTracker.trackViewOnClick(v);
        });
    }

    /**
     * Integer.parseInt throws for null and for non-numeric text, both mapped to 0: "123" gives
     * 123, "abc" or null give 0, which callers treat as no account.
     */
    private int parseMediaId(String mediaId) {
        try {
            return Integer.parseInt(mediaId);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * A tap on the source goes to the media account page when the bean has a valid media id,
     * otherwise to the source index page.
     */
    private void handleSourceClick() {
        ShortVideoBean.MediaAccountBean mediaAccount = mShortVideoBean == null ? null : mShortVideoBean.getMediaAccount();
        int mediaId = parseMediaId(mediaAccount == null ? null : mediaAccount.getMediaId());
        if (mediaId > 0) {
            ReporterMediaDetailActivity.start(requireContext(), mediaId);
            return;
        }

        ShortVideoIndexDataActivity.start(requireContext(), getCurrentShortVideoSource(), columnName);
    }

    /**
     * Only logged-in users are asked; a success response is taken as subscribed (1), anything else
     * as not subscribed (0), and the result is written into the captured account object.
     */
    private void queryMediaSubscribeState(ShortVideoBean.MediaAccountBean mediaAccount, int mediaId) {
        if (!User.getInstance().isLogined()) {
            return;
        }

        Api.isSubscribe(mediaId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mediaAccount.setIsSubscribe(JsonParser.isSuccess(result) ? 1 : 0);
                updateMediaFollowState(mediaAccount.getIsSubscribe());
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
     * Guests are sent to login instead. The button stays disabled for the duration of the request
     * to block repeated taps and is enabled again on every completion, while the state changes
     * only on success.
     */
    private void followMediaAccount(ShortVideoBean.MediaAccountBean mediaAccount) {
        if (!User.getInstance().isLogined()) {
            OpenHandler.openUserLoginActivity(requireContext());
            return;
        }

        mMediaFollow.setEnabled(false);
        MediaSubHandler.subscribeSelfMedia(parseMediaId(mediaAccount.getMediaId()), new CallbackInterfaceMediaSub() {
            @Override
            public void onComplete(boolean success, int subState) {
                mMediaFollow.setEnabled(true);
                if (success) {
                    mediaAccount.setIsSubscribe(subState);
                    updateMediaFollowState(subState);
                }
            }
        }, true, -1);
    }

    /**
     * State 1 hides the follow button; any other value shows it.
     */
    private void updateMediaFollowState(int subState) {
        mMediaFollow.setVisibility(subState == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Bound to this fragment's lifecycle; follow changes made elsewhere update this page only when
     * the event's id matches this bean's media id, and an id of 0 is ignored.
     */
    private void observeMediaSubscribeState() {
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent event) {
                        if (event == null || event.getSubId() == 0 || mShortVideoBean == null) {
                            return;
                        }
                        ShortVideoBean.MediaAccountBean mediaAccount = mShortVideoBean.getMediaAccount();
                        if (mediaAccount == null || parseMediaId(mediaAccount.getMediaId()) != event.getSubId()) {
                            return;
                        }

                        mediaAccount.setIsSubscribe(event.getSubState());
                        updateMediaFollowState(event.getSubState());
                    }
                });
    }

    private void updateTitle(String title) {
        mTextTitle.setMainText(title);
    }


    /**
     * Opens the full content sheet only when a positive id and a bean are available, then switches
     * the page to sheet mode.
     */
    private void handleContentClick() {
        if (getCurrentShortVideoId() > 0) {
            if (mShortVideoBean != null) {
                getShortVideoBottomSheetContentDialog(mShortVideoBean.toContent())
                        .show(getChildFragmentManager(), "Content");
                showBottomSheetDialog();
            }
        }
    }


    /**
     * Creates a new model per call; the thumbnail is a new center-cropped ImageView, and the same
     * cover is loaded into the blur background, both with black as placeholder.
     */
    private void setPlayerModel(String name, String url, String coverImg) {
        vodVideoModel = new VodVideoModel(name, url, coverImg, true);
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.VISIBLE);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, coverImg, R.drawable.drawable_color_black);
            verticalVideoPlayer.setThumbImageView(imageView);
            verticalVideoPlayer.setUp(vodVideoModel, vodVideoModel.getCache());
            GlideUtils.loadImage(verticalVideoPlayer.getBlurCoverView(), coverImg, R.drawable.drawable_color_black);
        }
    }

    /**
     * The mute state lives app-wide in App; the player and the icon are both redrawn from it, and
     * each null check allows calls before initView or initVideoPlayer.
     */
    private void updateMuteView() {
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.changeToMute(App.getInstance().isShortVideoMute());
        }
        if (mBtnMute != null) {
            mBtnMute.setImageResource(
                    App.getInstance().isShortVideoMute() ? R.drawable.ic_short_video_voice_mute : R.drawable.ic_short_video_voice);
        }
    }

    /**
     * Returns early before the view exists, as when updateVideoDetailBean runs on a page not yet
     * created; onResume calls it again while vodVideoModel is still null.
     */
    private void updateCurrentVideoDetail() {
        if (getView() == null) {
            return;
        }
        if (mShortVideoBean != null) {
            mShortVideoDetailBean = mShortVideoBean.getPlayInfo();
            if (mShortVideoDetailBean == null) {
                return;
            }
            setPlayerModel(mShortVideoBean.getTitle(), mShortVideoDetailBean.getPlayUrl(), mShortVideoDetailBean.getCoverUrl());
            updateTitle(mShortVideoBean.getTitle());
            // An empty publish time clears the label so the previous video's time is not left
            // behind.
            if (StringUtil.isEmpty(mShortVideoBean.getPublishTime())) {
                mTextTime.setText("");
            } else {
                mTextTime.setText(mShortVideoBean.getPublishTime());
            }
            mTextSource.setText(getCurrentShortVideoSourceShow());
            updateShortVideoDetailView();
            updateMuteView();
        }
    }

    /**
     * Variant that shows the app publish time parsed with the yyyy-MM-dd HH:mm:ss pattern and
     * formatted by getHumanizationTimeBL48.
     */
    private void updateCurrentSingleVideoDetail() {
        if (mShortVideoDetailBean != null) {
            setPlayerModel(mShortVideoBean.getTitle(), mShortVideoDetailBean.getPlayUrl(), mShortVideoDetailBean.getCoverUrl());
            updateTitle(mShortVideoBean.getTitle());
            if (StringUtil.isEmpty(mShortVideoBean.getPublishTime())) {
                mTextTime.setText("");
            } else {
                long time = Utils.getLongTime(mShortVideoBean.getAppPublishTime(), "yyyy-MM-dd HH:mm:ss");
                mTextTime.setText(Utils.getHumanizationTimeBL48(time, true));
            }
            mTextSource.setText(getCurrentShortVideoSourceShow());
            updateShortVideoDetailView();
        }
    }

    /**
     * Refreshes comment, praise, share and collect only when the bean has play info.
     */
    private void updateShortVideoDetailView() {
        if (mShortVideoDetailBean != null) {
            showCommentCount(mShortVideoBean.getCommentCount());
            initPraiseState();
            initShareState();
            initCollectState();
        }
    }

    /**
     * Zero or negative counts show the word label; 5 shows "5".
     */
    private void showCommentCount(int commentCount) {
        String showTip = "评论";
        if (commentCount > 0) {
            showTip = String.valueOf(commentCount);
        }
        mTextCommentCount.setText(showTip);
    }

    private void initPraiseState() {
        TopHandler.easyShortVideoTop(mBtnPraise, mTop, mLwvPraise, mTextPraiseCount, comZanStateCallback);
    }

    /**
     * Builds a Content holding only the fields the detail trackers need, with the channel context
     * from this bean; a null bean gives null.
     */
    private Content toQuickTrackingContent(ShortVideoBean shortVideoBean) {
        if (shortVideoBean == null) {
            return null;
        }
        Content content = new Content();
        content.setId(shortVideoBean.getId());
        content.setTitle(shortVideoBean.getTitle());
        content.setContentType(shortVideoBean.getContentType());
        content.setFromFlag(shortVideoBean.getFromFlag());
        content.setContentId(shortVideoBean.getContentId());
        content.setEditor(shortVideoBean.getEditor());
        content.setPublishTime(shortVideoBean.getPublishTime());
        content.setIsOriginal(shortVideoBean.getIsOriginal());
        content.setQuickTrackingSpecialName(shortVideoBean.getQuickTrackingSpecialName());
        content.setShareUrl(shortVideoBean.getShareUlr());
        content.setChannelName(getFanwenChannelName(shortVideoBean));
        content.setChannelId(getFanwenChannelId(shortVideoBean));
        return content;
    }

    private void initShareState() {
        ShareHandler.easyShare(mShare, mTextShareCount, true, onShareStateCallback);
    }

    /**
     * The collect model is built once per video with its channel context. The timestamp makes a
     * focus refresh within the next 800 ms skip, so it does not race this initial query.
     */
    private void initCollectState() {
        if (getCurrentShortVideoId() > 0) {
            if (mCollect == null) {
                mCollect = mShortVideoBean.toContent();
                appendFanwenChannelContext(mCollect);
            }
            lastCollectRefreshTime = System.currentTimeMillis();
            CollectHelper.easyCollect(mCollect, mShortVideoBean.getFromFlag(), mIvCollect, mTvCollect, intoMethod);
        }
    }

    /**
     * Minimum gap between two non-forced collect refreshes.
     */
    private static final long COLLECT_REFRESH_DEBOUNCE_MS = 800L;
    private long lastCollectRefreshTime;
    /**
     * Kept so the listener is removed from the same view tree it was added to, even after
     * getView() has changed.
     */
    private View collectFocusView;

    private void registerCollectFocusListener() {
        collectFocusView = getView();
        if (collectFocusView != null) {
            collectFocusView.getViewTreeObserver().addOnWindowFocusChangeListener(collectFocusChangeListener);
        }
    }

    /**
     * Removing from a ViewTreeObserver that is no longer alive throws IllegalStateException, hence
     * the isAlive check.
     */
    private void unregisterCollectFocusListener() {
        if (collectFocusView == null) {
            return;
        }
        ViewTreeObserver observer = collectFocusView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnWindowFocusChangeListener(collectFocusChangeListener);
        }
        collectFocusView = null;
    }

    /**
     * When the window regains focus, for example after a dialog or another screen on top closes,
     * the collect icon is re-queried, subject to the debounce.
     */
    private final ViewTreeObserver.OnWindowFocusChangeListener collectFocusChangeListener =
            new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    if (hasFocus) {
                        refreshCollectState(false);
                    }
                }
            };

    /**
     * Needs an active, attached page with views. Unless forced, a call within 800 ms of the last
     * refresh is skipped: last at 1000 ms, now 1500 ms gives 500 < 800 and skips; now 1900 ms
     * proceeds. The answer is dropped when the bean changed meanwhile, and otherwise updates the
     * model flag and the icon.
     */
    private void refreshCollectState(boolean force) {
        if (!pageActivated || !isAdded() || getView() == null
                || mShortVideoBean == null || mIvCollect == null || mTvCollect == null) {
            return;
        }

        long now = System.currentTimeMillis();
        if (!force && now - lastCollectRefreshTime < COLLECT_REFRESH_DEBOUNCE_MS) {
            return;
        }
        lastCollectRefreshTime = now;

        mCollect = mShortVideoBean.toContent();
        final int expectedId = mShortVideoBean.getId();
        CollectHelper.queryCollectState(
                mCollect,
                mShortVideoBean.getFromFlag(),
                isCollect -> {
                    if (!isAdded() || mShortVideoBean == null
                            || mShortVideoBean.getId() != expectedId) {
                        return;
                    }
                    mCollect.setIsCollect(isCollect ? 1 : 0);
                    mIvCollect.setImageResource(isCollect
                            ? R.drawable.ic_short_video_collect_checked
                            : R.drawable.ic_short_video_collect_normal);
                });
    }

    /**
     * Becoming active triggers a debounced collect refresh; becoming inactive only closes the
     * gate.
     */
    public void setPageActivated(boolean active) {
        pageActivated = active;
        if (active) {
            refreshCollectState(false);
        }
    }

    /**
     * The comment sheet gets a Content with channel context, the allow-comment flag, the title and
     * the current count, then the page enters sheet mode.
     */
    private void handleCommentClick() {
        if (getCurrentShortVideoId() > 0) {
            if (mShortVideoBean != null) {
                Content content = mShortVideoBean.toContent();
                appendFanwenChannelContext(content);
                content.setIsAllowComment(mShortVideoBean.isAllowComment());
                content.setTitle(getCurrentShortVideoTitle());
                content.setCommentCount(mShortVideoBean.getCommentCount());
                getShortVideoBottomSheetCommentDialog(content).
                        show(getChildFragmentManager(), "COMMENT");
                showBottomSheetDialog();
            }

        }
    }

    private void handleCollectClick() {
        int id = getCurrentShortVideoId();
    }


    /**
     * Negative slide heights are clamped to 0 before they become the placeholder height; closing
     * the sheet restores the page through hideBottomSheetDialog.
     */
    private ShortVideoBottomSheetCommentDialog getShortVideoBottomSheetCommentDialog(Content content) {
        if (commentDialog == null) {
            commentDialog = ShortVideoBottomSheetCommentDialog.newInstance(content, intoMethod);
            commentDialog.setBottomSheetCallback(new BaseShortVideoBottomSheetDialog.OnBottomSheetCallback() {
                @Override
                public void onSlide(int height) {
                    if (height < 0) {
                        height = 0;
                    }
                    ViewGroup.LayoutParams layoutParams = mBottomPlaceholder.getLayoutParams();
                    layoutParams.height = height;
                    mBottomPlaceholder.setLayoutParams(layoutParams);
                }

                @Override
                public void onHide() {
                    hideBottomSheetDialog();
                }
            });
        }
        return commentDialog;
    }

    /**
     * Same slide and hide handling as the comment sheet, for the content sheet.
     */
    private ShortVideoBottomSheetContentDialog getShortVideoBottomSheetContentDialog(Content content) {
        if (contentDialog == null) {
            contentDialog = ShortVideoBottomSheetContentDialog.newInstance(content);
            contentDialog.setBottomSheetCallback(new BaseShortVideoBottomSheetDialog.OnBottomSheetCallback() {
                @Override
                public void onSlide(int height) {
                    if (height < 0) {
                        height = 0;
                    }
                    ViewGroup.LayoutParams layoutParams = mBottomPlaceholder.getLayoutParams();
                    layoutParams.height = height;
                    mBottomPlaceholder.setLayoutParams(layoutParams);
                }

                @Override
                public void onHide() {
                    hideBottomSheetDialog();
                }
            });
        }
        return contentDialog;
    }

    /**
     * Loop mode keeps the clip from completing while the sheet is open; overlays use INVISIBLE so
     * their layout space stays reserved and nothing jumps when they return.
     */
    private void showBottomSheetDialog() {
        isSheetDialogShow = true;
        verticalVideoPlayer.dynamicLoop(true);
        hideContent();
        hideBtn();
        hideParentNav();
    }

    /**
     * Reverses showBottomSheetDialog and animates the placeholder back to 0 height.
     */
    private void hideBottomSheetDialog() {
        isSheetDialogShow = false;
        verticalVideoPlayer.dynamicLoop(false);
        startHideAnim();
        showContent();
        showBtn();
        showParentNav();
    }

    private void showBtn() {
        shortVideoBtnParent.setVisibility(View.VISIBLE);
    }

    private void hideBtn() {
        shortVideoBtnParent.setVisibility(View.INVISIBLE);
    }

    private void showContent() {
        shortVideoContentParent.setVisibility(View.VISIBLE);
    }

    private void hideContent() {
        shortVideoContentParent.setVisibility(View.INVISIBLE);
    }

    private void showParentNav() {
        OnShortVideoShowParentNavListener listener = findParentListener();
        if (listener != null) {
            listener.onShortVideoShowParentNav(true);
        }
    }

    private void hideParentNav() {
        OnShortVideoShowParentNavListener listener = findParentListener();
        if (listener != null) {
            listener.onShortVideoShowParentNav(false);
        }
    }

    /**
     * Starts from the direct parent; null when no ancestor implements the nav listener.
     */
    private OnShortVideoShowParentNavListener findParentListener() {
        return findParentListener(getParentFragment());
    }

    private OnShortVideoShowParentNavListener findParentListener(Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        if (fragment instanceof OnShortVideoShowParentNavListener) {
            return (OnShortVideoShowParentNavListener) fragment;
        } else {
            return findParentListener(fragment.getParentFragment());
        }
    }

    /**
     * Animates the placeholder over 200 ms from its current height to 0 with deceleration, writing
     * each value into the layout params.
     */
    private void startHideAnim() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mBottomPlaceholder.getHeight(), 0);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mBottomPlaceholder.getLayoutParams();
                layoutParams.height = value;
                mBottomPlaceholder.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * Opens the report screen for the current id and title with the short-video content type.
     */
    private void handleReportClick() {
        TJReportProviderImplWrap.getInstance().launchReportActivity(getContext(), getCurrentShortVideoTitle(), getCurrentShortVideoId(), TypeContent.SHORTVIDEO.value());
    }

    /**
     * Share title order: the share tip short title when non-empty; else the short title when the
     * flag is 1 and it is non-empty; else the plain title. With an empty tip, flag 1 and short
     * title "A", the title is "A".
     */
    private void handleShareClick() {
        if (mShortVideoBean == null) {
            return;
        }

        QuickTrackingDetailTracker.trackShareClick(
                requireActivity(),
                toQuickTrackingContent(mShortVideoBean)
        );
        ShareableImpl shareable = ShareableImpl.create(
                !TextUtils.isEmpty(mShortVideoBean.getShareTipShortTitle()) ? mShortVideoBean.getShareTipShortTitle() :
                        mShortVideoBean.getShareTipShortTitleFlag() == 1 && !TextUtils.isEmpty(mShortVideoBean.getShortTitle()) ? mShortVideoBean.getShortTitle()
                                : mShortVideoBean.getTitle(), mShortVideoBean.getIntroduction(), mShortVideoBean.getImgUrl(), mShortVideoBean.getShareUlr(), mShortVideoBean.getId(), mShortVideoBean.getContentType(),
                mShortVideoBean.getSharePageThumbnail(),
                mShortVideoBean.getPublishTime(), mShortVideoBean.getEditorId(), mShortVideoBean.getEditor(), mShortVideoBean.getContentId(),
                getFanwenChannelName(), getFanwenChannelId());
        NewShareDialogFragment fragment = OpenHandler.openShareDialog(
                requireContext(), shareable, ShareItem.getSimpleShareList(feedbackGroupId >= 0));
        fragment.setOnShareTypeClickListener(new OnShareTypeClickListener() {
            @Override
            public boolean onShareTypeClick(int type) {
                // The report entry opens the report screen with the bean's ids, type, share URL
                // and title; the listener returns false for every type.
                if (type == ShareType.TYPE_REPORT) {
                    int contentId = mShortVideoBean.getId();
                    int fromFlag = mShortVideoBean.getFromFlag();
                    int newsId = mShortVideoBean.getContentId();
                    int contentType = mShortVideoBean.getContentType();
                    String shareUrl = mShortVideoBean.getShareUlr();
                    String title = mShortVideoBean.getTitle();
                    OpenHandler.openReportActivity(requireContext(), contentId, fromFlag, newsId, contentType, shareUrl, title);
                }
                return false;
            }
        });
        // Dismissal leaves share mode so completion may advance again.
        fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShareShow = false;
                verticalVideoPlayer.dynamicLoop(false);
            }
        });
        // Share mode starts once the dialog is opened: loop on and completion blocked.
        isShareShow = true;
        verticalVideoPlayer.dynamicLoop(true);
    }

    /**
     * On resume: page tracking, a possible play report, counter refresh, collect refresh, then
     * either the first source setup (no model yet) or a playback start through the same gates.
     */
    @Override
    public void onResume() {
        super.onResume();
        quickTrackingDetailPageTracker.onResume(requireContext());
        clickPlayCount();
        loadShortVideoDetialData();
        setPageActivated(true);
        if (vodVideoModel == null) {
            updateCurrentVideoDetail();
        } else {
            startPlayLogic();
        }
    }

    @Override
    public void onPause() {
        // Deactivated first so a focus event during pausing does not start a collect query.
        setPageActivated(false);
        quickTrackingDetailPageTracker.onPause();
        quickTrackingPlaybackTracker.onPaused();
        super.onPause();
    }

    public interface OnVideoPlayCompleteListener {
        void onVideoPlayComplete();
    }

    /**
     * Hides the player and releases and resets its current instance.
     */
    private void releaseVerticalVideo() {
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.GONE);
            verticalVideoPlayer.getCurrentPlayer().release();
            verticalVideoPlayer.onVideoReset();
        }
    }


    /**
     * The score timer can outlive the view, so it is stopped here as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }


    /**
     * True when mobile playback was already allowed; otherwise false only on a mobile connection,
     * so Wi-Fi or other types play without asking.
     */
    public boolean isCanMobileNetPlay() {
        if (ConfigKeep.isAllowPlay(false)) {
            return true;
        } else {
            if (Utils.getNetworkType(getContext()) == NetworkType.MOBILE) {
                return false;
            }
            return true;
        }
    }

    private AlertDialog dialog;
    private static final String TAG = "ShortVideoDetailFragment";

    /**
     * A pending dialog is shown again instead of stacked. Confirm resumes or starts the player and
     * persists the allow flag, so later calls skip the dialog; cancel releases the player. Both
     * clear the reference so the next call builds a fresh dialog.
     */
    private void confirmStartPlay() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return;
        }
        dialog = DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消",
                new DialogSingleCallBack() {
                    @Override
                    public void confirm(int which) {
                        dialog = null;
                        if (verticalVideoPlayer != null) {
                            if (verticalVideoPlayer.isInPlayingState()) {
                                verticalVideoPlayer.onVideoResume();
                            } else {
                                verticalVideoPlayer.startPlayLogic();
                            }
                        }
                        ConfigKeep.setAllowPlay(true);
                        boolean allowPlay = ConfigKeep.isAllowPlay(false);
                        Log.e(TAG, "confirmStartPlay: " + "isAllowPlay==" + allowPlay);
                    }

                    @Override
                    public void cancle() {
                        dialog = null;
                        if (verticalVideoPlayer != null) {
                            verticalVideoPlayer.release();
                        }
                    }
                });
    }

    /**
     * Prefers the bound bean and falls back to the stored id.
     */
    private int getCurrentShortVideoId() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getId();
        }
        return mShortVideoId;
    }

    private String getCurrentShortVideoTitle() {
        int id = getCurrentShortVideoId();
        if (id > 0) {
            if (mShortVideoBean != null) {
                return mShortVideoBean.getTitle();
            }
        }
        return null;
    }

    private String getCurrentShortVideoSourceShow() {
        return "@" + getCurrentShortVideoSource();
    }

    /**
     * Falls back to the fixed default label when the id is not positive or the bean has no source.
     */
    private String getCurrentShortVideoSource() {
        int id = getCurrentShortVideoId();
        if (id > 0) {
            if (mShortVideoBean != null && !TextUtils.isEmpty(mShortVideoBean.getSource())) {
                return mShortVideoBean.getSource();
            }
        }
        return "示例新闻";
    }

    /**
     * Returns the bean's introduction, or null without a bean.
     */
    private String getCurrentShortVideoSubTitle() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getIntroduction();
        }
        int id = getCurrentShortVideoId();
        if (id > 0) {
            if (mShortVideoBean != null) {
                return mShortVideoBean.getIntroduction();
            }
        }
        return null;
    }

    /**
     * Returns the bean's image URL, or null without a bean.
     */
    private String getCurrentShortPic() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getImgUrl();
        }
        int id = getCurrentShortVideoId();
        if (id > 0) {
            if (mShortVideoBean != null) {
                return mShortVideoBean.getImgUrl();
            }
        }
        return null;
    }

    /**
     * Returns the bean's share URL, or null without a bean.
     */
    private String getShareUrl() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getShareUlr();
        }
        int id = getCurrentShortVideoId();
        if (id > 0) {
            if (mShortVideoBean != null) {
                return mShortVideoBean.getShareUlr();
            }
        }
        return null;
    }

    private String getFanwenChannelName() {
        return getFanwenChannelName(mShortVideoBean);
    }

    /**
     * The channel name is only reported when the bean sets isFanwenChannelFromVideoContentById and
     * has a non-empty name; otherwise "" is returned.
     */
    private String getFanwenChannelName(ShortVideoBean shortVideoBean) {
        if (shortVideoBean != null
                && shortVideoBean.isFanwenChannelFromVideoContentById()
                && !TextUtils.isEmpty(shortVideoBean.getChannelName())) {
            return shortVideoBean.getChannelName();
        }
        return "";
    }

    private String getFanwenChannelId() {
        return getFanwenChannelId(mShortVideoBean);
    }

    /**
     * Same rule as the channel name, applied to the channel id.
     */
    private String getFanwenChannelId(ShortVideoBean shortVideoBean) {
        if (shortVideoBean != null
                && shortVideoBean.isFanwenChannelFromVideoContentById()
                && !TextUtils.isEmpty(shortVideoBean.getChannelId())) {
            return shortVideoBean.getChannelId();
        }
        return "";
    }

    /**
     * Takes the channel context from the current bean, not from the given content.
     */
    private void appendFanwenChannelContext(Content content) {
        if (content == null) {
            return;
        }
        content.setChannelName(getFanwenChannelName());
        content.setChannelId(getFanwenChannelId());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_detail_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the host pager on selection changes. Any pending delayed start is cancelled first.
     * The same id with selected true only refreshes collect, reports a play and starts playback. A
     * new id swaps the bean and rebuilds the top, share, collect, tracking and feedback state. The
     * feedback id is reset before the new request so the old video's value cannot affect the share
     * list.
     */
    public void updateVideoDetailBean(ShortVideoBean shortVideo, boolean selected) {
        pageActivated = selected;
        if (!selected) {
            isClickPlayCountAlready = false;
        }
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.removeCallbacks(delayPlayerRunnable);
        }
        if (shortVideo == null) {
            return;
        }
        if (mShortVideoBean != null && mShortVideoBean.getId() == shortVideo.getId()) {
            if (selected) {
                refreshCollectState(false);
                clickPlayCount();
                startPlayLogic();
            }
            return;
        }
        mCollect = null;
        mShortVideoBean = shortVideo;
        mShortVideoId = shortVideo.getId();
        mTop = mShortVideoBean.toTop();
        mShare = Share.share(mShortVideoBean.getContentType(), mShortVideoBean.getId());
        mCollect = mShortVideoBean.toContent();
        appendFanwenChannelContext(mCollect);
        bindQuickTrackingArticle();
        feedbackGroupId = -1;
        getFeedbackGroupId();
        // Views exist only after initView; before that, initEventAndData binds the account itself.
        if (getView() != null) {
            bindMediaAccount();
        }
        updateCurrentVideoDetail();
        if (selected) {
            clickPlayCount();
            startPlayLogic();
        }
    }

    /**
     * Binds the playback tracker to this article and, when a bean exists, reports the content to
     * the page tracker; requireContext means the fragment must be attached.
     */
    private void bindQuickTrackingArticle() {
        quickTrackingPlaybackTracker.bind(
                QUICK_TRACKING_PAGE,
                QuickTrackingContentMapper.from(mShortVideoBean)
        );
        if (mShortVideoBean != null) {
            quickTrackingDetailPageTracker.onContentReady(
                    requireContext(),
                    mShortVideoBean.toContent()
            );
        }
    }

    /**
     * One listener shared by comment, share, report, start and mute; every click is also passed to
     * ClickTracker after the action.
     */
    private final View.OnClickListener mViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.short_video_comment:
                    handleCommentClick();
                    break;
                case R.id.short_video_share:
                    handleShareClick();
                    break;
                case R.id.short_video_report:
                    handleReportClick();
                    break;
                case R.id.btn_start:
                    // Playing pauses and paused resumes; every other state goes through the
                    // mobile-network check before starting or resuming.
                    int state = verticalVideoPlayer.getState();
                    // 2: playing, 5: paused
                    if (state == GSYVideoView.CURRENT_STATE_PLAYING) {
                        verticalVideoPlayer.onVideoPause();
                    } else if (state == GSYVideoView.CURRENT_STATE_PAUSE) {
                        verticalVideoPlayer.onVideoResume();
                    } else {
                        if (!isCanMobileNetPlay()) {
                            confirmStartPlay();
                        } else {
                            if (verticalVideoPlayer != null) {
                                if (verticalVideoPlayer.isInPlayingState()) {
                                    verticalVideoPlayer.onVideoResume();
                                } else {
                                    verticalVideoPlayer.startPlayLogic();
                                }
                            }
                        }
                    }
                    break;
                case R.id.short_video_voice:
                    // Flips the app-wide mute flag and broadcasts it; this fragment also receives
                    // the event, and onChangeMute redraws the player and icon.
                    boolean mute = App.getInstance().isShortVideoMute();
                    App.getInstance().setShortVideoMute(!mute);
                    EventBus.getDefault().post(new ChangeMuteEvent());
                    break;
            }
            ClickTracker.trackViewOnClick(v);
        }
    };

    /**
     * Not attached or no activity gives false, and any host other than MainActivity gives true.
     * Inside MainActivity, playback is allowed only when the selected tab matches the parent pager
     * type, so pages of the tab that is not shown stay silent.
     */
    private boolean canStart() {
        if (!isAdded()) {
            return false;
        }
        if (getLifecycleActivity() == null) {
            return false;
        }
        if (!(getLifecycleActivity() instanceof MainActivity)) {
            return true;
        }
        Fragment parentFragment = getParentFragment();
        if (((MainActivity) getLifecycleActivity()).isSelectShortVideo()) {
            return parentFragment instanceof ShortVideoPagerFragment;
        }
        if (((MainActivity) getLifecycleActivity()).isSelectColumnShortVideo()) {
            return parentFragment instanceof ColumnShortVideoPagerFragment;
        }
        return false;
    }

    /**
     * On a permitted network, start is deferred 300 ms on the player's handler so a fast swipe can
     * cancel it through removeCallbacks in updateVideoDetailBean; otherwise the confirm dialog is
     * shown.
     */
    private void startPlayLogic() {
        if (!canStart()) {
            return;
        }
        if (isCanMobileNetPlay()) {
            if (verticalVideoPlayer != null) {
                verticalVideoPlayer.postDelayed(delayPlayerRunnable, 300);
            }
        } else {
            confirmStartPlay();
        }
    }

    /**
     * Like canStart, but the activity must also be at least STARTED, so play reports are not sent
     * from the background.
     */
    private boolean isRealVisible() {
        if (!isAdded()) {
            return false;
        }
        if (!requireActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return false;
        }
        if (!(requireActivity() instanceof MainActivity)) {
            return true;
        }
        MainActivity mainActivity = (MainActivity) requireActivity();
        if (mainActivity.isSelectShortVideo() && getParentFragment() instanceof ShortVideoPagerFragment) {
            return true;
        }
        return mainActivity.isSelectColumnShortVideo() && getParentFragment() instanceof ColumnShortVideoPagerFragment;
    }

    /**
     * Visibility and resume state are checked again when the delayed start runs, since either may
     * have changed during the 300 ms wait.
     */
    private final Runnable delayPlayerRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isInPlayingState = verticalVideoPlayer.isInPlayingState();
            if (!isResumed() || !isVisible()) {
                return;
            }
            if (verticalVideoPlayer != null) {
                if (isInPlayingState) {
                    verticalVideoPlayer.onVideoResume();
                } else {
                    verticalVideoPlayer.startPlayLogic();
                }
            }
        }
    };

    /**
     * Synchronized because the task calls stopTimer from the Timer thread. The first run comes
     * 5000 ms after prepare; it adds the score and then stops its own timer while it is still the
     * current task, so the 5000 ms repeat does not fire and each prepare adds the score at most
     * once.
     */
    private synchronized void startTimer() {
        stopTimer();
        if (mShortVideoBean == null) {
            return;
        }
        timer = new Timer();
        timerTask = new AddScoreTask("gksp", mShortVideoBean.getContentType(), mShortVideoBean.getContentId(), mShortVideoBean.getTitle(), "观看视频") {
            @Override
            public void run() {
                super.run();
                synchronized (ShortVideoDetailFragment.this) {
                    // An older task replaced by a newer startTimer fails this check and leaves the
                    // newer timer running.
                    if (timerTask == this) {
                        stopTimer();
                    }
                }
            }
        };
        timer.schedule(timerTask, 5000, 5000);
    }

    /**
     * Cancels the task and then the timer; setting both to null lets startTimer and the task's own
     * check see that nothing is pending.
     */
    private synchronized void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
