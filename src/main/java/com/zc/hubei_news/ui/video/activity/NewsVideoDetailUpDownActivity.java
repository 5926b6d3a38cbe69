/*
 * Shows one video news item. It reads ids from the launching intent, fetches the item when
 * resumed, then fills the header, description, related list, a GSYVideoPlayer-based player and a
 * local HTML comment page in a WebView. The JSBridgeInterface inner class lets that page pull the
 * item and its comments and send clicks back, while MyWebViewClient pushes parameters into the
 * page once it loads. The content and content_id fields are shared by most methods; content stays
 * null until a fetch succeeds, so handlers return early on null. Several trackers report page
 * entry, dwell time, play time and share, like and collect actions, driven by the lifecycle
 * callbacks.
 */
package com.zc.hubei_news.ui.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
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
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.base.ComZanStateCallback;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.AutoPauseVideoScrollListener;
import com.zc.hubei_news.ui.video.adapter.VideoRelatedVideoListAdapter;
import com.zc.hubei_news.utils.AddScoreTask;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.videoview.QianChuanVideoCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class NewsVideoDetailUpDownActivity extends BaseActivityByDust {


    /**
     * Intent extra read into pointState. A value of 0 opens at the top, 1 opens scrolled to the
     * comment page, and any other value makes the fetch callback throw IllegalStateException.
     */
    public static final String INTENT_KEY_FROM_BOOLEAN = "pointB";
    /**
     * Extra holding the request id that is passed to BuryingPointHelper for view, like, collect,
     * share and play events.
     */
    public static final String INTENT_KEY_REQUEST_ID = "requestId";
    /**
     * Extra naming how the user arrived; an empty or missing value falls back to the default
     * list-click label in initContent.
     */
    public static final String INTENT_KEY_INTO_METHOD = "into_method";
    /**
     * Optional extra; when it is non-empty, it is copied onto the fetched content for the tracking
     * mapper.
     */
    public static final String INTENT_KEY_SPECIAL_TOPIC_NAME = "special_topic_name";

    /**
     * Page tracker: reset on a new intent, told when content is ready, and paired with onResume
     * and onPause.
     */
    private final QuickTrackingDetailPageTracker quickTrackingDetailPageTracker = new QuickTrackingDetailPageTracker();
    /**
     * Playback tracker bound to the current content in setContent and fed from the player state
     * listener; it is terminated on a new intent and on destroy.
     */
    private final QuickTrackingPlaybackTracker quickTrackingPlaybackTracker = new QuickTrackingPlaybackTracker();

    /**
     * Local asset page that renders comments; shouldOverrideUrlLoading keeps any URL starting with
     * it inside the WebView.
     */
    public static final String comment_uri = "file:///android_asset/video_comments/hb_comment.html";
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    public static final String web_box_uri = "file:///android_asset/video_description.html";
    public static final String TAG = NewsVideoDetailUpDownActivity.class.getSimpleName();
    /**
     * Extra holding the id to fetch; onResume compares it with content.getId() to decide whether
     * to fetch again.
     */
    public static final String EXTRA_ID = "id";
    /**
     * Extra sent along with the fetch and also used as the id when listing comments through the
     * bridge.
     */
    public static final String EXTRA_COUNT_ID = "countID";
    private static final QuickTrackingPage QUICK_TRACKING_DETAIL_PAGE =
            new QuickTrackingPage("article_details_pg", "稿件详情页", "");
    /**
     * Request code for the comment publish screen, matched in onActivityResult to refresh the
     * comment list and count.
     */
    private static final int REQUEST_COMMENT_PUBLISH = 999;

    @ViewInject(R.id.re_bottom_zan)
    private View re_bottom_zan;
    private VodVideoPlayer vodVideoPlayer;
    private int fromFlag;
    private int countId;
    private int content_id;
    private String requestId;
    private String json;
    private Content content;
    /**
     * Line count of the description, used as the max line count when it is expanded. It starts at
     * 100 and is replaced by the measured count on the description's first pre-draw.
     */
    private int desTotoalCount = 100;

    ArrayList<Content> mList = new ArrayList<>();
    private boolean isOpen;
    private WebSettings settings;
    private JSBridgeInterface bridge;
    private int pointState;//pointState=1进入到正文评论，0在评论上面
    private String intoMethod = "文章列表点击";
    /**
     * Seconds of playback summed across playing intervals; it is sent and cleared in onStop when
     * above zero.
     */
    private int playTime = 0;
    /**
     * Wall-clock milliseconds when the current playing interval began, or -1 while nothing is
     * playing.
     */
    private long startTime = -1;
    /**
     * Id of the content whose detail-in event was last sent, so each content is reported once; it
     * is cleared when a new intent arrives.
     */
    private int qianchuanDetailInContentId = 0;
    private long inTime;
    private long outTime;
    /**
     * Stays -1 until getFeedbackGroupId reads a value; the share list offers the feedback item
     * only when it is 0 or more.
     */
    private int feedbackGroupId = -1;
    /**
     * Dwell tracking for one content: the id being timed, its start in epoch seconds (0 when
     * idle), and whether its detail-out event has been sent.
     */
    private int fanwenTrackingContentId = 0;
    private long fanwenActiveStartTime = 0;
    private boolean fanwenBrowseReported = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_tv_detail_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selects the Exo2 engine as the player factory's play manager for players created
        // afterwards.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);

    }

    @Override
    protected void initEventAndData() {
        // Registering lets onShareResult receive share events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        init();
    }

    private void initContent(Intent intent) {
        // Sends the dwell report for the content shown so far before the new intent overwrites the
        // id fields. On the first call nothing is being timed yet, so it returns early.
        reportFanwenBrowseIfNeeded();
        // Clearing this lets the detail-in event fire again for the next content, even if it has
        // the same id.
        qianchuanDetailInContentId = 0;
        countId = intent.getIntExtra(EXTRA_COUNT_ID, 0);
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        pointState = intent.getIntExtra(INTENT_KEY_FROM_BOOLEAN, 0);
        requestId = intent.getStringExtra(INTENT_KEY_REQUEST_ID);
        intoMethod = intent.getStringExtra(INTENT_KEY_INTO_METHOD);
        if(TextUtils.isEmpty(intoMethod)) {
            intoMethod = "文章列表点击";
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tracking for the previous content ends here. When the new id differs from the content
        // being shown, onResume fetches it.
        quickTrackingDetailPageTracker.reset();
        quickTrackingPlaybackTracker.onTerminated();
        initContent(intent);
    }

    private void init() {
        // context must be set before initVodPlayer, which uses it for the screen width and to
        // build the player view.
        context = this;
        inTime = System.currentTimeMillis();
        videoDetailShowallIntroJtv = findViewById(R.id.video_detail_showall_intro_jtv);
        //设置默认比例
        initVodPlayer();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        adapter = new VideoRelatedVideoListAdapter(this, mList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        initContent(getIntent());

        // Toggles the description between its measured full line count and five lines, and flips
        // the label text.
        videoDetailShowallIntroJtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOpen) {
                    videoDetailShowallIntroJtv.setText("收起");
                    videoDetailIntro.setMaxLines(desTotoalCount);
                } else {
                    videoDetailShowallIntroJtv.setText("详情");
                    videoDetailIntro.setMaxLines(5);
                }
                isOpen = !isOpen;
                ClickTracker.trackViewOnClick(view);
            }
        });
    }


    /**
     * Builds a fresh player, sizes the container, hooks up reporting and play-time accounting, and
     * makes the player the only child of the container. setContent calls it again, so each loaded
     * content gets a new player.
     */
    private void initVodPlayer() {
        setScale(16, 9);
        vodVideoPlayer = new VodVideoPlayer(context);
        vodVideoPlayer.setPlayTag(TAG);
        vodVideoPlayer.setVideoAllCallBack(new QianChuanVideoCallback() {
            // QianChuan play and play-out events. Both read the duration through getCurVodPlay, so
            // the fullscreen player's value is used while it exists.
            @Override
            protected void onVideoPlay() {
                if(content != null) {
                    QianChuanBPHelper.videoPlay(
                            content.getId(),
                            content.getContentType(),
                            getCurVodPlay().getDuration(),
                            false,
                            "",
                            content.getChannelName(),
                            content.getSource(),
                            content.getEditorId(),
                            content.getEditor(),0
                    );
                }
            }

            @Override
            protected void onVideoOut() {
                if(content != null) {
                    QianChuanBPHelper.videoPlayOut(
                            content.getId(),
                            content.getContentType(),
                            getCurVodPlay().getDuration(),
                            getCurVodPlay().getDuration(),
                            "",
                            content.getEditorId(),
                            content.getEditor(),0
                    );
                }
            }
        });

        vodVideoPlayer.setGSYStateUiListener(new GSYStateUiListener() {
            // Each state change feeds the playback tracker, starts the score timer when preparing,
            // and opens or closes a play-time interval.
            @Override
            public void onStateChanged(int state) {
                if (state == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                    quickTrackingPlaybackTracker.onPlaying(context);
                } else if (state == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                    quickTrackingPlaybackTracker.onPaused();
                } else if (state == GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE ||
                        state == GSYVideoPlayer.CURRENT_STATE_ERROR) {
                    quickTrackingPlaybackTracker.onTerminated();
                }
                // A new prepare restarts the one-shot score timer, so it fires 5 s after each
                // start of preparing.
                if (state == GSYVideoPlayer.CURRENT_STATE_PREPAREING) {
                    startTimer();
                }
                // Playing at 10 000 ms and pausing at 73 500 ms adds 63 500 / 1000 = 63 seconds,
                // with fractions dropped. startTime goes back to -1 so the same interval is not
                // added twice.
                if (state == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                    startTime = System.currentTimeMillis();
                } else {
                    if (startTime == -1) {
                        return;
                    }
                    Log.e(TAG, "onStateChanged: " + startTime + " / " + playTime);
                    long l = System.currentTimeMillis() - startTime;
                    playTime += (int) (l / 1000);
                    startTime = -1;
                }
            }
        });


        // removeAllViews makes the container hold only the newest player when this runs again.
        if (llVideoContainer != null) {
            llVideoContainer.removeAllViews();
            llVideoContainer.addView(vodVideoPlayer);
        }

    }


    /**
     * In fullscreen GSYVideoPlayer shows a separate window player. Calls go to that player while
     * it exists, and to the inline one otherwise.
     */
    private VodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer != null && vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * Configures the current player for one video: thumbnail, autoplay when a path exists, and the
     * center, share, back and fullscreen buttons.
     */
    private void initVodPlayerModel(VodVideoModel vodVideoModel) {

        if (vodVideoModel != null) {
            String thumb = vodVideoModel.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtils.loadImage(imageView, thumb, "");
            getCurVodPlay().setThumbImageView(imageView);
            if (!StringUtil.isEmpty(vodVideoModel.getPath())) {
                // Posting defers setUp and startPlayLogic to the player view's message queue;
                // playback starts only if setUp returns true.
                getCurVodPlay().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getCurVodPlay().setUp(vodVideoModel, vodVideoModel.getCache())) {
                            getCurVodPlay().startPlayLogic();
                        }
                    }
                });
            }
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCurVodPlay().startPlayLogic();
                    ClickTracker.trackViewOnClick(view);
                }
            });
            //隐藏分享按钮
            getCurVodPlay().getShareView().setVisibility(View.GONE);
            // The listener stays attached while the share view is hidden, so making the view
            // visible again is enough to reuse the share flow.
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeninitShare();
                    ClickTracker.trackViewOnClick(v);
                }
            });
            //设置全屏动画
            getCurVodPlay().setShowFullAnimation(false);


            // Rotation does not switch to fullscreen on its own; only the fullscreen button does,
            // through startWindowFullscreen.
            getCurVodPlay().setRotateViewAuto(false);
            getCurVodPlay().setLockLand(false);
            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes through onBackPressed, so fullscreen is left before the activity
                    // finishes.
                    onBackPressed();
                    ClickTracker.trackViewOnClick(view);
                }
            });
            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCurVodPlay().startWindowFullscreen(context, true, true);
                    ClickTracker.trackViewOnClick(view);
                }
            });
        }

    }


    /**
     * Height is derived from the screen width at 16:9; a screen 1080 pixels wide gives 1080 * 9 /
     * 16 = 607 pixels after integer division.
     */
    private void setScale(int height, int width) {
        if (llVideoContainer != null) {
            ViewGroup.LayoutParams params = llVideoContainer.getLayoutParams();
            params.height = CommonUtil.getScreenWidth(context) * 9 / 16;
            llVideoContainer.setLayoutParams(params);
        }
    }

    /**
     * Share results arrive for any content. Only those matching this content's real id and type
     * are tracked and refresh the share count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        if (content == null) {
            return;
        }
        Share shareEvent = event.getShare();
        if (!(content.getRealId() == shareEvent.getContentId()
                && content.getContentType() == shareEvent.getContentType())) {
            return;
        }
        QuickTrackingDetailTracker.trackShareResult(this, content, shareEvent.getShareType());
        ShareHandler.easyShare(shareEvent, video_share_number, null);
    }

    /**
     * Fetches the content for content_id and, on success, runs the rest of the screen setup in a
     * fixed order. A non-positive id, an error or a cancel leaves content null, so the next
     * onResume tries again.
     */
    private void getContent() {
        try {
            if (content_id <= 0) {
                return;
            }
            User.getInstance();
            Api.getVideoContentById(content_id, countId,fromFlag, new Callback.CommonCallback<String>() {

                public void onSuccess(String result) {
                    json = result;
                    // A null parse result skips all of the setup below.
                    content = JsonParser.getVideoContentById(result);
                    if (content != null) {
                        Intent incomingIntent = getIntent();
                        String specialTopicName = incomingIntent.getStringExtra(INTENT_KEY_SPECIAL_TOPIC_NAME);
                        if (!TextUtils.isEmpty(specialTopicName)) {
                            content.setQuickTrackingSpecialName(specialTopicName);
                        }
                        if (fromFlag == FromFlag.NORMAL) {
                            BuryingPointHelper.view(content.getContentId(), requestId);
                        }

                        // The play-count call takes the creation time when there is one, otherwise
                        // the publish time.
                        String contentCreationTime = content.getContentCreationTime();
                        String contentPublishTime = StringUtil.isEmpty(contentCreationTime) ? content.getPublishTime() : contentCreationTime;
                        BaseApi.clickPlayCountForDistrict("-3", "", contentPublishTime, content.getRealId(), content.getTitle(),
                                content.getContentType(),content.getEditor(),content.getEditorId(),content.getCode(),null);

                        //添加历史记录
                        addHistory(content);
                        // Sets the scroll position and comment icon from pointState; setComment
                        // here reads the content that was just parsed.
                        switch (pointState) {
                            case 0: {
                                scrollView.scrollTo(0, 0);
                                setComment();
                                ivVideoCommentNum.setImageResource(R.mipmap.common_ic_comment_normal);
                                break;
                            }
                            case 1: {
                                scrollView.smoothScrollTo(0, web.getTop());
                                setComment();
                                ivVideoCommentNum.setImageResource(R.mipmap.common_ic_content_normal);
                                break;
                            }
                            default:
                                throw new IllegalStateException("Unexpected value: " + pointState);
                        }

                        // Order matters here. setContent builds the views and player, the collect
                        // and like state then read the content, the comment page loads next, and
                        // the feedback id for the share list is fetched last.
                        content.setFromFlag(fromFlag);
                        content.setIsSpecialContent(fromFlag);
                        setContent();
                        initContentCollectState();
                        initContentZanState();
                        initCommentWeb();

                        getFeedbackGroupId();

                    }
                }

                public void onFinished() {

                }

                public void onCancelled(CancelledException cex) {

                }

                public void onError(Throwable ex, boolean isOnCallback) {

                }

            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the comment WebView with JavaScript on, a fixed user agent, zoom off and overview
     * layout. It exposes the bridge to the page as the object "java" and then loads the local
     * page; MyWebViewClient finishes the setup once the page loads.
     */
    private void initCommentWeb() {
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        settings.setUserAgentString("hbrb_client_android");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        bridge = new JSBridgeInterface(this, web);
        //实现JS跟java的通信，只需要在java中定义一个方法，并添加@JavascriptInterface标签即可
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(comment_uri);
    }

    /**
     * History uses the cover of the last stream of the last segment, or an empty string when there
     * is none.
     */
    private void addHistory(Content content) {
        String cover = getVideoCover(content);
        Api.addHistoryRecord(
                content.getContentType(), content.getContentId(), cover,
                content.getTitle(), fromFlag, "",null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Binds the like state and like button through TopHandler and shows the like area only when
     * getLikesSupport returns 1. It also loads the current share count.
     */
    private void initContentZanState() {
        Top topData = content.toTop();
        TopHandler.registerFanwenContext(
                topData,
                content.getContentId(),
                content.getTitle(),
                content.getShareUrl(),
                content.getChannelId(),
                intoMethod);
        TopHandler.easyTop(context, topData, mVideoPraiseBtn, video_praise_number, new ComZanStateCallback() {
            @Override
            public void onComplete(boolean IsOperateFail, boolean isTop, int totalCount) {
                if (!IsOperateFail && content != null) {
                    QuickTrackingDetailTracker.trackLikeResult(
                            NewsVideoDetailUpDownActivity.this,
                            content,
                            isTop
                    );
                }
                if (IsOperateFail || !isTop) {
                    return;
                }
                if (fromFlag == FromFlag.NORMAL) {
                    BuryingPointHelper.like(content.getContentId(), requestId);
                }
            }
        }, view -> {
            QuickTrackingDetailTracker.trackLikeClick(this, content);
            ClickTracker.trackViewOnClick(view);
        });
        if (content.getLikesSupport() == 1) {
            rePraise.setVisibility(View.VISIBLE);
        } else {
            rePraise.setVisibility(View.GONE);
        }
        //加载默认分享个数
        ShareHandler.easyShare(
                Share.share(content.getContentType(), content.getRealId()),
                video_share_number, null);

    }

    /**
     * Called once per successful fetch: tracking first, then the views, then a player only when
     * the content has segments.
     */
    private void setContent() {
        quickTrackingDetailPageTracker.onContentReady(this, content);
        reportQianchuanDetailInIfNeeded();
        startFanwenBrowseIfNeeded();
        quickTrackingPlaybackTracker.bind(
                QUICK_TRACKING_DETAIL_PAGE,
                QuickTrackingContentMapper.fromDetail(content)
        );
        initView();
        if (content != null && content.hasSegments()) {
            initVodPlayer();
            getPlayInform(content.getTitle());
            isOpen = true;
            videoDetailShowallIntroJtv.setText("详情");
        }
    }

    /**
     * Sends detail-in once per content id, so a later call for the same id, such as a repeat
     * fetch, is skipped.
     */
    private void reportQianchuanDetailInIfNeeded() {
        if (content == null) {
            return;
        }

        int contentId = content.getContentId();
        if (qianchuanDetailInContentId == contentId) {
            return;
        }

        qianchuanDetailInContentId = contentId;
        // The start time and event time are both the current epoch seconds.
        long nowSeconds = System.currentTimeMillis() / 1000L;
        QianChuanBPHelper.contentDetailIn(
                content.getEditorId(),
                content.getEditor(),
                contentId,
                content.getSource(),
                content.getContentType(),
                0L,
                content.getChannelName(),
                fromFlag,
                intoMethod,
                content.getTitle(),
                content.getShareUrl(),
                content.getChannelId(),
                nowSeconds,
                nowSeconds,
                "否",
                "标准"
        );
    }

    /**
     * Starts the dwell timer for the current content unless that same content is already being
     * timed. Switching to a different content first sends the previous one's report.
     */
    private void startFanwenBrowseIfNeeded() {
        if (content == null) {
            return;
        }

        int contentId = content.getContentId();
        if (fanwenTrackingContentId == contentId && fanwenActiveStartTime > 0) {
            return;
        }

        reportFanwenBrowseIfNeeded();
        fanwenTrackingContentId = contentId;
        fanwenActiveStartTime = System.currentTimeMillis() / 1000L;
        fanwenBrowseReported = false;
    }

    /**
     * Sends the detail-out event with the time spent, then clears the tracking so each started
     * session is reported at most once.
     */
    private void reportFanwenBrowseIfNeeded() {
        if (content == null || fanwenBrowseReported || fanwenActiveStartTime <= 0) {
            return;
        }

        // Dwell is now minus start, so starting at 1 000 and reporting at 1 042 seconds sends 42.
        // A clock that has moved backwards sends 0 instead of a negative value.
        long nowSeconds = System.currentTimeMillis() / 1000L;
        QianChuanBPHelper.contentDetailOut(
                content.getEditorId(),
                content.getEditor(),
                content.getContentId(),
                content.getSource(),
                content.getContentType(),
                Math.max(0L, nowSeconds - fanwenActiveStartTime),
                false,
                content.getChannelName(),
                fromFlag,
                intoMethod,
                content.getTitle(),
                content.getShareUrl(),
                content.getChannelId(),
                fanwenActiveStartTime,
                nowSeconds,
                "否",
                "标准"
        );
        fanwenBrowseReported = true;
        fanwenActiveStartTime = 0;
        fanwenTrackingContentId = 0;
    }

    /**
     * Picks the last stream of the last segment and hands its play and cover URLs to the player.
     * With segments [s1, s2] and s2 holding streams [a, b], it plays b. When any level is missing
     * it returns an empty string and sets no player model.
     */
    private String getPlayInform(String title) {
        List<Segment> segments = content.getSegments();
        if (segments == null || segments.isEmpty()) {
            return "";
        }
        Segment seg = segments.get(segments.size() - 1);
        if (seg == null) {
            return "";
        }
        List<Stream> streamList = seg.getStreamList();
        if (streamList == null || streamList.isEmpty()) {
            return "";
        }
        Stream stream = streamList.get(streamList.size() - 1);
        if (stream == null) {
            return "";
        }
        String playUrl = stream.getPlayUrl();//视频播放Url
        String coverUrl = stream.getCoverUrl();//视频封面
        initVodPlayerModel(new VodVideoModel(title, playUrl, coverUrl, false));
        return playUrl;
    }

    /**
     * Same selection as getPlayInform, but returns only the cover URL.
     */
    private String getVideoCover(Content content) {
        List<Segment> segments = content.getSegments();
        if (segments == null || segments.isEmpty()) {
            return "";
        }
        Segment seg = segments.get(segments.size() - 1);
        if (seg == null) {
            return "";
        }
        List<Stream> streamList = seg.getStreamList();
        if (streamList == null || streamList.isEmpty()) {
            return "";
        }
        Stream stream = streamList.get(streamList.size() - 1);
        if (stream == null) {
            return "";
        }
        return stream.getCoverUrl();
    }


    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    private VideoRelatedVideoListAdapter adapter;

    @ViewInject(R.id.scrollView)
    private NestedScrollView scrollView;
    @ViewInject(R.id.ll_video_player)
    private LinearLayout llVideoContainer;
    @ViewInject(R.id.tv_new)
    private JTextView tvNew;
    @ViewInject(R.id.tvTitle)
    JTextView tvTitle;

    @ViewInject(R.id.tv_comment)
    private TextView commentNumber;

    @ViewInject(R.id.fl_comment)
    FrameLayout reComment;

    @ViewInject(R.id.fl_praise)
    private FrameLayout rePraise;

    @ViewInject(R.id.tv_praise)
    private TextView video_praise_number;

    @ViewInject(R.id.fl_share)
    FrameLayout reShare;
    @ViewInject(R.id.tv_share)
    private TextView video_share_number;

    @ViewInject(R.id.btn_comment)
    TextView llComment;

    @ViewInject(R.id.iv_comment)
    private ImageView ivVideoCommentNum;

    @ViewInject(R.id.lin_videorelative)
    private LinearLayout linVideoRelative;

    @ViewInject(R.id.tv_left_time)
    TextView tvLeftTime;

    @ViewInject(R.id.tv_right_source)
    TextView tvRightSource;

    @ViewInject(R.id.iv_praise)
    private ImageView mVideoPraiseBtn;

    @ViewInject(R.id.video_detail_intro)
    private TextView videoDetailIntro;

    @ViewInject(R.id.lin_description)
    private LinearLayout linDescription;

    /**
     * Found by id in init rather than injected.
     */
    private TextView videoDetailShowallIntroJtv;

    @ViewInject(R.id.web_comment)
    private WebView web;

    @ViewInject(R.id.iv_collect)
    ImageView btnCollect;

    @ViewInject(R.id.fl_collect)
    FrameLayout reCollect;

    @ViewInject(R.id.tv_subtitle_video)
    JTextView tvSubtitleVideo;

    /**
     * A tap on the share area starts the share flow through FeninitShare.
     */
    @Event(R.id.fl_share)
    private void onShareClick(View view) {
        FeninitShare();
    }


    /**
     * Toggles collect through CollectHelper. On success, the local isCollect flag and the icon
     * follow the result; on failure nothing changes.
     */
    public void onCollect() {
        if (content == null) {
            return;
        }
        CollectHelper.collecteHandler(content, fromFlag, intoMethod, new CollectCallback() {

            @Override
            public void onAdd(boolean isSuseses) {
                if (isSuseses) {
                    if (fromFlag == FromFlag.NORMAL) {
                        // Only a successful add is sent to BuryingPointHelper, and only when
                        // fromFlag is NORMAL.
                        BuryingPointHelper.collect(content.getContentId(), requestId);
                    }
                    content.setIsCollect(1);
                    setCollectBackg(true);
                }
            }

            @Override
            public void oncancel(boolean isSuseses) {
                if (isSuseses) {
                    content.setIsCollect(0);
                    setCollectBackg(false);
                }
            }
        });
    }

    //发表评论
    @Event(R.id.btn_comment)
    private void onCommentClick(View view) {
        if (content == null) {
            return;
        }
        // Opens the publish screen for a result, so onActivityResult can refresh the comments and
        // the count.
        OpenHandler.openCommentPublishForResult(this, content, false, requestId, REQUEST_COMMENT_PUBLISH, intoMethod);
    }

    /**
     * Overload with no view that opens the comment screen directly.
     */
    private void onCommentClick() {

        if (content == null) {
            return;
        }
        OpenHandler.openCommentActivity(this, content);
    }

    private void setCollectBackg(boolean isCollect) {
        int resId = isCollect ? R.mipmap.common_ic_collect_checked : R.mipmap.common_ic_collect_normal;
        btnCollect.setImageResource(resId);
    }

    /**
     * The icon follows isCollect: 1 shows it checked, and any other value shows it unchecked.
     */
    private void initContentCollectState() {
        if (content.getIsCollect() == 1) {
            setCollectBackg(true);
        } else {
            setCollectBackg(false);
        }
    }

    /**
     * Fills the header, description and related list, and sets the collect and comment button
     * handlers. It needs content to be non-null.
     */
    private void initView() {
        // The scroll listener gets the player container, the list, the bottom bar and the list
        // holder tag; it handles pausing the video while scrolling.
        scrollView.setOnScrollChangeListener(new AutoPauseVideoScrollListener(llVideoContainer, mRecyclerView, re_bottom_zan,VideoRelatedVideoListAdapter.VideoRelatedVideoListViewHolder.TAG));
        tvTitle.setText("" + content.getTitle());
        setComment();

        tvLeftTime.setText("" + content.getPublishTime());

        // An empty source shows a fixed default source name.
        if (content.getSource().length() == 0) {
            tvRightSource.setText("湖北日报");
        } else {
            tvRightSource.setText("" + content.getSource());
        }

        String description = content.getSummary();
        if (TextUtils.isEmpty(description)) {
            linDescription.setVisibility(View.GONE);
        } else {
            videoDetailIntro.setText(Html.fromHtml(description));
            linDescription.setVisibility(View.VISIBLE);
        }

        // The line count is only known after layout, so a one-time pre-draw listener measures it.
        // Eight lines stores 8 and caps the view at 5, while three lines fixes it at 3. Returning
        // false cancels this frame, so the next draw uses the new limit.
        videoDetailIntro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                videoDetailIntro.getViewTreeObserver().removeOnPreDrawListener(this);
                desTotoalCount = videoDetailIntro.getLineCount();
                if (videoDetailIntro.getLineCount() > 5) {
                    videoDetailIntro.setMaxLines(5);
                } else {
                    videoDetailIntro.setLines(videoDetailIntro.getLineCount());
                }
                return false;
            }
        });

        // The related list is cleared and refilled in place because the adapter holds this same
        // mList instance.
        List<Content> list = content.getRelatedContents();
        mList.clear();
        if (list != null && !list.isEmpty()) {
            mList.addAll(content.getRelatedContents());
        }
        adapter.notifyDataSetChanged();
        linVideoRelative.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
        //右侧收藏按钮
        reCollect.setOnClickListener(view -> {
            //收藏处理
            onCollect();
            ClickTracker.trackViewOnClick(view);
        });

        // The comment button toggles. From 0 it scrolls to the comment page and shows the text
        // label; from any other value it goes back to the top and shows the comment count.
        reComment.setOnClickListener(view -> {
            switch (pointState) {
                case 0: {
                    pointState = 1;
                    scrollView.smoothScrollTo(0, web.getTop());
                    setComment();
                    ivVideoCommentNum.setImageResource(R.mipmap.common_ic_content_normal);
                    break;
                }
                default: {
                    pointState = 0;
                    scrollView.scrollTo(0, 0);
                    setComment();
                    ivVideoCommentNum.setImageResource(R.mipmap.common_ic_comment_normal);
                    break;
                }
            }
            ClickTracker.trackViewOnClick(view);
        });

    }

    /*
    分享弹出框
     */
    public void FeninitShare() {
        // Share flow: quick tracking, then BuryingPointHelper when fromFlag is NORMAL, then the
        // dialog. Nothing happens before content has loaded.
        if (content != null) {
            QuickTrackingDetailTracker.trackShareClick(this, content);
            if (fromFlag == FromFlag.NORMAL) {
                BuryingPointHelper.share(content.getContentId(), requestId);
            }
            initShare(content);

        }
    }

    /**
     * Adds a comment fragment for the current content after switching comments and the HTML title
     * off on the content itself. commitAllowingStateLoss lets the commit go through even after
     * state was saved. Needs content to be non-null.
     */
    public void Fr() {
        content.setIsAllowComment(false);
        content.setShowHtmlTitle(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.comment_fragment_container, HtmlCommentFragment.newInstance(content));
        transaction.commitAllowingStateLoss();
    }

    /**
     * The comment input, button and count appear only when comments are allowed. pointState 1
     * replaces the count with a text label, and a count of zero hides it.
     */
    public void setComment() {
        llComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.INVISIBLE);
        reComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        commentNumber.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        if (pointState == 1) {//点击一次进入正文，再进入评论
            commentNumber.setText("正文");
            commentNumber.setTextColor(getResources().getColor(R.color.white));
        } else {
            if (content.getCommentCount() == 0) {
                commentNumber.setVisibility(View.GONE);
            } else {
                commentNumber.setVisibility(View.VISIBLE);
                commentNumber.setText("" + content.getCommentCount());
                commentNumber.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (GSYVideoManager.isFullState(this)) {//全屏状态，先退出全屏
            GSYVideoManager.backFromWindowFull(this);
            return;
        } else {
            super.onBackPressed();
        }
    }

    private TimerTask timerTask;
    private Timer timer;

    /**
     * Runs AddScoreTask once: it is scheduled at 5 s with a 5 s period, but its run cancels the
     * timer right after the first execution. Any earlier timer is cancelled first so only one is
     * pending, and the task runs on the Timer's own thread.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        AddScoreTask addScoreTask = new AddScoreTask("gksp", content.getContentType(), content.getContentId(), content.getTitle(),"观看视频") {
            @Override
            public void run() {
                super.run();
                stopTimer();
            }
        };
        timerTask = addScoreTask;
        timer.schedule(timerTask, 5000, 5000);
    }

    /**
     * Cancels and clears both the task and the timer; when nothing is scheduled it does nothing.
     */
    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        quickTrackingDetailPageTracker.onResume(this);
        // The content is fetched once per id (again after onNewIntent gives a new one); coming
        // back to it only resumes the video that onPause paused.
        if (content == null || content.getId() != content_id) {
            getContent();
        } else {
            getCurVodPlay().onVideoResume();
        }
    }

    /**
     * The trackers pause before super.onPause and the video after it; onResume resumes the video
     * when the same content is still shown.
     */
    @Override
    public void onPause() {
        quickTrackingDetailPageTracker.onPause();
        quickTrackingPlaybackTracker.onPaused();
        super.onPause();
        getCurVodPlay().onVideoPause();
    }

    /**
     * Closes any open playing interval, then reports the summed seconds. Progress is 1 when
     * playback completed and the player's own progress otherwise. playTime is cleared so the next
     * stop reports only new time.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (getCurVodPlay() != null) {
            if (startTime != -1) {
                long l = System.currentTimeMillis() - startTime;
                playTime += (int) (l / 1000);
                startTime = -1;
            }
            if (playTime > 0) {
                float progress = getCurVodPlay().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE ?
                        1 : getCurVodPlay().getProgress();
                if (fromFlag == FromFlag.NORMAL) {
                    BuryingPointHelper.play(content.getContentId(), playTime, progress, requestId);
                }
                playTime = 0;
            }
        }
    }

    /**
     * Dwell is reported before teardown while content is still set; then the event bus, playback
     * tracker, player and timer are released.
     */
    @Override
    protected void onDestroy() {
        reportFanwenBrowseIfNeeded();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        quickTrackingPlaybackTracker.onTerminated();
        getCurVodPlay().release();
        stopTimer();
    }

    /*自定义分享提供*/
    private List<ShareItem> getShareItemList() {
        // fromFlag 2 drops the advise item; the feedback item needs a loaded group id of 0 or
        // more.
        boolean isAdvise = fromFlag != 2;
        boolean feedBack = feedbackGroupId >= 0;
        return ShareItem.getSimpleShareList(isAdvise, feedBack);
    }

    /**
     * Opens the share dialog; choosing the report item also opens the report screen.
     */
    private void initShare(final Content content) {
        if (content == null) {
            return;
        }
        OpenHandler.openShareDialog(this, content, getShareItemList())
                .setOnShareTypeClickListener(new OnShareTypeClickListener() {
                    @Override
                    public boolean onShareTypeClick(int shareTypeIndex) {
                        if (shareTypeIndex == ShareType.TYPE_REPORT) {//判断所点击的分享项目
                            OpenHandler.openReportActivity(NewsVideoDetailUpDownActivity.this, content);
                        }
                        return false;
                    }
                });
        setEnableAdvertisement(false);
    }

    /**
     * Loads the feedback group id once content is ready, reading it with -1 as the fallback. A
     * parse failure is swallowed and leaves the previous value.
     */
    private void getFeedbackGroupId() {
        if (content == null) return;
        Api.getFeedbackGroupId(content.getRealId(), content.getContentType(),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = JsonParser.filterData(result);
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
     * After a successful publish, reloads the first page of 10 root comments (parent "0") after
     * 500 ms. The count goes up by one only for a top-level comment, where parentId is empty or
     * "0"; a reply leaves it unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COMMENT_PUBLISH: {
                    if (bridge != null) {
                        web.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bridge.getCommentRequest(0, 10, "0");
                            }
                        },500);
                    }
                    if (data == null) {
                        break;
                    }
                    String replayCommentId = data.getStringExtra("parentId");
                    if (commentNumber == null) {
                        break;
                    }
                    if (TextUtils.isEmpty(replayCommentId) || TextUtils.equals(replayCommentId, "0")) {
                        //在点评论那里的回复，更新评论数
                        content.setCommentCount(content.getCommentCount() + 1);
                        setComment();
                    }
                    break;
                }
            }
        }
    }

    class MyWebViewClient extends WebViewClient {
        @java.lang.Override

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation am = new AlphaAnimation(0.0f, 1.0f);
            am.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Once the comment page has loaded, the bridge gets the content, setParams calls the
         * page's setBody, and text zoom is applied. settings was assigned in initCommentWeb before
         * the load.
         */
        @java.lang.Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation wmAnimation = new AlphaAnimation(1.0f, 0.0f);
            wmAnimation.setDuration(500);
            bridge.setContent(content);
            bridge.setParams();
            setTextSize();

        }

        /**
         * URLs under the comment page load in this WebView, and any other URL goes to
         * OpenHandler.openWeb. Returning true means the WebView never navigates away by itself.
         */
        @java.lang.Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith(comment_uri))
                view.loadUrl(url);
            else
                OpenHandler.openWeb(NewsVideoDetailUpDownActivity.this, url);
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @java.lang.Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        @java.lang.Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }
    }

    /**
     * Applies the stored text zoom, or 100 percent when none is stored.
     */
    private void setTextSize() {
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }

    class JSBridgeInterface extends JSTool {
        private com.tj.tjbase.bean.JSONObject mData;

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        private Content content;

        public void setContent(Content content) {
            this.content = content;
        }

        /**
         * Gives the page the raw root JSON of the content.
         */
        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();

        }


        /**
         * Parses pid as the content id, cid as the id and type with Integer.valueOf, so
         * non-numeric text throws. An empty pid does nothing.
         */
        @JavascriptInterface
        public void onClickContentLink(String pid, String cid, String type) {
            if (!TextUtils.isEmpty(pid)) {
                Content cont = new Content();
                cont.setId(Integer.valueOf(cid));
                cont.setContentId(Integer.valueOf(pid));
                cont.setType(Integer.valueOf(type));
                cont.setFromFlag(fromFlag);
                cont.setIsSpecialContent(fromFlag);
                OpenHandler.openContent(context, cont);
            }
        }

        /**
         * The image list arrives as a JSON array string and is flattened by removing brackets and
         * quotes, then splitting on commas, so ["a.jpg","b.jpg"] gives a.jpg and b.jpg. An empty
         * string falls back to defaultImg alone, and index picks the starting image.
         */
        @JavascriptInterface
        public void onClickImage(String jsonString, String defaultImg, String index) {
            ArrayList<String> stringList = new ArrayList<>();
            //解析jsonString
            if (!TextUtils.isEmpty(jsonString)) {
                jsonString = jsonString.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] splits = jsonString.split(",");
                for (int i = 0; i < splits.length; i++) {
                    stringList.add(splits[i]);
                }
            } else {
                stringList.add(defaultImg);
            }
            OpenHandler.openImagesActivity(context, stringList, Integer.parseInt(index));
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            OpenHandler.openVideoPlayer(context, "", url);
        }

        /**
         * Passes the ids and the title flag in one javascript: URL; cid 12, realId 34, type 5 and
         * false give javascript:setBody(12,34,5,false).
         */
        public void setParams() {
            int realId = content.getRealId();
            int cid = content.getContentId();
            int contentType = content.getContentType();
            boolean showHtmlTitle = content.isShowHtmlTitle();
            Log.e(TAG, "cid==" + cid);
            Log.e(TAG, "realId==" + realId);
            Log.e(TAG, "contentId==" + cid);
            Log.e(TAG, "contentType==" + contentType);
            web.loadUrl("javascript:setBody(" + cid + "," + realId + "," + contentType + "," + showHtmlTitle + ")");
        }

        /**
         * Marks comments as allowed on the content before opening the reply screen for parentId.
         */
        @JavascriptInterface
        public void clickReComment(String parentId) {
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(context, content, parentId, false);
        }

        /**
         * Fetches one page of comments by countId and stores the response in mData. It then tells
         * the page to render, and the page pulls the data back through getComments.
         */
        @JavascriptInterface
        public void getCommentRequest(int pageIndex, int pageSize, final String parentId) {
            Api.listCommentsWithChildsByContentIdAndTypeAndParentId(countId, pageIndex, pageSize, content.getContentType(), parentId, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        mData = new com.tj.tjbase.bean.JSONObject(s);
                        renderComment(parentId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Parent "0" means top-level comments and calls renderComment; any other parent calls
         * renderCommentReply.
         */
        public void renderComment(String parentId) {
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        /**
         * Returns the data field of the last response, or an empty string when reading it throws
         * JSONException.
         */
        @JavascriptInterface
        public String getComments() {
            try {
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Removes a like from a comment. Only when suc is 1 does the page get commentUnPraised
         * with the id and the new topCount; parse errors are printed and the page is left as it
         * is.
         */
        @JavascriptInterface
        public void deleteCommentTop(final String commentId) {
            Api.deleteTopDataComment(commentId, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        com.tj.tjbase.bean.JSONObject tmp = new com.tj.tjbase.bean.JSONObject(s);
                        int suc = tmp.getInt("suc");
                        JSONObject data = JsonParser.filterData(s);
                        int topCount = data.getInt("topCount");
                        if (suc == 1) {
                            invokeJs("commentUnPraised", commentId, topCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Works like deleteCommentTop but adds the like, calling commentPraised on success.
         */
        @JavascriptInterface
        public void addCommentTop(final String commentId) {
            Api.addTopDataComment(commentId, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        com.tj.tjbase.bean.JSONObject tmp = new com.tj.tjbase.bean.JSONObject(s);
                        int suc = tmp.getInt("suc");
                        JSONObject data = JsonParser.filterData(s);
                        int topCount = data.getInt("topCount");
                        if (suc == 1) {
                            invokeJs("commentPraised", commentId, topCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
