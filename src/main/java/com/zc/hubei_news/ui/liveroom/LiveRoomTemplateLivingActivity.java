/*
 * Shows a live-stream room page. It reads a Content from the launching Intent, then builds the
 * title bar, a comment list, a live video player and a like/share bar, and starts background work.
 * Three java.util.Timer jobs run next to the page, and onDestroy cancels each of them: an
 * online-count poll every 6 s that hands off to mHandler, a comment refresh every 10 s, and a
 * score task that first runs after 5 s and then cancels itself. The playbackStopped and
 * playbackClosed flags tie playback to the lifecycle: onStop releases the shared CustomManager
 * player, a later onResume restarts it, and finish or onDestroy close it for good. Analytics "in"
 * and "out" events bracket each visible period using the startTime/endTime and sInTime/sOutTime
 * fields.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjjifeng.view.utils.SpacesInnerItemDecoration;
import com.tj.tjplayer.video.OnPersonNumChangedListener;
import com.tj.tjplayer.video.custom.CustomManager;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjshare.Share;
import com.tj.tjshare.ShareHandler;
import com.tj.tjshare.ShareResultEvent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailPageTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HomeColumn;
import com.zc.hubei_news.bean.LiveRoomNumBean;
import com.zc.hubei_news.bean.ShakeType;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.ZanStateCallback;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.liveroom.adapter.LiveBlackCommentAdapter;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.utils.AddScoreTask;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.videoview.QianChuanVideoCallback;
import com.zc.hubei_news.view.bezier.HeartSurfaceView;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.RenderEffectBlur;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Implements OnPersonNumChangedListener so the player calls back into onPersonNumChanged when it
 * lays out its online-count view.
 */
public class LiveRoomTemplateLivingActivity extends BaseActivityByDust implements OnPersonNumChangedListener {
    private static final String TAG = LiveRoomTemplateLivingActivity.class.getSimpleName();
    /**
     * The random UUID gives each instance of this page its own play tag, which initLivePlayerView
     * sets on the player before the playback manager is looked up by the player's key.
     */
    private final String livePlayTag = TAG + "-" + UUID.randomUUID();

    /**
     * Intent extra key for the entry-method label. start() always fills it, and initEventAndData
     * falls back to the same default label when it is empty.
     */
    public static final String INTENT_KEY_INTO_METHOD = "into_method";


    /**
     * Share counts above this value are shown divided by it with a "w" suffix; see
     * _formatShareCount.
     */
    public static final int SHARE_COUNT_MAX = 10000;

    private final QuickTrackingDetailPageTracker quickTrackingDetailPageTracker = new QuickTrackingDetailPageTracker();

    private Content content;
    private TextView tvLiveTitle;
    private ImageView ivLiveTitleArrow;
    private LinearLayout layoutLiveTitleMulti;
    private RecyclerView rvComment;
    private LiveBlackCommentAdapter commentAdapter;
    private LiveVideoPlayer liveVideoPlayer;
    private LiveVideoModel liveVideoModel;
    private CustomManager livePlaybackManager;
    private TextView tvLike;
    private ImageView ivLike;
    private TextView tvShare;
    /**
     * Local like count. initBottomLayout seeds it from content, the async queryZanState result
     * overwrites it, and zanClick increments it on every tap.
     */
    private int mTopCount;
    private HeartSurfaceView heart_layout;
    private ImageView blurCover;

    private int styleType = 0;
    private String requestId;

    private String intoMethod = "文章列表点击";// 默认的

    /**
     * Starts at 0, so until getFeedbackGroupId gets a reply, openShareDialog treats feedback as
     * available (0 >= 0). A reply without the field sets it to -1.
     */
    private int feedbackGroupId = 0;
    /**
     * True only until the first onResume, which runs right after initEventAndData has already
     * started playback, so that first call skips the resume work.
     */
    private boolean isFirstTime = true;

    private Timer addScoreTimer;
    private TimerTask addScoreTimerTask;

    private Timer requestCommentTimer;
    private TimerTask requestCommentTimerTask;

    /**
     * Set in onStop and cleared in a later onResume; doPlay refuses to start while it is true.
     */
    private boolean playbackStopped;
    /**
     * Set once by stopPlaybackForExit and never cleared; after that, onResume, doPlay and onStop
     * do no playback work.
     */
    private boolean playbackClosed;

    public LiveRoomTemplateLivingActivity() {
    }

    @Override
    public boolean onPersonNumChanged(View personNumLayout, ImageView iconView, TextView textlive, TextView tvNum,
            String status, String persion, boolean isShowPartNum) {
        // Styles the player's online-count row for the status held by this page's content, not the
        // status string the player passes in. It returns true on every path.
        if (content != null) {
            // Only statuses 2 and 3 get styled. Any other status returns at once and leaves the
            // player's views as they were.
            if ((content.getStatus().intValue() != 2) && (content.getStatus().intValue() != 3))
                return true;// 结束直播和直播中才显示在线
            LiveStatusHelper.easyLiveStatus(this, iconView, content.getStatus().intValue());
            personNumLayout.setVisibility(isShowPartNum ? View.VISIBLE : View.GONE);
            tvNum.setVisibility(isShowPartNum ? View.VISIBLE : View.GONE);
            tvNum.setText(persion);
            textlive.setText(status);
            // The status text is set but its view is hidden, so only the icon and the number show.
            textlive.setVisibility(View.GONE);
        }
        return true;
    }

    private void addHistory(Content content) {
        // Prefers contentId and falls back to realId. For example, contentId 0 with realId 57
        // records 57; if both are <= 0, nothing is recorded.
        int historyId = content.getContentId() > 0 ? content.getContentId() : content.getRealId();
        if (historyId <= 0) {
            return;
        }
        String editor = "";
        // A content type <= 0 is recorded as LIVEROOM, and the editor is always sent as an empty
        // string.
        Api.addHistoryRecord(
                (content.getContentType() > 0 ? content.getContentType() : Content.Type.LIVEROOM.value()),
                historyId, content.getImgUrl(), content.getTitle(), content.getFromFlag(), editor, null);
    }

    private void handlePersonNumber(int partNum, boolean isShowPartNum) {
        // Status 2 gets the live label; every other status, including 3, gets the review label.
        String status = content.getStatus().intValue() == 2 ? "直播中" : "回顾中";
        String persion = formatPersonNumber(partNum);
        // Goes through getCurLivePlay so the update reaches the fullscreen player when one is
        // open.
        if (getCurLivePlay() != null)
            getCurLivePlay().updatePersonNumber(status, persion, isShowPartNum);

    }

    /**
     * Negative counts are clamped to 0. Counts below 10000 are shown whole; larger counts are
     * divided by 10000 and truncated to one decimal. For example, 12345 becomes "1.2", 19999
     * becomes "1.9", and 10000 becomes "1" because "#.#" drops the trailing zero.
     */
    private static String formatPersonNumber(int viewCount) {
        if (viewCount < 0) {
            viewCount = 0;// 负数
        }
        // 小于1w显示x人,大于1w显示x.x万人
        if (viewCount < 10000) {
            return String.format("%d人在线", viewCount);
        } else {
            return String.format("%s万人在线", formatFloat(viewCount * 1.0f / 10000));
        }
    }

    /**
     * Going through Float.toString keeps the shortest decimal text, so RoundingMode.DOWN truncates
     * what the user expects. 1.3f is stored as 1.29999995..., which would truncate to "1.2"; via
     * the string "1.3" it stays "1.3". Locale.US forces '.' as the separator.
     */
    private static String formatFloat(float f) {
        DecimalFormat format = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(new BigDecimal(Float.toString(f)));
    }

    /**
     * Timer for the online-count poll. onDestroy cancels it and sets it to null.
     */
    private Timer timer;

    /**
     * The first poll fires at once (delay 0) and then every 6000 ms. The task runs on the Timer
     * thread and only posts message 0, so the network call is made from mHandler.
     */
    private void startPersonNumber() {
        // 每6秒请求一次人数
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        }, 0, 6000);
    }

    /**
     * Overload that uses the default entry-method label.
     */
    public static void start(Context context, Content content, int styleType, String requestId) {
        start(context, content, styleType, requestId, "文章列表点击");
    }

    /**
     * <pre>
     * intoMethod      进入方式
     * </pre>
     */
    public static void start(Context context, Content content, int styleType, String requestId, String intoMethod) {
        // The extra keys "content", "theme_style" and "request_id" must match the keys
        // initEventAndData reads.
        Intent intent = new Intent(context, LiveRoomTemplateLivingActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("theme_style", styleType);
        intent.putExtra("request_id", requestId);
        if (TextUtils.isEmpty(intoMethod)) {
            intoMethod = "文章列表点击";
        }
        intent.putExtra(INTENT_KEY_INTO_METHOD, intoMethod);
        context.startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_live_room_template_living;
    }

    @Override
    protected void initEventAndData() {
        // Registers before the null-content check. If the page then finishes early, onDestroy
        // still unregisters, so the pair stays balanced.
        EventBus.getDefault().register(this);
        // startTime and endTime bracket the setup below, and their difference is the duration in
        // the first "in" event.
        startTime = System.currentTimeMillis();
        content = (Content) getIntent().getSerializableExtra("content");
        styleType = getIntent().getIntExtra("theme_style", 0);
        requestId = getIntent().getStringExtra("request_id");

        intoMethod = getIntent().getStringExtra(INTENT_KEY_INTO_METHOD);
        if (TextUtils.isEmpty(intoMethod)) {
            intoMethod = "文章列表点击";
        }


        // Every init step below dereferences content, so without it the page closes right away.
        if (content == null) {
            finish();
            return;
        }
        addHistory(content);
        quickTrackingDetailPageTracker.onContentReady(this, content);

        // The view burying point is sent only for content whose from flag is NORMAL; like and
        // share use the same rule.
        if (content.getFromFlag() == FromFlag.NORMAL) {
            BuryingPointHelper.view(content.getContentId(), requestId);
        }

        // Order matters. initCommentRV must create commentAdapter before startRequestCommentTimer,
        // whose first run is immediate and uses the adapter. The player view must exist before
        // initBottomLayout and the person-number update touch it.
        initTopLayout();
        initCommentRV();
        initLiveVideoPlayer();
        initBottomLayout();
        startRequestCommentTimer();
        // Taken after setup, so QianChuanFun("in") reports how long setup took.
        endTime = System.currentTimeMillis();
        QianChuanFun("in");
        // Asynchronous; feedbackGroupId keeps 0 until the reply arrives.
        getFeedbackGroupId();
        startAddScoreTimer();

        // Shows the count carried by content at once; startPersonNumber then replaces it with
        // polled values.
        handlePersonNumber(content.getPartCount(), content.isShowPartNum());
        startPersonNumber();

    }

    /**
     * Created during construction of the activity on the main thread, so its messages are handled
     * there. Message 0 fetches the live-room count for the real id. A null bean or null data
     * leaves the display as it is, and errors are only passed to super.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Api.getLiveRoomNum(content.getRealId(), new CallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        LiveRoomNumBean LiveRoomBean = new Gson().fromJson(result, LiveRoomNumBean.class);
                        if (LiveRoomBean == null || LiveRoomBean.getData() == null) {
                            return;
                        }
                        int count = LiveRoomBean.getData().getParticipantsNumber();
                        boolean isShowPartNum = LiveRoomBean.getData().isIsShowPartNum();
                        handlePersonNumber(count, isShowPartNum);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }
                });
            }
        }

    };
    private void initBottomLayout() {
        tvShare = findViewById(R.id.tv_share);
        tvLike = findViewById(R.id.tv_like);
        ivLike = findViewById(R.id.iv_like);
        heart_layout = findViewById(R.id.heart_layout);
        heart_layout.setHeartSize(25);
        heart_layout.setMaxHearts(50);
        heart_layout.setAutoAddInterval(150);
        heart_layout.setLifeTime(1500);
        heart_layout.setYSpeed(500f);
        heart_layout.setXAmplitude(0.3f);
        heart_layout.setXFrequency(2f);
        // Floating hearts start spawning at once. onEnterFullscreen stops them and
        // onQuitFullscreen restarts them.
        heart_layout.startAutoAdd();
        findViewById(R.id.tv_comment_publish).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no content the click is still tracked, but the publisher is not opened.
                if (content == null) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                // Request code 999 is the one onActivityResult matches to refresh comments after a
                // comment is published.
                OpenHandler.openCommentPublishForResult(LiveRoomTemplateLivingActivity.this, content, false, requestId, 999, intoMethod);
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.layout_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openShareDialog();
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.layout_like).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onTopClick();
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Seeds the share count from the cached Share for this type and real id; onShareResult
        // updates it later.
        updateShare(Share.share(content.getContentType(), content.getRealId()));
        // Seeded before the asynchronous queryZanState in updateTop replaces it with the server
        // count.
        mTopCount = content.getTopCount();
        updateTop(content.toTop());
    }

    /**
     * Steps run in order: track the click, register the context, record the click, update the
     * local count optimistically, add a heart, then send the like to the server. Only a successful
     * reply tracks the result, using the content's current isTop flag.
     */
    private void onTopClick() {
        if (content == null) {
            return;
        }
        QuickTrackingDetailTracker.trackLikeClick(this, content);

        Top top = content.toTop();
        TopHandler.registerFanwenContext(top, content.getContentId(), content.getTitle(), content.getShareUrl(), content.getChannelId(), intoMethod);
        TopHandler.clickTop(top);
        zanClick();
        heart_layout.addHeart();
        TopHandler.addZan(top, new AddCancleZanCallback() {
            @Override
            public void onComplete(boolean success, int topCount) {
                if (success && content != null) {
                    QuickTrackingDetailTracker.trackLikeResult(LiveRoomTemplateLivingActivity.this, content, content.getIsTop() == 1);
                }
            }
        });
    }


    /**
     * While a fullscreen window player exists it is the one on screen, so count updates and doPlay
     * go to it instead of the embedded player.
     */
    private LiveVideoPlayer getCurLivePlay() {
        if (liveVideoPlayer != null && liveVideoPlayer.getFullWindowPlayer() != null) {
            return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
        }
        return liveVideoPlayer;
    }

    /**
     * Increments mTopCount before drawing, so each tap shows one more like in the liked state,
     * whatever the server later reports.
     */
    private void zanClick() {
        if (content == null) {
            return;
        }
        TopHandler.updateTopView(this, "997", ++mTopCount, ivLike, tvLike, true);
        if (content.getFromFlag() == FromFlag.NORMAL) {
            BuryingPointHelper.like(content.getContentId(), requestId);
        }
    }

    private void updateTop(Top top) {
        // The server's count and liked state replace the seeded values once the query completes.
        TopHandler.queryZanState(top, new ZanStateCallback() {

            @Override
            public void onComplete(boolean success, boolean thumbup, int topCount) {
                mTopCount = topCount;
                TopHandler.updateTopView(LiveRoomTemplateLivingActivity.this, "997", topCount, ivLike, tvLike, thumbup);
            }
        });
        if (heart_layout != null) {
            heart_layout.startAutoAdd();
        }
    }

    /**
     * The feedback entry flag is true while feedbackGroupId is 0 (no reply yet) or any
     * non-negative server value, and false after a reply of -1.
     */
    private void openShareDialog() {
        if (content == null) {
            return;
        }
        QuickTrackingDetailTracker.trackShareClick(this, content);

        if (content.getFromFlag() == FromFlag.NORMAL) {
            BuryingPointHelper.share(content.getContentId(), requestId);
        }
        boolean hasFeedback = feedbackGroupId >= 0;
        List<ShareItem> shareItemList = ShareItem.getSimpleShareListWithCard(hasFeedback);
        OpenHandler.openShareDialog(this, ShareableImpl.create(content.getShareTitle(), content.getShareSubTitle(),
                content.getShareImg(), content.getShareUrl(), content.getRealId(), content.getContentType(),
                content.getShareLogo(), content.getStartTime(), content.getEditorId(), content.getEditor(),
                content.getContentId(), content.getChannelName(), content.getChannelId()), shareItemList).setOnShareTypeClickListener(new OnShareTypeClickListener() {

            @Override
            public boolean onShareTypeClick(int shareType) {
                // 7: 举报
                if (shareType == ShareType.TYPE_REPORT) {
                    OpenHandler.openReportActivity(LiveRoomTemplateLivingActivity.this, content);
                }
                return false;
            }
        });
    }

    /**
     * Uses the layout's character offsets, so text must be the same string the layout was built
     * from. For example, a line spanning offsets 0 to 12 returns the first 12 characters. Empty
     * text or a null layout returns "".
     */
    private String getLineText(Layout layout, String text, int line) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (layout == null) {
            return "";
        }
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        return text.substring(lineStart, lineEnd);
    }

    /**
     * Rebuilds one TextView per wrapped line so the expanded title keeps the collapsed title's
     * line breaks. A single line returns early and leaves the container untouched; removeAllViews
     * prevents duplicate rows if this runs again.
     */
    private void initLiveTitleMulti(Layout layout, String text) {
        if (layout == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int lineCount = layout.getLineCount();
        if (lineCount <= 1) {
            return;
        }
        layoutLiveTitleMulti.removeAllViews();
        for (int i = 0; i < lineCount; i++) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.live_living_multi_title_item, layoutLiveTitleMulti, false);
            String lineText = getLineText(layout, text, i);
            textView.setText(lineText);
            layoutLiveTitleMulti.addView(textView);
        }
    }

    private void initTopLayout() {
        tvLiveTitle = findViewById(R.id.tv_live_title);
        layoutLiveTitleMulti = findViewById(R.id.layout_live_title_multi);
        // Registered before setText, so it fires on the first draw after the title is laid out and
        // getLineCount is final. ivLiveTitleArrow is assigned below, before any draw happens.
        tvLiveTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself so the line split runs only once. Returning false cancels this
                // frame's draw so the new arrow visibility shows on the next frame.
                tvLiveTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                int lineCount = tvLiveTitle.getLineCount();
                if (lineCount == 1) {
                    // INVISIBLE rather than GONE keeps the arrow's space, so the title width does
                    // not change after wrapping was measured.
                    ivLiveTitleArrow.setVisibility(View.INVISIBLE);
                } else {
                    ivLiveTitleArrow.setVisibility(View.VISIBLE);
                    Layout layout = tvLiveTitle.getLayout();
                    if (layout != null) {
                        initLiveTitleMulti(layout, tvLiveTitle.getText().toString());
                    }
                }
                return false;
            }
        });
        tvLiveTitle.setText(content.getTitle());
        ivLiveTitleArrow = findViewById(R.id.iv_live_title_arrow);
        ivLiveTitleArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the single title view and the per-line container, swapping the
                // arrow icon to match.
                if (tvLiveTitle.getVisibility() == View.VISIBLE) {
                    tvLiveTitle.setVisibility(View.GONE);
                    layoutLiveTitleMulti.setVisibility(View.VISIBLE);
                    ivLiveTitleArrow.setImageResource(R.drawable.ic_live_black_title_arrow_down);
                } else {
                    tvLiveTitle.setVisibility(View.VISIBLE);
                    layoutLiveTitleMulti.setVisibility(View.GONE);
                    ivLiveTitleArrow.setImageResource(R.drawable.ic_live_black_title_arrow_right);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });
        findViewById(R.id.btn_detail_more).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OpenHandler.openLiveRoomNormalActivity(context, content, styleType, requestId, intoMethod);
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.btn_live_more).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts the tab switch to the live-room column first, then closes every activity
                // except the main one, so the main screen opens on that column.
                EventBus.getDefault().post(new MainTabEvent(HomeColumn.Video_LIVE_ROOM));
                App.mActivityLifecycleHelper.finishAllActivityExceptMainOnly();
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.iv_live_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LiveRoomTemplateLivingActivity.this.finish();
                ClickTracker.trackViewOnClick(v);
            }

        });
    }

    private void initCommentRV() {
        rvComment = findViewById(R.id.rv_comment);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(manager);
        rvComment.addItemDecoration(new SpacesInnerItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_8)));
        // The adapter is seeded with the content's introduction before any comments load.
        commentAdapter = new LiveBlackCommentAdapter(content.getIntroduction());
        rvComment.setAdapter(commentAdapter);
    }

    /**
     * The view is set up before the model because setupLiveModel may call doPlay, which needs the
     * player.
     */
    private void initLiveVideoPlayer() {
        initLivePlayerView();
        initLivePlayerModel();
    }

    private void initLivePlayerView() {
        ImageView ivFullscreen = findViewById(R.id.iv_fullscreen);
        ivFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveVideoPlayer.startWindowFullscreen(LiveRoomTemplateLivingActivity.this, true, true);
                ClickTracker.trackViewOnClick(v);
            }
        });
        liveVideoPlayer = findViewById(R.id.live_video_player);
        liveVideoPlayer.setOnPersonNumChangedListener(LiveRoomTemplateLivingActivity.this); // 设置在线人数回调
        liveVideoPlayer.setShowBottom(false);
        liveVideoPlayer.setPlayTag(livePlayTag);
        liveVideoPlayer.setPlayPosition(0);
        // Looked up by the player's key after the tag and position are set. releasePagePlayback
        // works through this manager, and onDestroy removes it using the same key.
        livePlaybackManager = CustomManager.getCustomManager(liveVideoPlayer.getKey());
        // 如果设置了true，那么，全屏的时候如果是竖屏就不会选择90或270度角
        // 如果设置了false，那么，全屏的时候如果是竖屏也会选择90或270度角

        liveVideoPlayer.setOnlyRotateLand(true);

        liveVideoPlayer.setShowFullAnimation(false);
        liveVideoPlayer.setVideoAllCallBack(new QianChuanVideoCallback() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // The page's own fullscreen button is shown only once the stream is prepared.
                ivFullscreen.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onVideoPlay() {
                if (content != null) {
                    // Reports the play as a live stream (true) along with the player's current
                    // duration.
                    QianChuanBPHelper.videoPlay(content.getId(), content.getContentType(), liveVideoPlayer.getDuration(), true, "",
                            content.getChannelName(), content.getSource(), content.getEditorId(), content.getEditor(), 0L);
                }
            }

            @Override
            protected void onVideoOut() {
                if (content != null) {
                    QianChuanBPHelper.videoPlayOut(content.getId(), content.getContentType(), liveVideoPlayer.getDuration(),
                            liveVideoPlayer.getDuration(), "", content.getEditorId(), content.getEditor(), 0L);
                }

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                if (heart_layout != null) {
                    heart_layout.stopAutoAdd();
                }
                // Switches to landscape only when the player says the video needs rotating;
                // onQuitFullscreen always returns to portrait.
                if (liveVideoPlayer.needRotate()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);

                if (heart_layout != null) {
                    heart_layout.startAutoAdd();
                }

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }

        });
        // Hides the player's own back, title and fullscreen controls; the page uses its own
        // ivFullscreen instead.
        if (liveVideoPlayer.getBackButton() != null) {
            liveVideoPlayer.getBackButton().setVisibility(View.GONE);// 去掉返回按钮
        }
        if (liveVideoPlayer.getTitleTextView() != null)
            liveVideoPlayer.getTitleTextView().setVisibility(View.GONE);// 去掉title
        if (liveVideoPlayer.getFullscreenButton() != null)
            liveVideoPlayer.getFullscreenButton().setVisibility(View.GONE);// 去掉全屏按钮
        liveVideoPlayer.setClickMultiCameraHide();
    }

    private void initLivePlayerModel() {
        // Empty or null fields become "" so the model never gets null strings.
        String title = TextUtils.isEmpty(content.getTitle()) ? "" : content.getTitle();
        String videoUrl = TextUtils.isEmpty(content.getRelatedVideoPlayUrl()) ? "" : content.getRelatedVideoPlayUrl();
        String imageUrl = TextUtils.isEmpty(content.getImgUrl()) ? "" : content.getImgUrl();
        liveVideoModel = new LiveVideoModel(title, videoUrl, imageUrl);
        liveVideoModel.setNeedDanma(false);
        setupLiveModel();
    }

    /**
     * Also called from onResume when nothing is playing, so it builds a new thumbnail each time.
     * An empty stream path shows only the thumbnail and hides the center start button; otherwise
     * it calls doPlay.
     */
    private void setupLiveModel() {
        // 设置预览图
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loaderGifORImage(this, liveVideoModel.getThumb(), imageView);
        liveVideoPlayer.setThumbImageView(imageView);
        if (TextUtils.isEmpty(liveVideoModel.getPath())) {
            if (liveVideoPlayer.getThumbImageViewLayout() != null)
                liveVideoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
            if (liveVideoPlayer.getCenterStart() != null)
                liveVideoPlayer.getCenterStart().setVisibility(View.GONE);
        } else {
            doPlay();
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(false).init();
    }

    /**
     * API 31 and above uses RenderEffectBlur; older versions use RenderScriptBlur.
     */
    private BlurAlgorithm getBlurAlgorithm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new RenderEffectBlur();
        } else {
            return new RenderScriptBlur(this);
        }
    }

    // region 统计情况
    @Override
    protected void onPause() {
        quickTrackingDetailPageTracker.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Set before releasing so a doPlay that starts while the page is stopped returns early. If
        // stopPlaybackForExit already ran, the player was released there.
        playbackStopped = true;
        if (!playbackClosed) {
            releasePagePlayback();
        }
        super.onStop();
        if (heart_layout != null) {
            heart_layout.pause();
        }
        // startTime and endTime are zeroed, and the "out" event reports sOutTime - sInTime. For
        // example, sInTime 1000000 and sOutTime 1065000 give 65000 ms, with timestamps 1000 s and
        // 1065 s.
        sOutTime = System.currentTimeMillis();
        if (content != null) {
            startTime = 0L;
            endTime = 0L;
            QianChuanFun("out");
        }
    }

    @Override
    protected void onDestroy() {
        // Does nothing if finish() already closed playback; otherwise it releases the player
        // before the manager is removed by key.
        stopPlaybackForExit();
        if (liveVideoPlayer != null) {
            CustomManager.removeManager(liveVideoPlayer.getKey());
        }
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (heart_layout != null) {
            heart_layout.release();
        }
        stopAddScoreTimer();
        stopRequestCommentTimer();
        EventBus.getDefault().unregister(this);
        // Sets the global player manager back to Exo2PlayerManager when any other manager is
        // installed.
        if (!(PlayerFactory.getPlayManager() instanceof Exo2PlayerManager)) {
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        }
    }

    // endregion

    @Override
    protected void onResume() {
        super.onResume();
        // Once playback is closed or the page is finishing, resume does nothing, not even
        // analytics.
        if (playbackClosed || isFinishing()) {
            return;
        }
        playbackStopped = false;
        quickTrackingDetailPageTracker.onResume(this);
        if (!isFirstTime && (heart_layout != null))
            heart_layout.resume();
        // On the first call, initEventAndData has already started playback and the hearts, so this
        // only records sInTime.
        if (isFirstTime) {
            isFirstTime = false;
            sInTime = System.currentTimeMillis();
            return;
        }
        // Resumes a player that is still playing; otherwise setupLiveModel rebuilds the thumbnail
        // and calls doPlay again after onStop released playback.
        if (liveVideoModel != null) {
            LiveVideoPlayer currentLive = getCurLivePlay();
            if (currentLive != null && currentLive.isInPlayingState()) {
                currentLive.onVideoResume();
            } else {
                setupLiveModel();
            }
        }
        sInTime = System.currentTimeMillis();
        if (content != null) {
            // After onStop zeroed startTime and endTime, later "in" events report a duration of 0
            // and timestamps of 0.
            QianChuanFun("in");
        }
    }

    private void doPlay() {
        // Refuses to start once playback is closed, while the page is stopped, or when it is
        // finishing or destroyed.
        if (playbackClosed || playbackStopped || isFinishing() || isDestroyed()) {
            return;
        }
        LiveVideoPlayer currentPlayer = getCurLivePlay();
        if (liveVideoModel != null && currentPlayer != null) {
            // Targets getCurLivePlay, so when fullscreen is open the stream starts there.
            currentPlayer.setUp(liveVideoModel);
            currentPlayer.startPlayLogic();
        }
    }

    private long startTime = 0;
    private long endTime = 0;
    private long sOutTime = 0;
    private long sInTime = 0;

    /**
     * The flag "in" sends the enter event; any other value sends the exit event. Times are in ms
     * and divided by 1000 for seconds, so startTime 5250 is sent as 5.
     */
    private void QianChuanFun(String flag) {
        if (content == null) {
            return;
        }
        if (flag.equals("in")) {
            QianChuanBPHelper.contentDetailIn(content.getEditorId(), content.getEditor(), content.getContentId(), "", content.getContentType(),
                    endTime - startTime, content.getChannelName(), 0, intoMethod, content.getTitle(),
                    content.getShareUrl(), content.getChannelId(), startTime / 1000, endTime / 1000, "否", "标准");
        } else {
            QianChuanBPHelper.contentDetailOut(content.getEditorId(), content.getEditor(), content.getContentId(), "", content.getContentType(),
                    sOutTime - sInTime, true, content.getChannelName(), 0, intoMethod, content.getTitle(),
                    content.getShareUrl(), content.getChannelId(), sInTime / 1000, sOutTime / 1000, "否", "标准");
        }
    }

    private void requestCommentData() {
        // Called from the comment Timer's thread and from onActivityResult, with fixed arguments 0
        // and 20 and parent id "0".
        Api.listCommentsWithChildsByContentIdAndTypeAndParentId(content.getRealId(), 0, 20, content.getContentType(), "0", new com.tj.tjbase.http.CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<Comment> commentList = JsonParser.listCommentsWithChildsByContentIdAndTypeAndParentId(result);
                // Scrolls only when addCommentList returns true. The scroll is posted to rvComment
                // so it runs after the adapter update, to the last item.
                if (commentAdapter.addCommentList(commentList)) {
                    rvComment.post(new Runnable() {
                        @Override
                        public void run() {
                            rvComment.smoothScrollToPosition(commentAdapter.getItemCount() - 1);
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the 999 request from the publish button. After a successful publish it refreshes
        // comments and, if the content has a raffle id above 0, asks for a draw chance.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            requestCommentData();
            if (content.getRelatedRaffleId() > 0) {
                ShakeChanceHandler.getDrawRaffleChanceLive(this, content.getRelatedRaffleId(), content.getRealId(), ShakeType.LR_COMMENT_SUC);
            }
        }
    }


    private void getFeedbackGroupId() {
        if (content == null) {
            return;
        }
        // Only onSuccess acts. optInt gives -1 when the field is missing, and a parse exception
        // leaves feedbackGroupId at its current value.
        Api.getFeedbackGroupId(content.getRealId(), content.getContentType(), new org.xutils.common.Callback.CommonCallback<String>() {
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
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        if (content == null) {
            return;
        }
        Share share = event.getShare();
        // The share count updates only for events whose content id and type both match this page's
        // content.
        if (content.getRealId() == share.getContentId() && content.getContentType() == share.getContentType()) {
            QuickTrackingDetailTracker.trackShareResult(this, content, share.getShareType());
            updateShare(share);
        }
    }

    private void updateShare(Share share) {
        // Both callbacks format the count with _formatShareCount, so the first display and later
        // updates look the same.
        ShareHandler.easyShare(share, tvShare, new ShareHandler.OnShareStateCallback() {
                    @Override
                    public void onShareComplete(int shareCount) {
                        tvShare.setVisibility(View.VISIBLE);
                        tvShare.setText(_formatShareCount(shareCount));
                    }
                }, new ShareHandler.OnFormatShareCountCallback() {
                    @Override
                    public String formatShareCount(int shareCount) {
                        return _formatShareCount(shareCount);
                    }
                }
        );
    }

    /**
     * 0 or less shows "0", and counts up to and including 10000 show as-is. Larger counts are
     * divided by 10000 and get a "w" suffix, so 25000 is passed to StringUtils.formatFloat as 2.5.
     */
    private String _formatShareCount(int shareCount) {
        if (shareCount <= 0) {
            return "0";
        }
        if (shareCount > SHARE_COUNT_MAX) {
            return String.format("%sw", StringUtils.formatFloat((float) shareCount * 1.0f / SHARE_COUNT_MAX));
        }
        return String.valueOf(shareCount);
    }

    @Override
    public void onBackPressed() {
        if (liveVideoPlayer != null) {
            // In fullscreen, back first leaves fullscreen; only if backFromWindowFull returns
            // false does it close the page.
            if (CustomManager.isFullState(this)) {
                if (CustomManager.backFromWindowFull(this, liveVideoPlayer.getKey())) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Releases playback when finish is called rather than waiting for onStop, and sets
        // playbackClosed so onStop and onDestroy skip the release.
        stopPlaybackForExit();
        super.finish();
    }

    private void stopPlaybackForExit() {
        if (playbackClosed) {
            return;
        }
        playbackClosed = true;
        releasePagePlayback();
    }

    /**
     * Tells the current listener to pause and complete so its view resets. It then detaches both
     * listeners so later player callbacks do not reach this page, and releases the media player.
     */
    private void releasePagePlayback() {
        if (livePlaybackManager == null) {
            return;
        }
        GSYMediaPlayerListener mediaPlayerListener = livePlaybackManager.listener();
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onVideoPause();
            mediaPlayerListener.onCompletion();
        }
        livePlaybackManager.setListener(null);
        livePlaybackManager.setLastListener(null);
        livePlaybackManager.releaseMediaPlayer();
    }

    private void startAddScoreTimer() {
        // Cancels any earlier task first so only one score timer exists.
        stopAddScoreTimer();
        addScoreTimer = new Timer();
        addScoreTimerTask = new AddScoreTask("zbj", content.getContentType(), content.getContentId(), content.getTitle(), "直播间") {

            @Override
            public void run() {
                super.run();
                // The task cancels its own timer after the first run, so despite the 5 s period
                // the score is added once, 5 s after opening.
                stopAddScoreTimer();
            }

        };
        addScoreTimer.schedule(addScoreTimerTask, 1000 * 5, 1000 * 5);
    }

    private void stopAddScoreTimer() {
        if (addScoreTimerTask != null) {
            addScoreTimerTask.cancel();
            addScoreTimerTask = null;
        }
        if (addScoreTimer != null) {
            addScoreTimer.cancel();
            addScoreTimer = null;
        }
    }

    private void startRequestCommentTimer() {
        stopRequestCommentTimer();
        requestCommentTimer = new Timer();
        requestCommentTimerTask = new TimerTask() {
            @Override
            public void run() {
                requestCommentData();
            }
        };
        // The first fetch runs at once and then every 10 s, on the Timer's thread.
        requestCommentTimer.schedule(requestCommentTimerTask, 0, 1000 * 10);
    }

    /**
     * Cancels both the task and the timer and sets them to null, so it is safe to call again or
     * before any start.
     */
    private void stopRequestCommentTimer() {
        if (requestCommentTimerTask != null) {
            requestCommentTimerTask.cancel();
            requestCommentTimerTask = null;
        }
        if (requestCommentTimer != null) {
            requestCommentTimer.cancel();
            requestCommentTimer = null;
        }
    }

}
