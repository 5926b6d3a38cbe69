/*
 * Shows one image-text article inside a WebView that loads a local HTML template, with a
 * JavaScript bridge between the page and the native screen. Loading runs in this order:
 * requestData fetches the article into content, then initWebView builds the WebView and loads the
 * template, then onPageFinished hands content to the bridge. The bridge then sends setBody and
 * fetches the extra data, and the page pulls the body, extra data and comments back through bridge
 * getters. Page clicks come back through bridge methods and lead to comments, likes, sharing,
 * votes, subscriptions and ads. The activity, its bridge and its clients share content, bridge,
 * the extra-data bean, mCommentCount, scrolledComment and top, so bridge calls only take effect
 * once initWebView has run. Around this, the class drives audio playback through StarrySky,
 * records timing and analytics events on resume and stop, and refreshes comment and share counts
 * from event buses and activity results.
 */
package com.zc.hubei_news.ui.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.common.AudioType;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.utils.JSTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjshare.Share;
import com.tj.tjshare.ShareResultEvent;
import com.umeng.socialize.UMShareAPI;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailPageTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.BPContent;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ImageTextContentOthersByIdBean;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.ShakeType;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.event.CommentEvent;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.hepler.AIHelper;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.HuodongLinkHelper;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.ui.handler.TopCommentHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.news.view.NewsContextView;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;
import com.zc.hubei_news.ui.share.NewShareDialogFragment;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.ui.user.PDFActivity;
import com.zc.hubei_news.utils.AddScoreTask;
import com.zc.hubei_news.utils.AliRobot;
import com.zc.hubei_news.utils.AnalyticsUtils;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.LogUtil;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.NewsDetailBottomLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//R.layout.activity_news_detail_template
public class NewsDetailTemplateActivity extends BaseActivityByDust implements
        NewsDetailBottomLayout.OnCommentPublishClickListener,
        NewsDetailBottomLayout.OnCommentClickListener,
        NewsDetailBottomLayout.OnShareClickListener,
        NewsDetailBottomLayout.OnCollectClickListener,
        NewsDetailBottomLayout.OnPraiseClickListener,
        TopHandler.OnTopCompletedCallback,
        CustomAdapt {

    /**
     * The request code 999 tags the comment-publish screen, so onActivityResult can tell its
     * result apart from share callbacks and refresh comments only after a published comment.
     */
    private static final String TAG = "NewsDetailTemplateActivity";
    public static final int REQUEST_COMMENT_PUBLISH = 999;
    /**
     * Scroll threshold in pixels for the WebView's vertical offset. The listener set in
     * onPageFinished shows the media header bar only when the offset is above 100.
     */
    public static final int SCROLL_SHOW_MEDIA_TITLE_DIST = 100;
    public static final String TAG_NEWS_DETAIL = "NewsDetail";
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_COUNTID = "countID";
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    public static final String INTENT_KEY_INTO_METHOD = "into_method";
    public static final String INTENT_KEY_REQUEST_ID = "request_id";
    public static final String ENTER_SOURCE = "enter_source";
    public static final String INTENT_KEY_SPECIAL_TOPIC_NAME = "special_topic_name";
    public static final String INTENT_KEY_AUDIO_TYPE = "audioType";
    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;
    /**
     * Created again on each successful load by initWebView, which inflates a fresh layout and puts
     * it in lin_webView in place of the previous one.
     */
    private WebView web;
    /**
     * Gates the page callbacks. initWebView sets it false and onPageFinished sets it true, so the
     * spinner and the bridge hand-off run only for the first page loaded into each new WebView.
     */
    private boolean isFinished;
    /**
     * The article id read from the intent. requestData skips the network entirely when it is 0 or
     * negative, and together with countId and fromFlag it makes up the audio song id used in
     * initPlayerState.
     */
    private int cid;
    private int countId;
    private int fromFlag;
    /**
     * Recommendation request id from the intent. It is passed to the comment publish screen and to
     * BuryingPointHelper view, collect and share calls for NORMAL-flagged content.
     */
    private String requestId;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;//加载项，重新加载项
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    /**
     * The parsed article. It is null until the first successful response, and most click handlers
     * return early while it is null.
     */
    private Content content;
    /**
     * Extra article data from getImageTextContentOthersById, filled by the bridge's setData
     * callback. Its data part is the source of the collect state and the comment count.
     */
    private ImageTextContentOthersByIdBean mImageTextContentOthersByIdBean;
    private ImageTextContentOthersByIdBean.DataBean mImageTextContentOthersByIdBeanData;
    /**
     * Created in initWebView and registered under the name "java". onDestroy sets it to null, and
     * the null checks elsewhere cover clicks that arrive before the page exists.
     */
    private JSBridgeInterface bridge;
    private WebSettings settings;

    @ViewInject(R.id.fl_video)
    private FrameLayout mLayout;//与播放视频有关系
    /**
     * The fullscreen video view the WebView hands over. A non-null value means a custom view is
     * showing, and onShowCustomView then turns a second request away.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Running count of comments shown in the bottom bar. It is set from the extra data, and
     * onActivityResult increments it by one per top-level comment published.
     */
    private int mCommentCount;
    @ViewInject(R.id.bottom_comment_layout)
    private NewsDetailBottomLayout bottomCommentLayout;
    @ViewInject(R.id.layout_comment_publish1)
    private View layoutCommentPublish;
    @ViewInject(R.id.tv_comment_publish1)
    private View tvCommentPublish;
    /**
     * 音频播放相关
     */
    private AudioType audioType;
    @ViewInject(R.id.play_audio)
    private ImageButton playAudio;//首次未播放时，显示的音频控制按钮
    @ViewInject(R.id.btn_voice_play)
    private ImageView playBtn;
    @ViewInject(R.id.btn_voice_first_play)
    private ImageView firstPlayBtn;
    /**
     * 活动
     */
    @ViewInject(R.id.float_huodong_link_layout)
    private View floatHuodongLinkLayout;
    /**
     * Like state built from content only when likes are allowed. onPraiseClick and onPageFinished
     * both read it after load.
     */
    private Top top;
    /**
     * QT埋点
     */
    private String intoMethod = "文章列表点击";
    /**
     * 是否已经执行过 onResume
     */
    private boolean hasResumed = false;
    /**
     * Stays -1 until getFeedbackGroupId gets a value. While it is negative, the more-share dialog
     * leaves out the report entry.
     */
    private int feedbackGroupId = -1;//反馈举报字段

    private NewsContextView shadowLayout;
    /**
     * 埋点
     */
    private long inTime;
    /**
     * outTime minus inTime gives the stay duration reported by QianChuanFun("out").
     */
    private long outTime;
    private BPActivityInfo bpActivityInfo;
    /**
     * Load timing in milliseconds. requestData sets startTime and its success callback sets
     * endTime, and QianChuanFun("in") reports their difference plus both values divided by 1000 as
     * seconds.
     */
    private long startTime, endTime;//记录网页加载开始和结束的时间
    /**
     * Passed as-is to the exit report. Nothing in this class assigns it after the initializer, so
     * the report always receives true.
     */
    private boolean isScrollBottom = true;

    private final QuickTrackingDetailPageTracker quickTrackingDetailPageTracker
            = new QuickTrackingDetailPageTracker();

    /**
     * 文稿 H5变量
     */
    public String base_template_uri = "file:///android_asset/detail_news/";
    /**
     * Empty until a successful response sets it to base_template_uri plus "001.html". initWebView
     * then loads that path.
     */
    public String news_template_uri = "";


    /**
     * 是否滑动到评论区
     */
    private boolean scrolledComment = false;

    /**
     * Layout the base class inflates; the views annotated with ViewInject are bound from it.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_news_detail_template;
    }


    @Override
    protected boolean hasAudioFloat() {
        return true;
    }

    /**
     * 图文附加数据的原始 json
     */
    private String mImageTextContentOthersByIdBeanResult = "";
    /**
     * The last vote result JSON, stored by setVoteResult so the page can read it again through
     * getVoteResult.
     */
    private String voteResultJson;
    private String commentMoreJson;//'评论多条回复的数据'


    /**
     * Runs once on creation. It binds the bottom bar callbacks to this activity, starts the first
     * load through initContent, and registers with EventBus so onShareResult and
     * ShareActivityClicks receive events.
     */
    @Override
    protected void initEventAndData() {
        shadowLayout = findViewById(R.id.news_context_view);
        // Uses the status bar height as the shadow limit of the context panel, so the panel stops
        // below the status bar.
        shadowLayout.setShadowLimit(ImmersionBar.getStatusBarHeight(this));

        //进入时间
        inTime = System.currentTimeMillis();
        Log.e("详情页", "进入时间：" + inTime);

        /**
         * LISTENER
         */
        bottomCommentLayout.setOnCommentPublishClickListener(this);
        bottomCommentLayout.setOnCommentClickListener(this);
        bottomCommentLayout.setOnPraiseClickListener(this);
        bottomCommentLayout.setOnCollectClickListener(this);
        bottomCommentLayout.setOnShareClickListener(this);
        bottomCommentLayout.setOnTopCompletedCallback(this);
        // The floating comment box shares the bottom bar's publish handler, and each tap is also
        // reported to ClickTracker.
        tvCommentPublish.setOnClickListener(
                v -> {
                    onCommentPublishClick(v);//QT回复内容
                    ClickTracker.trackViewOnClick(v);
                });
        initContent(getIntent());
        EventBus.getDefault().register(this);


    }

    /**
     * Opens the AI reading screen only when the extra data exists, its showIntensiveReading flag
     * equals 1 and it carries an intensiveReading object. Any other case returns silently.
     */
    private void showAIReading() {
        if (mImageTextContentOthersByIdBeanData == null) {
            return;
        }
        if (mImageTextContentOthersByIdBeanData.getShowIntensiveReading() != 1) {
            return;
        }

        ImageTextContentOthersByIdBean.IntensiveReadingBean intensiveReading = mImageTextContentOthersByIdBeanData.getIntensiveReading();
        if (intensiveReading == null) {
            return;
        }
        Intent intent = new Intent(NewsDetailTemplateActivity.this, AIReadingActivity.class);
        intent.putExtra("intensiveReading", intensiveReading);
        startActivity(intent);
    }

    /**
     * Fades in the context panel and puts a NewsContextFragment for this article's contentId and
     * realId into its container. commitAllowingStateLoss lets the transaction go through even
     * after the activity state has been saved.
     */
    private void showNewsContext() {
        shadowLayout.setVisibilityWithAnimation(View.VISIBLE);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.id_news_context_content_container,
                        NewsContextFragment.newInstance(
                                content.getContentId(),
                                content.getRealId())
                )
                .commitAllowingStateLoss();
    }

    /**
     * 设置文字大小
     */
    public void setTextType() {
        // Opens the text size dialog. Each change calls setTextSize, which reads the saved zoom
        // back into the WebView settings.
        OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupHandler.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(final int dialog_status) {
                setTextSize();
            }
        });
    }


    /**
     * 前传埋点
     *
     * @param string
     */
    private void QianChuanFun(String string) {
        // Any argument other than "in" sends the exit report. The entry report sends load time as
        // endTime minus startTime, and the exit report sends stay time as outTime minus inTime.
        // Both pass the font size label from getFanwenFontSize.
        if (string.equals("in")) {
            QianChuanBPHelper.contentDetailIn(content.getEditorId(), content.getEditor(), content.getContentId()
                    , content.getSource(), content.getContentType(), (endTime - startTime)
                    , content.getChannelName(), fromFlag, intoMethod, content.getTitle(), content.getShareUrl(),
                    content.getChannelId(), startTime / 1000, endTime / 1000, "否", getFanwenFontSize()

            );
        } else {
            QianChuanBPHelper.contentDetailOut(content.getEditorId(), content.getEditor(), content.getContentId()
                    , content.getSource(), content.getContentType(), (outTime - inTime)
                    , isScrollBottom, content.getChannelName(), fromFlag,
                    intoMethod, content.getTitle(), content.getShareUrl(),
                    content.getChannelId(), inTime / 1000, outTime / 1000, "否", getFanwenFontSize()
            );
        }
    }

    /**
     * Reuses this activity for a new article. It resets the page tracker and then reloads
     * everything from the new intent's extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        quickTrackingDetailPageTracker.reset();
        initContent(intent);
    }

    /**
     * Copies the intent extras into fields and starts requestData. When into_method is missing or
     * empty, intoMethod falls back to "文章列表点击". audioType is changed only when the extra is
     * present, so an earlier value survives an intent without it.
     */
    private void initContent(Intent intent) {
        // bpActivityInfo is read from getIntent(), while all the other extras below come from the
        // intent parameter.
        bpActivityInfo = (BPActivityInfo) getIntent().getSerializableExtra(BPActivityInfo.KEY_BPActivityInfo);
        cid = intent.getIntExtra(EXTRA_CID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        intoMethod = intent.getStringExtra(INTENT_KEY_INTO_METHOD);
        if (TextUtils.isEmpty(intoMethod)) intoMethod = "文章列表点击";
        requestId = intent.getStringExtra(INTENT_KEY_REQUEST_ID);
        if (intent.hasExtra(INTENT_KEY_AUDIO_TYPE)) {
            audioType = (AudioType) intent.getSerializableExtra(INTENT_KEY_AUDIO_TYPE);
        }
        LogUtil.e(TAG, "cid==" + cid);
        GrayUitls.setGray(news_top_logoIV);
        requestData();
        AnalyticsUtils.comeIn(cid + "", true);
        // Sets the first-play button listener here as well as through the Event annotation on
        // onClickPlay, and both routes lead to onPlayClick.
        firstPlayBtn.setOnClickListener(v -> {
            onPlayClick();
            ClickTracker.trackViewOnClick(v);
        });
    }

    /**
     * 播放点击事件
     */
    private void onPlayClick() {
        // Ignores taps before the article has loaded, because the playlist request needs the
        // content id.
        if (content == null) return;

        QianChuanBPHelper.playButtonClick(content.getContentType(),
                content.getPublishTime(), content.getSource());
        int contentId = content.getContentId();

        // Starts observing playback before the playlist request, so the button icons follow the
        // state changes it triggers.
        initAudioPlayerListener();
        AudioPlayerHelper.getAudioPlayList(getContext(), contentId, fromFlag, audioType);

    }

    @Override
    public void onResume() {
        // Skips AutoSize.cancelAdapt on the first resume and calls it on every later one.
        // hasResumed becomes true on the first call.
        if (hasResumed)
            AutoSize.cancelAdapt(this);
        else
            hasResumed = true;
        super.onResume();
        quickTrackingDetailPageTracker.onResume(this);
        //记录启动时间
        inTime = System.currentTimeMillis();
        // On the first resume the article has not loaded yet, so the entry report is sent later by
        // requestData's success callback.
        if (content != null) {
            // 如果不为空，启动时间有作用，为空，则不用计算时间
            QianChuanFun("in");
        }
        initPlayerState();
    }


    @Override
    protected void onStop() {
        super.onStop();

        /**
         * 前传埋点--退出埋点
         */
        outTime = System.currentTimeMillis();
        // Uses the bridge to pause any media in the page once the screen is no longer visible.
        if (bridge != null) {
            /**
             * 与播放视频有关系(离开当前画面时，停止播放视频)
             */
            bridge.pauseAudioAndVideo();

        }
        if (content != null) {
            // 如果不为空，启动时间有作用，为空，则不用计算时间
            startTime = 0;
            endTime = 0;
            QianChuanFun("out");
        }
        // Reports the activity view only when the intent carried BPActivityInfo. It passes inTime
        // from the latest resume as the start time.
        if (bpActivityInfo != null) {
            TJAppProviderImplWrap.getInstance().QianChuanActiveDetailView(
                    bpActivityInfo.getActivityId(), bpActivityInfo.getStartTime(), bpActivityInfo.getEndTime(),
                    bpActivityInfo.getActivityStatus(), bpActivityInfo.getActivityType(), bpActivityInfo.isSupportApply(),
                    inTime, bpActivityInfo.getPlayCount(), bpActivityInfo.getActivityName(), bpActivityInfo.getActivitySource());
        }
    }

    @Override
    public void onPause() {
        quickTrackingDetailPageTracker.onPause();
        super.onPause();
    }


    /**
     * Tears down in order. It stops the read-score timer, detaches the WebView, unregisters from
     * EventBus, and asks the page to stop media while the bridge still exists. It then removes the
     * "java" interface, turns off JavaScript and destroys the WebView before dropping the bridge.
     */
    @Override
    protected void onDestroy() {
        stopTimer();
        AnalyticsUtils.getOut(cid + "", true);
        lin_webView.removeView(web);//移除视图
        EventBus.getDefault().unregister(this);
        if (bridge != null) {
            bridge.stopMedia();
        }
        if (web != null) {
            web.removeJavascriptInterface("java");
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.removeAllViews();
            web.destroy();
        }
        if (bridge != null) {
            bridge = null;
        }
        super.onDestroy();
    }

    /**
     * Both branches return true, so the click counts as handled even when the article has not
     * loaded.
     */
    @Override
    public boolean onCommentPublishClick(View v) {
        if (content == null) {
            return true;
        } else {
            OpenHandler.openCommentPublishForResult(this, content, false, requestId, REQUEST_COMMENT_PUBLISH, intoMethod);
            return true;
        }
    }

    /**
     * 是否滑动到评论区
     */
    @Override
    public boolean onCommentClick(View v) {
        // Each tap flips between comment area and body. The page also sets scrolledComment through
        // showCommentDistance, so the next tap goes the other way from the current scroll
        // position.
        scrolledComment = !scrolledComment;
        if (scrolledComment) {
            if (bridge != null) bridge.toScrollComment();
        } else {
            if (bridge != null) bridge.toScrollContent();
        }
        return true;
    }


    /**
     * 初始化
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        // Called again on each successful load. The reset flag and removeAllViews let a reload
        // replace the previous WebView rather than stack a second one.
        quickTrackingDetailPageTracker.onContentReady(this, content);
        isFinished = false;
        lin_webView.removeAllViews();
        View view = View.inflate(context, R.layout.include_video_x5_webview, null);
        web = view.findViewById(R.id.webView_text);
        // An initial scale of 100 shows the page at 100 percent, together with the wide viewport
        // and overview settings below.
        web.setInitialScale(100);//原比例
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());

        settings = web.getSettings();
        // Replaces the whole user agent string with a fixed value. onPageFinished logs it back.
        settings.setUserAgentString("自定义标记");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        web.setDownloadListener(new WebViewDownloadListener());
        //启用支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(false);//关闭内置缩放装置
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);   //设定适应屏幕

        // The page reaches the bridge under the JavaScript name "java". The template load only
        // starts after the interface is added, so the page can find it from its first script.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(news_template_uri);
        lin_webView.addView(view);

        // 文章正文长按保存图片
        web.setOnLongClickListener(v -> {
            // Handles long presses on images only. Any other hit type returns false, so the
            // WebView keeps its default long-press behaviour.
            final WebView.HitTestResult hitTestResult = web.getHitTestResult();
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                //弹出保存图片的对话框
                new AlertDialog.Builder(context)
                        .setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                            final String picUrl = hitTestResult.getExtra();
                            //获取图片
                            if (which == 0) {
                                // Downloads the image as a bitmap through Glide and saves it as
                                // JPEG. A null result from save2Album is shown as a failure toast.
                                GlideApp.with(context).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
                                            ToastUtils.showToast("保存成功");
                                        } else {
                                            ToastUtils.showToast("保存失败");
                                        }
                                    }
                                });
                            }
                            ClickTracker.trackDialog(dialog, which);
                        })
                        .show();
                return true;
            }
            return false;
        });


        // The observer is tied to this activity's lifecycle. A comment event triggers a refresh
        // only when contentId, contentType and fromFlag all match the open article.
        LiveEventBus.get(CommentEvent.Comment_EVENT, CommentEvent.class).observe(this, new Observer<CommentEvent>() {
            @Override
            public void onChanged(CommentEvent commentEvent) {
                if (commentEvent == null || content == null) return;
                if (bridge == null) return;

                if (commentEvent.getContentId() == content.getRealId() &&
                        commentEvent.getContentType() == content.getContentType() &&
                        commentEvent.getFromFlag() == content.getFromFlag()) {
                    // Reloads the first page of top-level comments, with page 0, page size 10 and
                    // parent "0".
                    bridge.getCommentRequest(0, 10, "0");//数据刷新
                }
            }
        });

    }


    /**
     * The object the page calls as "java". Its annotated methods run on a WebView background
     * thread, which is why the ones that touch views hop to the UI thread. Its own content field
     * is set only in onPageFinished, so methods that read it depend on the page having finished
     * loading.
     */
    class JSBridgeInterface extends JSTool {

        /**
         * A separate copy of the article reference that hides the activity's field inside the
         * bridge. setContent assigns it.
         */
        private Content content;

        /**
         * Setting the content immediately calls setData, which sends setBody and then fetches the
         * extra data.
         */
        public void setContent(Content content) {
            this.content = content;
            setData();//请求json数据源，设置主体内容
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public void showNewsContext() {
            // Fragment transactions and view changes must run on the main thread, not the
            // WebView's calling thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NewsDetailTemplateActivity.this.showNewsContext();
                }
            });

        }

        @JavascriptInterface
        public void clickWriteComment() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCommentPublishClick(null);
                }
            });
        }

        @JavascriptInterface
        public void clickListenToNews() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NewsDetailTemplateActivity.this.togglePlay();
                }
            });

        }

        /**
         * The page reports its distance to the comment area as a string that StringUtils.toInt
         * converts. For example, "12" makes scrolledComment true and gives a publish-box margin of
         * 36, while "-5" makes it false and gives -15, which updateCommentPublish clamps to 0.
         */
        @JavascriptInterface
        public void showCommentDistance(String distance) {
            final int d = StringUtils.toInt(distance);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scrolledComment = d >= 0;
                    bottomCommentLayout.updateComment(scrolledComment, mCommentCount);
                    updateCommentPublish(d * 3);
                }
            });

        }


        @JavascriptInterface
        public void onClickVideo(String url) {
            L.i(TAG, "onClickVideo " + url);
            OpenHandler.openVideoPlayer(NewsDetailTemplateActivity.this, "", url);
        }


        //活动点击
        @JavascriptInterface
        public void onClickActivity(String url) {
            // The argument is a JSON string with activityId, outerChain and externalLinkURL. It is
            // turned into an activity-type Content for the activity detail screen, and malformed
            // JSON is only logged.
            L.i(TAG, "onClickActivity " + url);
            if (TextUtils.isEmpty(url)) return;
            try {
                JSONObject jsonObject = new JSONObject(url);
                int activityId = jsonObject.optInt("activityId");
                int outerChain = jsonObject.optInt("outerChain");
                String externalLinkURL = jsonObject.optString("externalLinkURL");
                Content content = new Content();
                content.setId(activityId);
                content.setContentId(activityId);
                content.setContentType(Content.Type.ACTIVITY.value());
                content.setOuterChain(outerChain);
                content.setExternalLinkURL(externalLinkURL);
                OpenHandler.openHuodongDetailActivity(NewsDetailTemplateActivity.this.context, content);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Android通过js关闭推送弹窗
         */
        @JavascriptInterface
        public void onclickOpenSubscribe() {
            // The page calls this once the user allows push. It shows a toast, sends
            // hideOpenSubscribeTip through invokeJs and saves the allow-push flag.
            ToastUtils.showToast("推送已开启");
            hidePushDaloge();
            ConfigKeep.setAllowPush(true);
        }


        /**
         * 点我学习学习完成
         */

        @JavascriptInterface
        public void onClickStudyEnd() {
            // Reports study completion through the API. A response that JsonParser counts as
            // success marks status 1; any other response shows a toast and marks status 0.
            Api.finishStudy(content.getContentId(), content.getContentType(),
                    new CallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            if (JsonParser.isSuccess(s)) {
                                changeStudyStatus(1);
                            } else {
                                ToastUtils.showToast("学习失败");
                                changeStudyStatus(0);
                            }
                        }
                    });
        }


        /**
         * 点击号主
         */

        @JavascriptInterface
        public void onClickWeMediaDetail() {
            // Integer.valueOf turns the media id string into the int that openMediaDetail takes.
            if (content != null && !TextUtils.isEmpty(content.getMediaId())) {

                String mediaId = content.getMediaId();
                OpenHandler.openMediaDetail(NewsDetailTemplateActivity.this.getContext(), Integer.valueOf(mediaId));

            }
        }

        /**
         * 公式转换成PDF
         */
        @JavascriptInterface
        public void onClickToPDF(String url) {
            // Ignores empty URLs and the literal "undefined" that the page can send, and opens any
            // other URL in PDFActivity.
            if (StringUtil.isEmpty(url) || TextUtils.equals("undefined", url)) {
                return;
            }
            NewsDetailTemplateActivity.this.startActivity(new Intent(NewsDetailTemplateActivity.this.context, PDFActivity.class).putExtra("url", url));
        }

        /**
         * 订阅号主
         */
        @JavascriptInterface
        public void subscribeWeMedia() {
            // A guest is sent to login. For a logged-in user, the callback sends
            // changeWeMediaStatus with the resulting status through invokeJsInt. Status 1 also
            // shows the push tip when push is not yet allowed, and every successful result posts a
            // MediaSubEvent with that status.
            if (content == null || TextUtils.isEmpty(content.getMediaId())) {
                return;
            }
            String mediaId = content.getMediaId();
            if (!User.getInstance().isLogined()) {
                OpenHandler.openUserLoginActivity(NewsDetailTemplateActivity.this.getContext());
            } else {
                MediaSubHandler.isSubscribe(Integer.valueOf(mediaId), content.getMediaName(),
                        new CallbackInterface1() {

                            @Override
                            public void onComplete(boolean success, int status) {
                                if (success) {
                                    if (status == 1) {
                                        invokeJsInt("changeWeMediaStatus", 1);
                                        if (!ConfigKeep.isAllowPush(false)) {
                                            ShowPushDaloge();
                                        }

                                    } else {
                                        invokeJsInt("changeWeMediaStatus", 0);
                                    }
                                    EventBus.getDefault().post(new MediaSubEvent(status));
                                }
                            }
                        });
            }
        }


        /**
         * 滑动到评论区
         */
        public void toScrollComment() {
            // Sets the flag before sending toLocationComment, so the bottom bar's next toggle goes
            // the other way.
            scrolledComment = true;
            invokeJs("toLocationComment");
        }

        /**
         * 滑动回到正文区
         */
        public void toScrollContent() {
            scrolledComment = false;
            invokeJs("toLocationTitle");
        }


        /**
         * 与播放视频有关系(离开当前画面时，停止播放视频)
         */
        public void pauseAudioAndVideo() {
            invokeJs("pauseAudioAndVideo");
        }

        /**
         * Ignores taps while top is null, which happens when the article does not allow likes.
         * Otherwise it runs the same path as the bottom bar like button on the UI thread.
         */
        @JavascriptInterface
        public void onClickTop() {
            if (top == null) {
                return;
            } else {
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                onPraiseClick(null);//QT文章点赞回调
                            }
                        }
                );

            }
        }

        /**
         * Each share-target method below follows the same order. It fills missing channel data,
         * reports the share click and opens the share dialog fragment on the chosen target.
         */
        @JavascriptInterface
        public void onClickShareCard() {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            fillFanwenChannelFromOthers();
                            QuickTrackingDetailTracker.trackShareClick(NewsDetailTemplateActivity.this.context, content);//分享到分享卡片
                            new NewShareDialogFragment(NewsDetailTemplateActivity.this.context, ShareableImpl.create(content)).onShareToCard();
                        }
                    }
            );
        }

        @JavascriptInterface
        public void onClickShareToWeiXin() {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            fillFanwenChannelFromOthers();
                            QuickTrackingDetailTracker.trackShareClick(NewsDetailTemplateActivity.this.context, content);//分享到微信好友

                            new NewShareDialogFragment(NewsDetailTemplateActivity.this.context, ShareableImpl.create(content)).onShareToWeiXin();
                        }
                    }
            );
        }

        @JavascriptInterface
        public void onClickShareToMoments() {//朋友圈
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            fillFanwenChannelFromOthers();
                            QuickTrackingDetailTracker.trackShareClick(NewsDetailTemplateActivity.this.context, content);//分享到微信朋友圈
                            new NewShareDialogFragment(NewsDetailTemplateActivity.this.context, ShareableImpl.create(content)).onShareToPengyouquan();
                        }
                    }

            );
        }

        @JavascriptInterface
        public void onClickShareToQQ() {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            fillFanwenChannelFromOthers();
                            QuickTrackingDetailTracker.trackShareClick(NewsDetailTemplateActivity.this.context, content);//分享到QQ
                            new NewShareDialogFragment(NewsDetailTemplateActivity.this.context, ShareableImpl.create(content)).onShareToQQ();
                        }
                    }
            );

        }

        @JavascriptInterface
        public void onClickShareToSina() {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            fillFanwenChannelFromOthers();
                            QuickTrackingDetailTracker.trackShareClick(NewsDetailTemplateActivity.this.context, content);//分享到新浪微博
                            new NewShareDialogFragment(NewsDetailTemplateActivity.this.context, ShareableImpl.create(content)).onShareToSinaWeibo();
                        }
                    }
            );

        }


        /**
         * Unlike the target-specific methods, this opens the full share dialog with font and
         * report entries through onClickShare.
         */
        @JavascriptInterface
        public void onClickShareToMore() {
            if (content == null) return;
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            onClickShare(null);
                        }
                    }
            );
        }

        /**
         * Ad without an index. With no link, it opens the ad text in a web box if there is any
         * text. A link that AliRobot recognises is resolved to an access URL before opening, and
         * any other link opens directly.
         */
        @JavascriptInterface
        public void onClickAd() {
            Ad ad = content.getAd();
            if (ad == null) return;
            if (TextUtils.isEmpty(ad.getLink())) {
                if (!TextUtils.isEmpty(ad.getAdText()))
                    OpenHandler.openWebBox(NewsDetailTemplateActivity.this.context, ad.getTitle(), ad.getAdText());
            } else if (!AliRobot.isAliRobotUrl(ad.getLink())) {
                OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
            } else {
                AliRobot.getDarabonbaAccessUrl(ad.getLink(), new AliRobot.AliRobotCallback() {
                    @Override
                    public void onAliRobotSuccess(String accessUrl) {
                        OpenHandler.openWeb(NewsDetailTemplateActivity.this, accessUrl);
                    }
                });
            }
        }


        /**
         * Turns the page's JSON-like array string into a list by removing brackets and double
         * quotes and splitting on commas. For example, ["a.jpg","b.jpg"] becomes a.jpg and b.jpg.
         * With no list, the single url is used, and id is parsed with Integer.parseInt before
         * being passed to the image viewer.
         */
        @JavascriptInterface
        public void onClickImage(String urls, String url, String id) {
            ArrayList<String> imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(urls)) {
                urls = urls.replace("[", "");
                urls = urls.replace("]", "");
                urls = urls.replace("\"", "");
                urls = urls.replace("\"", "");
                final String[] split = urls.split(",");
                for (int i = 0; i < split.length; i++) {
                    imageUrls.add(split[i]);
                }
            } else {
                imageUrls.add(url);
            }
            OpenHandler.openImagesActivity(NewsDetailTemplateActivity.this.context, imageUrls, Integer.parseInt(id));
        }


        /**
         * The page reads the reply data stored by setMoreCommentReply through this method.
         */
        @JavascriptInterface
        public String getMoreCommentReply() {
            return commentMoreJson;
        }

        /**
         * Parses the comment JSON with Gson and toggles its like through TopCommentHandler. On
         * success the new count goes back to the page through setCommentTop.
         */
        @JavascriptInterface
        public void onClickTopComment(String comment) {
            if (content == null) return;
            final Comment comment1 = new Gson().fromJson(comment, Comment.class);
            if (comment1 == null) return;
            TopCommentHandler.handleTop(comment1, new AddCancleZanCallback() {
                @Override
                public void onComplete(boolean success, int count) {
                    if (success) {
                        LogUtil.i("AAA", "点赞！");
                        JSBridgeInterface.this.setCommentTop(comment1.getId(), count);
                    }
                }
            });
        }

        /**
         * Ad chosen by id. It is looked up in content.getAds() first and then in
         * content.getTextAds(). A positive mode code opens an AI module and ends there. Otherwise
         * link ads open the web with the same AliRobot handling, rich-text ads open a web box, and
         * any other type opens the ad id as content of type 8.
         */
        @JavascriptInterface
        public void onClickAd(String adId) {
            Ad ad = getAd(adId);
            if (ad == null) return;
            if (ad.getModeCode() > 0) {
                AIHelper.openModule(activity, String.valueOf(ad.getModeCode()));
                return;
            }
            if (ad.getType() == Ad.Type.Link) {
                if (TextUtils.isEmpty(ad.getLink())) return;
                if (!AliRobot.isAliRobotUrl(ad.getLink())) {
                    OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
                } else {
                    AliRobot.getDarabonbaAccessUrl(ad.getLink(), new AliRobot.AliRobotCallback() {
                        @Override
                        public void onAliRobotSuccess(String accessUrl) {
                            OpenHandler.openWeb(NewsDetailTemplateActivity.this, accessUrl);
                        }
                    });

                }
            } else if (ad.getType() == Ad.Type.RichText) {
                if (TextUtils.isEmpty(ad.getAdText())) return;
                OpenHandler.openWebBox(NewsDetailTemplateActivity.this.context, ad.getTitle(), ad.getAdText());
            } else {
                Content content = new Content();
                content.setId(ad.getId());
                content.setContentType(8);
                OpenHandler.openContent(NewsDetailTemplateActivity.this.context, content);
            }
        }

        /**
         * Linear search. Integer.parseInt(adId) runs on each pass, so an id string that is not a
         * number throws NumberFormatException out of the call.
         */
        private Ad getAd(String adId, List<Ad> ads) {
            if (ads == null || ads.isEmpty()) return null;

            for (Ad ad : ads) {
                if (ad.getId() == Integer.parseInt(adId)) {
                    return ad;
                }
            }
            return null;
        }

        private Ad getAd(String adId) {
            Ad ad = getAd(adId, content.getAds());
            if (ad == null) ad = getAd(adId, content.getTextAds());
            return ad;
        }

        /**
         * Builds a Content from the page's link JSON and opens it. id, contentId, videoType,
         * contentType, fromFlag, specialType and specialListStyle are required and read with
         * getInt, so a missing one aborts the open and is only logged. The keys read with optInt
         * or optString default to 0 or an empty string.
         */
        @JavascriptInterface
        public void onClickContentLink(String url) {
            if (TextUtils.isEmpty(url)) return;
            JSONObject jsonObject;
            Content content = new Content();
            try {

                jsonObject = new JSONObject(url);
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");//非活动
                int videoType = jsonObject.getInt("videoType");
                int contentType = jsonObject.getInt("contentType");
                int fromFlag = jsonObject.getInt("fromFlag");
                int specialType = jsonObject.getInt("specialType");
                int specialListStyle = jsonObject.getInt("specialListStyle");
                int indexMode = jsonObject.optInt("indexMode");
                int detailShortStyle = jsonObject.optInt("detailShortStyle");
                //外链跳转
                int outerChain = jsonObject.optInt("outerChain");
                String externalLinkURL = jsonObject.optString("externalLinkURL");
                //活动+广告取id字段
                if (contentType == Content.Type.ACTIVITY.value() || contentType == Content.Type.AD.value()) {
                    // For activity and ad types the two ids are swapped, so the JSON contentId
                    // becomes id and the JSON id becomes contentId.
                    content.setId(contentId);
                    content.setContentId(id);
                } else {
                    content.setId(id);
                    content.setContentId(contentId);
                }
                content.setVideo_type(videoType);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setSpecialListStyle(specialListStyle);
                content.setIsSpecialContent(fromFlag);
                content.setDetailShortStyle(detailShortStyle);
                content.setOuterChain(outerChain);
                content.setExternalLinkURL(externalLinkURL);
                content.setFromFlag(fromFlag);
                content.setIndexMode(indexMode);
                OpenHandler.openContent(NewsDetailTemplateActivity.this.context, content);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens the publish screen as a reply to the given parent comment, with 999 as the request
         * code, so onActivityResult refreshes the list afterwards.
         */
        @JavascriptInterface
        public void onClickReplyComment(String parent_comment_id) {
            if (content == null) return;
            OpenHandler.openCommentPublishForResult(NewsDetailTemplateActivity.this, content, parent_comment_id, 1, 0, REQUEST_COMMENT_PUBLISH);
        }


        /**
         * Removes only the square brackets before splitting on commas. For example, [x,y] gives x
         * and y, and id is parsed to an int as in onClickImage.
         */
        @JavascriptInterface
        public void onClickCommentImage(String urls, String url, String id) {

            urls = urls.replace("[", "");
            urls = urls.replace("]", "");
            final String[] split = urls.split(",");
            ArrayList<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                imageUrls.add(split[i]);
            }

            OpenHandler.openImagesActivity(NewsDetailTemplateActivity.this.context, imageUrls, Integer.parseInt(id));
        }

        /**
         * Fetches the replies for the given comment ids. The response is stored in commentMoreJson
         * and sent to the page together with the comment id.
         */
        @JavascriptInterface
        public void onClickMoreCommentReply(final String commentId, String content_ids) {
            Api.listCommentByCommentIds(content_ids, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        setMoreCommentReply(commentId, s);//返回评论多条回复的数据
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }


        /**
         * An empty option only shows a toast, and a guest is sent to login. Otherwise the ballot
         * goes to the API with a progress dialog that onFinished closes. The server message is
         * shown and the result JSON is sent to the page. A finished value of 1 also shows the
         * points toast and, when raffle_id is present, asks for a raffle chance using the parsed
         * raffle and vote ids.
         */
        @JavascriptInterface
        public void submitVote(final String vote_id, final String option_id, final String raffle_id) {
            if (TextUtils.isEmpty(option_id)) {
                ToastUtils.showToast("请选择一个选项");
            } else {
                if (User.isAlreadyLogined()) {
                    Api.addBallotData(User.getInstance().getUserId(), vote_id, option_id, new CallBack<String>() {
                        @Override
                        public void onWaiting() {
                            super.onWaiting();
                            NewsDetailTemplateActivity.this.showDialog("正在投票...");
                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                int finished = JsonParser.addBallotData(s);
                                JSONObject jsonObj = JsonParser.filterData(s);
                                String optionSum = jsonObj.getString("message");
                                NewsDetailTemplateActivity.this.showToast(optionSum);
                                setVoteResult(jsonObj.toString());
                                if (finished == 1) {
                                    ToastUtils.showToastCustom(NewsDetailTemplateActivity.this.context.getString(R.string.vote_success), JsonParser.getPoints(s));//获得积分提示
                                    //投票
                                    if (!TextUtils.isEmpty(raffle_id)) {
                                        ShakeChanceHandler.getDrawRaffleChance(NewsDetailTemplateActivity.this.context, Integer.parseInt(raffle_id), Integer.parseInt(vote_id),
                                                ShakeType.VOTE_SUC, null);
                                    }
                                }


                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinished() {
                            NewsDetailTemplateActivity.this.dismissDialog();
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            ToastUtils.showToast("投票失败");
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {
                        }

                    });
                } else {
                    OpenHandler.openUserLoginActivity(NewsDetailTemplateActivity.this.context);
                }
            }
        }

        @JavascriptInterface
        public String getVoteResult() {
            return voteResultJson;
        }


        /**
         * Opens the full comment screen for the bridge's copy of the article.
         */
        @JavascriptInterface
        public void onClickMoreComment() {
            OpenHandler.openCommentActivity(NewsDetailTemplateActivity.this, content);
        }


        /**
         * Builds the clicked related item from the JSON. A non-empty requestId produces a
         * BPContent carrying it as the recommendation request id, and an empty one produces a
         * plain Content. All keys except requestId and detailShortStyle are required, so a missing
         * one aborts the open.
         */
        @JavascriptInterface
        public void onClickRelatedContent(String values) {
            if (values == null) return;
            try {
                JSONObject jsObj = new JSONObject(values);
                Content content = null;
                //QT相关内容点击增加额外的参数
                int id = jsObj.getInt("id");
                int contentId = jsObj.getInt("contentId");
                String title = jsObj.getString("title");
                String imgUrl = jsObj.getString("imgUrl");
                String summary = jsObj.getString("summary");
                String publishTime = jsObj.getString("publishTime");
                int contentType = jsObj.getInt("contentType");
                int fromFlag = jsObj.getInt("fromFlag");
                String subtitle = jsObj.getString("subtitle");

                int specialListStyle = jsObj.getInt("specialListStyle");
                int specialType = jsObj.getInt("specialType");
                String requestId = jsObj.optString("requestId");
                if (TextUtils.isEmpty(requestId)) {
                    content = new Content();
                } else {
                    BPContent bpContent = new BPContent();
                    bpContent.setRecRequestId(requestId);
                    content = bpContent;
                }
                content.setId(id);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setSubtitle(subtitle);
                content.setPublishTime(publishTime);
                content.setImgUrl(imgUrl);
                content.setSummary(summary);
                content.setContentType(contentType);
                content.setFromFlag(fromFlag);
                content.setSpecialType(specialType);
                content.setSpecialListStyle(specialListStyle);
                content.setDetailShortStyle(jsObj.optInt("detailShortStyle", 0));
                OpenHandler.openContent(NewsDetailTemplateActivity.this.context, content, 1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Reports that a related item was shown, using its contentId and requestId. Malformed JSON
         * is only logged.
         */
        @JavascriptInterface
        public void onShowRelatedContent(String values) {
            if (values == null) return;
            try {
                JSONObject jsObj = new JSONObject(values);
                String requestId = jsObj.optString("requestId");
                int id = jsObj.getInt("contentId");
                BuryingPointHelper.recShowRelate(id, requestId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * Runs from setContent after the page has loaded. It sends setBody with a colour, the
         * Android ID and the user id or an empty string for guests. It then fetches the extra
         * data, keeps the raw response for getTextContentOthers and the parsed bean for collect
         * and comment state, and finally sends setTextContentOthers so the page can read it.
         */
        public void setData() {
            if (content == null) return;
            invokeJs("setBody", "", "#228CDE", DeviceUtils.getAndroidID(), (User.getInstance().isLogined() ? User.getInstance().getUserId() : ""));//webView加载成功时，才能调用
            Api.getImageTextContentOthersById(cid, countId, fromFlag, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        mImageTextContentOthersByIdBeanResult = s;
                        mImageTextContentOthersByIdBean = new Gson().fromJson(s, ImageTextContentOthersByIdBean.class);
                        if (mImageTextContentOthersByIdBean == null) return;

                        mImageTextContentOthersByIdBeanData = mImageTextContentOthersByIdBean.getData();
                        if (mImageTextContentOthersByIdBeanData == null) return;

                        // Fills any missing channel id or name on the article from the extra data
                        // before later share and collect reports use them.
                        fillFanwenChannelFromOthers();
                        int isCollect = mImageTextContentOthersByIdBeanData.getIsCollect();
                        mCommentCount = mImageTextContentOthersByIdBeanData.getCommentCount();
                        bottomCommentLayout.updateComment(scrolledComment, mCommentCount);
                        bottomCommentLayout.updateCollect(isCollect);

                        bridge.setTextContentOthersData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                }

                @Override
                public void onFinished() {
                }

            });
        }

        /**
         * Sends setCommentTop with a comment id and its new like count.
         */
        public void setCommentTop(String commentId, int topCount) {
            invokeJs("setCommentTop", commentId, topCount);
        }


        /**
         * Stores the result first so that a later getVoteResult call from the page returns the
         * same JSON.
         */
        public void setVoteResult(String voteResult) {
            voteResultJson = voteResult;
            invokeJs("setVoteResult", voteResultJson);
        }

        public void setMoreCommentReply(String commentId, String voteResult) {
            commentMoreJson = voteResult;
            invokeJs("setMoreCommentReply", commentId, commentMoreJson);

        }

        public void changeStudyStatus(int status) {
            invokeJsInt("changeStudyStatus", status);
        }

        /**
         * These four methods carry the like result to the page. onCompleted picks changedToTop or
         * unChangedToTop after a successful request, and setTop or unSetTop when the request did
         * not succeed.
         */
        public void changedToTop(int count) {
            invokeJs("changedToTop", count);
        }

        public void unChangedToTop(int count) {
            invokeJs("unChangedToTop", count);
        }

        public void setTop(int count) {
            invokeJs("setTop", count);
        }

        public void setCancleTop(int count) {
            invokeJs("unSetTop", count);
        }

        /**
         * 动态获取
         *
         * @return
         */
        @JavascriptInterface
        public String getBody() {
            // The page pulls the article's root JSON through this getter after setBody. It reads
            // the bridge's own content, which setContent assigns.
            Log.e("详情页", "H5 getBody时间：" + System.currentTimeMillis());
            return content.getRootJson();
        }

        public void stopMedia() {
            invokeJs("stopMedia");
        }

        //开启推送提示
        private void ShowPushDaloge() {
            invokeJs("showOpenSubscribeTip");
        }

        //隐藏推送提示
        private void hidePushDaloge() {
            invokeJs("hideOpenSubscribeTip");
        }

        /**
         * Parses the column. On the UI thread it posts a RecommendChannelEvent, closes every
         * activity except the main one when MainActivity is still alive, and finishes this screen.
         */
        @JavascriptInterface
        public void toRecommendChannel(String jsonStr) {
            Log.e("详情页", "toRecommendChannel= 推荐栏目：" + jsonStr);
            Column column = JsonParser.parseColumn(jsonStr);
            if (column == null) return;
            runOnUiThread(() -> {
                EventBus.getDefault().post(new RecommendChannelEvent(column));
                //退出除主栏目之外的其余栏目页面
                if (App.mActivityLifecycleHelper.containsActivity(MainActivity.class)) {
                    App.mActivityLifecycleHelper.finishAllActivityExceptMain();
                }
                NewsDetailTemplateActivity.this.finish();
            });
        }

        /**
         * Sends nothing until the extra data has parsed, so the page only asks for it once
         * getTextContentOthers has something to return.
         */
        public void setTextContentOthersData() {
            if (mImageTextContentOthersByIdBean == null) return;
            invokeJs("setTextContentOthers");
        }

        @JavascriptInterface
        public void showAIReading() {
            NewsDetailTemplateActivity.this.showAIReading();
        }

        /**
         * Returns the "data" member of the raw extra-data response. If the raw text cannot be read
         * that way, it returns the raw text itself.
         */
        @JavascriptInterface
        public String getTextContentOthers() {
            String data = "";
            try {
                JSONObject jsonObject = new JSONObject(mImageTextContentOthersByIdBeanResult);
                data = jsonObject.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
                data = mImageTextContentOthersByIdBeanResult;
            }
            return data;
        }


        /**
         * 1请求评论
         */
        @JavascriptInterface
        public void getCommentRequest(int page, int pageSize, String parent_id) {//解决分页和子评论的加载
            // Fetches one page of comments for the article's realId and type under parent_id. The
            // response is stored in mData and the page is told to render it, and the page then
            // pulls it through getComments.
            Api.listCommentsWithChildsByContentIdAndTypeAndParentId(content.getRealId(), page, pageSize,
                    content.getContentType(), parent_id, new CallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            try {
                                mData = new JSONObject(s);
                                renderComment(parent_id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * 2渲染评论
         */
        public void renderComment(String parentId) {
            // Parent "0" means top-level comments and sends renderComment. Any other parent id
            // sends renderCommentReply.
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        /**
         * The last comment response, shared by getCommentRequest and getComments. A newer response
         * overwrites an older one.
         */
        private JSONObject mData;

        /**
         * 3返回评论列表数据
         * -----------------------------------------------------------------------------------------------------------
         */
        @JavascriptInterface
        public String getComments() {
            // Returns the "data" member of the last comment response, or an empty string when that
            // member is missing.
            String data = "";
            try {
                data = mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return data;
        }


        /**
         * 取消点赞评论
         */
        @JavascriptInterface
        public void deleteCommentTop(final String id) {
            // Both delete and add read suc from the top level and topCount from the filtered data.
            // Only a suc of 1 reaches the page, as commentUnPraised or commentPraised, and any
            // parse failure is logged.
            Api.deleteTopDataComment(id, new com.tj.tjbase.http.CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        com.tj.tjbase.bean.JSONObject jsonObject = new com.tj.tjbase.bean.JSONObject(s);
                        int suc = jsonObject.getInt("suc");
                        int topcount = JsonParser.filterData(s).getInt("topCount");
                        if (suc == 1) {
                            invokeJs("commentUnPraised", id, topcount);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        /**
         * 点赞评论
         */
        @JavascriptInterface
        public void addCommentTop(final String id) {
            Api.addTopDataComment(id, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int suc = jsonObject.getInt("suc");
                        jsonObject = JsonParser.filterData(s);
                        int topcount = jsonObject.getInt("topCount");
                        if (suc == 1) {
                            invokeJs("commentPraised", id, topcount);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 标签点击--关键词搜索
         */
        @JavascriptInterface
        public void onTagSearch(String tag) {
            // Opens search results for the tag the page sends.
            OpenHandler.openSearchResultActivity(NewsDetailTemplateActivity.this.context, tag);
        }

        /**
         * 点击号主
         *
         * @param mediaId
         */
        @JavascriptInterface
        public void onMediaReporter(int mediaId) {
            OpenHandler.openMediaDetail(NewsDetailTemplateActivity.this.context, mediaId);
        }

    }


    /**
     * Drives the top progress bar and the hand-off to the bridge, and keeps every navigation
     * inside the app's own screens.
     */
    class MyWebViewClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            // Skips the spinner for any page start after the first load has finished.
            if (!isFinished) {
                progressBar.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(300);
                progressBar.startAnimation(alphaAnimation);
            }
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            if (!isFinished) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(500);
                progressBar.startAnimation(alphaAnimation);
                progressBar.setVisibility(View.GONE);
                final String title = view.getTitle();
                L.i(TAG, "onPageFinished title: " + title + " url:" + url);
                // The WebView has now run the template, so handing content over here lets
                // setData's setBody call reach a page that can handle it.
                bridge.setContent(content);

                setTextSize();

                String userAgentString = NewsDetailTemplateActivity.this.web.getSettings().getUserAgentString();
                LogUtil.e(TAG, "onPageFinished -->userAgentString" + userAgentString);

                // View.setOnScrollChangeListener needs API 23 (M), and the listener is only set
                // for articles that have a media name. Both branches hide the top logo. The media
                // bar shows only when the offset passes 100.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!TextUtils.isEmpty(content.getMediaName())) {
                        View.OnScrollChangeListener listener = new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View v, int l, int t, int oldl, int oldt) {
                                if (t > SCROLL_SHOW_MEDIA_TITLE_DIST) {
                                    LogUtil.d(TAG, " 订阅号" + "onScrollChange: l=" + l + "t=" + t);
                                    news_top_logoIV.setVisibility(View.GONE);
                                    media_topLL.setVisibility(View.VISIBLE);

                                } else {
                                    LogUtil.d(TAG, " 示例媒体" + "onScrollChange: l=" + l + "t=" + t);
                                    news_top_logoIV.setVisibility(View.GONE);
                                    media_topLL.setVisibility(View.GONE);

                                }
                            }
                        };
                        web.setOnScrollChangeListener(listener);
                    }
                }
            }
            // Set after the first-load block, so later page finishes skip the spinner, the bridge
            // hand-off and the scroll setup.
            isFinished = true;

            // The bottom bar's like view is updated only when likes are enabled, since top stays
            // null otherwise.
            if (top == null) return;

            bottomCommentLayout.updateTop(top);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                // Tries to open the URL as in-app content first and falls back to the in-app web
                // screen. Returning true for every URL stops the WebView from navigating away from
                // the template.
                if (!OpenHandler.openContent(NewsDetailTemplateActivity.this, url))
                    OpenHandler.openWeb(NewsDetailTemplateActivity.this, url);
            }

            return true;
        }

    }

    /**
     * 设置文字大小
     */

    private void setTextSize() {
        // Reads the saved zoom with 100 as the default and applies it as the WebView text zoom
        // percentage.
        int zoomSize = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(zoomSize);
    }

    /**
     * Maps the saved zoom to the font label sent with entry and exit reports. For example, 110
     * gives "大号", and any value outside 90, 110 and 200, such as 120, gives "标准".
     */
    private String getFanwenFontSize() {
        int zoomSize = ConfigKeep.getTextZoom(100);
        switch (zoomSize) {
            case 90:
                return "小号";
            case 110:
                return "大号";
            case 200:
                return "特大";
            case 100:
            default:
                return "标准";

        }
    }


    /**
     * Shows page progress, turns JavaScript alerts into toasts and hosts fullscreen video in
     * mLayout.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG, "onReceivedTitle " + title);
        }

        /**
         * Progress values from the WebView go straight to the top progress bar.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * The alert text becomes a toast and the result is confirmed right away, so the page's
         * alert call returns without a dialog. Returning true tells the WebView the alert has been
         * handled.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {//APP收到JS的alert消息后，转为原生提示

            L.d(TAG, "onJsAlert " + message);

            showToast(message);

            if (result != null)
                result.confirm();
            return true;

        }

        /**
         * Takes over the WebView's fullscreen view. When one is already showing, the new request
         * is dismissed through its callback. Otherwise the view is added to mLayout and brought to
         * the front.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();//视频播放器全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        /**
         * Ignores the call when no custom view is showing. Otherwise it removes the view, clears
         * the field so a later fullscreen request is accepted, and notifies the saved callback
         * inside a try that swallows any exception.
         */
        @Override
        public void onHideCustomView() {

            super.onHideCustomView();
            if (mCustomView == null)
                return;
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {


            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

    /**
     * Adds the article to the reading history with the activity's fromFlag and no callback.
     */
    private void addHistory(Content fanwenContent) {
        Api.addHistoryRecord(fanwenContent.getContentType(), fanwenContent.getContentId(), fanwenContent.getImgUrl(),
                fanwenContent.getTitle(), fromFlag, "", null);
    }


    /**
     * Needs both the article and the extra data, since the current collect state comes from the
     * extra data. A successful add or cancel writes 1 or 0 back there and to the bottom bar, and
     * adds on NORMAL-flagged content are also reported with requestId.
     */
    @Override
    public boolean onCollectClick(View v) {
        if (content == null) return true;
        if (mImageTextContentOthersByIdBeanData == null) return true;
        fillFanwenChannelFromOthers();
        CollectHelper.collectNewsHandler(content, mImageTextContentOthersByIdBeanData.getIsCollect(), fromFlag, intoMethod,
                new CollectCallback() {
                    @Override
                    public void onAdd(boolean success) {
                        if (success) {
                            mImageTextContentOthersByIdBeanData.setIsCollect(1);
                            bottomCommentLayout.updateCollect(1);
                            if (fromFlag == FromFlag.NORMAL) {
                                //推荐内容收藏
                                BuryingPointHelper.collect(content.getContentId(), requestId);
                            }
                        }
                    }

                    @Override
                    public void oncancel(boolean success) {
                        if (success) {
                            mImageTextContentOthersByIdBeanData.setIsCollect(0);
                            bottomCommentLayout.updateCollect(0);
                        }

                    }

                });
        return true;
    }


    /**
     * Bottom bar share. NORMAL-flagged content is reported first, then the short dialog opens
     * without font or report entries.
     */
    @Override
    public boolean onShareClick(View v) {
        if (content == null) return true;
        if (fromFlag == FromFlag.NORMAL) {
            //推荐内容分享
            BuryingPointHelper.share(content.getContentId(), requestId);
        }
        openShareDialog(true);
        return true;
    }

    /**
     * With AutoSize, these two settings adapt this screen to a 320 dp design width.
     */
    @Override
    public float getSizeInDp() {
        return 320;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }


    /**
     * Bound to the first-play button through the xUtils Event annotation, and it calls the same
     * handler as the listener set in initContent.
     */
    @SuppressLint("CheckResult")
    @Event(R.id.btn_voice_first_play)
    private void onClickPlay(View view) {
        onPlayClick();
    }

    /**
     * 需要重新播放：播放停止、播放失败的情况
     */
    private void initPlayerState() {
        // Compares the player's current song id with the id built from countId, cid and fromFlag.
        // A match while playing shows the play icon, a match while paused shows the stop icon, and
        // in both cases the state observer is attached. Any other case shows the first-play button
        // only.
        String nowPlayingSongId = StarrySky.with().getNowPlayingSongId();
        String currentSongId = SongInfo.Companion.buildSongId(countId, cid, fromFlag);

        if (TextUtils.equals(nowPlayingSongId, currentSongId)) {
            if (StarrySky.with().isPlaying()) {
                playBtn.setVisibility(View.VISIBLE);
                playBtn.setImageResource(R.mipmap.icon_audio_play);
                firstPlayBtn.setVisibility(View.GONE);
                // 再此监听(播放、暂停、播放失败)的状态，以更新UI
                initAudioPlayerListener();
            } else if (StarrySky.with().isPaused()) {
                playBtn.setVisibility(View.VISIBLE);
                playBtn.setImageResource(R.mipmap.icon_audio_stop);
                firstPlayBtn.setVisibility(View.GONE);

                initAudioPlayerListener();
            } else {
                playBtn.setVisibility(View.GONE);
                firstPlayBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // 初始化状态
            firstPlayBtn.setVisibility(View.VISIBLE);
            playBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 暂停播放的时候，需要切换播放图标和暂停图标
     *
     * @param playbackStage
     */
    private void updateUIByPlaybackState(PlaybackStage playbackStage) {
        // Reacts to four stage names and ignores the rest. "IDLE" and "PAUSE" show the stop icon,
        // "PLAYING" shows the play icon and hides first-play, and "ERROR" returns to the
        // first-play button and stops the player.
        if (playbackStage == null) return;
        String stage = playbackStage.getStage();
        if (stage == null) return;
        switch (stage) {
            case "IDLE":
            case "PAUSE":
                playBtn.setVisibility(View.VISIBLE);
                playBtn.setImageResource(R.mipmap.icon_audio_stop);
                break;
            case "ERROR":
                playBtn.setVisibility(View.GONE);
                firstPlayBtn.setVisibility(View.VISIBLE);
                StarrySky.with().stopMusic();
                break;
            case "PLAYING":
                playBtn.setImageResource(R.mipmap.icon_audio_play);
                playBtn.setVisibility(View.VISIBLE);
                firstPlayBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 监听音频播放器状态（播放或暂停）
     */
    private void initAudioPlayerListener() {
        //监听音频状态
        StarrySky.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            // The observer is bound to this activity's lifecycle. It ignores stages whose song
            // does not match this article, ignoring URLs, so another article's playback leaves
            // these buttons alone.
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                /*
                 * 这里是判断不是此songInfo对应的内容
                 */
                if (!AudioPlayerHelper.isSameWithoutUrl(playbackStage.getSongInfo(), content)) {
                    return;
                }

                updateUIByPlaybackState(playbackStage);
            }
        });

        // After the first play, taps on the play button go to togglePlay.
        playBtn.setOnClickListener(v -> {
            togglePlay();
            ClickTracker.trackViewOnClick(v);
        });
    }

    /**
     * When the player holds another article, this reloads the playlist through onPlayClick. When
     * idle, it reports a broadcast start and plays this article from the existing playlist if it
     * is found there, showing the floating player; otherwise it reloads the playlist. Playing
     * pauses, and every other state calls restoreMusic.
     */
    private void togglePlay() {
        if (!AudioPlayerHelper.isSameWithoutUrl(
                StarrySky.with().getNowPlayingSongInfo(), content)) {
            // 当前不是文章的播放，则更新音频资源文件，重新播放
            onPlayClick();
            return;
        }

        if (StarrySky.with().isIdle()) {
            TJAppProviderImplWrap.getInstance().QianChuanBroadcastStart(content.getRealId(),
                    content.getContentType(), content.getSource(), content.getEditorId(), content.getEditor(),
                    0);
            List<SongInfo> songInfoList = StarrySky.with().getPlayList();

            // A negative index means this article's id is not in the current playlist.
            int position = AudioPlayerHelper.indexSongInfo(songInfoList, content.getId());
            if (position >= 0) {
                StarrySky.with().playMusic(songInfoList, position);
                FloatAudioManager.getInstance().showFloat(this);
            } else {
                AudioPlayerHelper.getAudioPlayList(context, content.getContentId(), fromFlag, audioType);
            }
        } else if (StarrySky.with().isPlaying()) {
            //暂停播放
            StarrySky.with().pauseMusic();
        } else if (StarrySky.with().isPaused()) {
            //如果是暂停中,只是改变播放状态
            StarrySky.with().restoreMusic();
        } else {
            StarrySky.with().restoreMusic();
        }
    }


    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        onBackPressed();
    }


    /**
     * While the context panel is visible, back only hides it, and a second back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (shadowLayout != null && shadowLayout.getVisibility() == View.VISIBLE) {
            shadowLayout.setVisibilityWithAnimation(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The more-share entry opens the dialog with the font and report entries and reports the share
     * with the cid.
     */
    @Event(R.id.lin_share)
    private void onClickShare(View view) {
        if (content == null) return;
        openShareDialog(false);
        AnalyticsUtils.share(cid + "", true);
    }

    /**
     * 获取图文反馈 groupId
     */
    private void getFeedbackGroupId() {
        // Fetches the feedback group id for the article. A missing field keeps the default -1, and
        // failures leave the field unchanged, so the report entry stays hidden.
        Api.getFeedbackGroupId(content.getRealId(), content.getContentType(), new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObj = JsonParser.filterData(s);
                    feedbackGroupId = jsonObj.optInt("feedbackGroupId", -1);
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取分享列表
     *
     * @return
     */
    private List<ShareItem> getShareItemList() {
        // The base share list with the card entry plus copy link.
        List<ShareItem> shareItemList = ShareItem.getSimpleShareListWithCard();
        shareItemList.add(ShareItem.COPY());
        return shareItemList;
    }

    /**
     * 获取单篇能反馈的文章分享列表
     *
     * @param feedbackGroupId
     * @return
     */
    private List<ShareItem> getShareItemList(int feedbackGroupId) {
        // Adds the font entry, and the report entry only when the feedback group id is 0 or more.
        // For example, -1 gives the base list plus font, and 5 adds report.
        List<ShareItem> shareItemList = getShareItemList();
        shareItemList.add(ShareItem.FONT());
        if (feedbackGroupId >= 0)
            shareItemList.add(ShareItem.REPORT());
        return shareItemList;
    }

    /**
     * 打开自定义的分享Dialog
     *
     * @param shareType true表示底部栏分享，false表示更多分享（含字体、举报）
     */
    private void openShareDialog(boolean shareType) {
        // Fills missing channel data and reports the click before choosing the list. setShareMore
        // records which dialog variant opened, and the listener below only acts on the report
        // type.
        fillFanwenChannelFromOthers();
        QuickTrackingDetailTracker.trackShareClick(this, content);//主详情页分享点击

        NewShareDialogFragment newShareDialogFragment;
        if (shareType) {
            content.setShareMore(false);
            newShareDialogFragment = OpenHandler.openShareDialog(this, content, getShareItemList());
        } else {
            content.setShareMore(true);
            newShareDialogFragment = OpenHandler.openShareDialog(this, content, getShareItemList(feedbackGroupId));
        }
        newShareDialogFragment.setOnShareTypeClickListener(new OnShareTypeClickListener() {
            @Override
            public boolean onShareTypeClick(int type) {
                // 举报
                if (type == ShareType.TYPE_REPORT) {
                    OpenHandler.openReportActivity(NewsDetailTemplateActivity.this, content);
                }
                return false;
            }
        });
    }


    /**
     * The reload button retries the same article request.
     */
    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Loads the article for cid. A non-success result shows its message and the reload button,
        // and a network error shows the reload button. On success it parses content, builds the
        // WebView, starts the read-score timer, reports views, district data and history, sets up
        // the media header and the bottom bar's comment, collect, like and share state, fetches
        // the feedback group id and sends the entry report.
        Log.e(TAG_NEWS_DETAIL, "requestData0：" + System.currentTimeMillis());
        if (cid <= 0) {
            return;
        }
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);

        User.getInstance();
        // Start of the load time that endTime closes in onSuccess and QianChuanFun("in") reports.
        startTime = System.currentTimeMillis();
        Log.e(TAG_NEWS_DETAIL, "requestData1：" + System.currentTimeMillis());
        Api.getImageTextContentById(cid, countId, fromFlag, new CallBack<String>() {

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String s) {
                endTime = System.currentTimeMillis();//网页加载完成时间
                Log.e(TAG_NEWS_DETAIL, "onSuccess0：" + System.currentTimeMillis());
                Result result = JsonParser.getResult(s);
                if (!result.isSuccess()) {
                    ToastUtils.showToast(result.getMsg());
                    reload.setVisibility(View.VISIBLE);
                    return;
                }

                try {
                    Log.e(TAG_NEWS_DETAIL, "onSuccess1：" + System.currentTimeMillis());
                    progressBarMiddle.setVisibility(View.GONE);
                    content = JsonParser.getImageTextContentById(s);
                    if (content != null) {

                        content.setIsSpecialContent(fromFlag);
                        content.setFromFlag(fromFlag);
                        // Copies the special topic name from the launching intent onto content for
                        // the page tracker.
                        restoreQuickTrackingSpecialName(content, getIntent());

                        // Sets the template path before initWebView, which loads it.
                        news_template_uri = base_template_uri + "001.html";

                        Log.e(TAG_NEWS_DETAIL, "onSuccess2：" + System.currentTimeMillis());
                        initWebView();
                        Log.e(TAG_NEWS_DETAIL, "onSuccess3：" + System.currentTimeMillis());
                        ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(s));//获得积分提示
                        // Starts the read-score timer, whose single run after five seconds is the
                        // read reward.
                        startTimer();
                        if (fromFlag == FromFlag.NORMAL) {
                            //推荐内容阅读
                            BuryingPointHelper.view(content.getContentId(), requestId);
                        }


                        /**
                         * 上报图文地理、频道地址信息
                         */
                        String contentCreationTime = content.getContentCreationTime();
                        // Sends the creation time when present and the publish time otherwise.
                        BaseApi.clickPlayCountForDistrict(content.getChannelId(), content.getChannelName(),
                                StringUtil.isEmpty(contentCreationTime) ? content.getPublishTime() : contentCreationTime,
                                content.getRealId(), content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId(), content.getCode(), null);

                        addHistory(content);
                        if (!TextUtils.isEmpty(content.getMediaName())) {

                            news_top_logoIV.setVisibility(View.GONE);
                            String mediaHead = content.getMediaHeadUrl();
                            String mediaName = content.getMediaName();

                            mediaNameTV.setText(mediaName + "");

                            GlideUtils.loaderGlideCircleImageIC(getContext(), mediaHead, mediaHeadIV);


                        }
                        boolean isAllowComment = content.isAllowComment();
                        bottomCommentLayout.setCommentEnabled(isAllowComment);
                        layoutCommentPublish.setVisibility(isAllowComment ? View.VISIBLE : View.INVISIBLE);
                        bottomCommentLayout.updateCollect(content.getIsCollect());
                        bottomCommentLayout.updateComment(false, content.getCommentCount());

                        boolean allowLikes = content.allowLikes;
                        bottomCommentLayout.setPraiseEnabled(allowLikes);

                        // Like support exists only when the article allows likes. The like type is
                        // "092" when the article has none; otherwise "2" is appended to it, so
                        // "05" becomes "052".
                        if (allowLikes) {
                            top = content.toTop();
                            top.setLikeType(TextUtils.isEmpty(content.getLikeType()) ? "092" :
                                    content.getLikeType() + "2");
                            TopHandler.registerFanwenContext(top, content.getContentId(),
                                    content.getTitle(), content.getShareUrl(),
                                    content.getChannelId(),
                                    intoMethod);
                        }
                        bottomCommentLayout.updateShare(Share.share(content.getContentType(), content.getRealId()));
                        getFeedbackGroupId();
                        QianChuanFun("in");


                    }

                    // Runs for every successful response, even when the article failed to parse.
                    HuodongLinkHelper.handleHuodongLink(s, floatHuodongLinkLayout);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Throwable throwable, boolean b) {
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException e) {
                stopLoading();
            }

        });

    }

    /**
     * Reads from the given intent and leaves content unchanged when the extra is absent or empty.
     */
    private void restoreQuickTrackingSpecialName(Content content, Intent intent) {
        String specialTopic = intent.getStringExtra(INTENT_KEY_SPECIAL_TOPIC_NAME);
        if (content != null && !TextUtils.isEmpty(specialTopic)) {
            content.setQuickTrackingSpecialName(specialTopic);
        }
    }

    /**
     * 频道信息为空时，用图文附加数据中的频道信息补全
     */
    private void fillFanwenChannelFromOthers() {
        if (content == null || mImageTextContentOthersByIdBeanData == null) return;
        // Copies only missing values. An empty channel id with 12 in the extra data becomes "12",
        // and a channel id of 0 or less in the extra data is ignored.
        if (TextUtils.isEmpty(content.getChannelId()) && mImageTextContentOthersByIdBeanData.getChannelId() > 0) {
            content.setChannelId(String.valueOf(mImageTextContentOthersByIdBeanData.getChannelId()));
        }
        if (TextUtils.isEmpty(content.getChannelName()) && !TextUtils.isEmpty(mImageTextContentOthersByIdBeanData.getChannelName())) {
            content.setChannelName(mImageTextContentOthersByIdBeanData.getChannelName());
        }
    }


    @ViewInject(R.id.media_head)
    private ImageView mediaHeadIV;
    @ViewInject(R.id.iv_news_top)
    private ImageView news_top_logoIV;
    @ViewInject(R.id.ll_media_top)
    private LinearLayout media_topLL;


    @ViewInject(R.id.media_name)
    private TextView mediaNameTV;
    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;

    /**
     * 动态更新评论发表控件的位置
     *
     * @param marginY
     */
    public void updateCommentPublish(int marginY) {
        // Clamps the page-derived margin to between 0 and the bottom bar item height. For example,
        // with a base of 150 px, 36 stays 36, 400 becomes 150 and -15 becomes 0.
        if (marginY < 0) marginY = 0;

        int base = context.getResources()
                .getDimensionPixelOffset(R.dimen.news_detail_bottom_item_height);

        if (marginY > base) marginY = base;

        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) layoutCommentPublish.getLayoutParams();
        layoutParams.bottomMargin = marginY;

        layoutCommentPublish.setLayoutParams(layoutParams);
    }


    /**
     * Downloads started in the page are handed to any app that can view the URL. Parse or launch
     * failures are only logged.
     */
    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri;
            try {
                uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Cancels any earlier timer first, so a reload leaves only one. The task first runs after 5000
     * ms and then cancels its own timer, so the score is requested once per load.
     */
    private void startTimer() {
        stopTimer();

        timer = new Timer();
        timerTask = new AddScoreTask("lnr", content.getContentType(), content.getContentId(), content.getTitle(), "浏览内容") {
            @Override
            public void run() {
                super.run();
                stopTimer();
            }
        };
        timer.schedule(timerTask, 5000, 5000);
    }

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


    /**
     * Updates the share count only for a result whose content id and type match this article.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        if (content == null) return;
        Share share = event.getShare();
        if (content.getRealId() != share.getContentId() ||
                content.getContentType() != share.getContentType())
            return;

        if (bottomCommentLayout != null) {
            QuickTrackingDetailTracker.trackShareResult(this, content, share.getShareType());
            bottomCommentLayout.updateShare(share);
        }
    }

    /**
     * Type 1 opens the text size dialog. Type 2 copies the share URL built by handleShareUrl to
     * the clipboard and shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareActivityClicks(NewsDetialEvent event) {
        if (event == null) return;
        int type = event.getType();
        if (type == 1) {
            OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupHandler.onTextSizeSetupChangeListener() {
                @Override
                public void onTextSizeSetupChange(final int dialog_status) {
                    setTextSize();
                }
            });
        } else if (type == 2) {
            if (content == null) return;
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(TJAppProviderImplWrap.getInstance().
                    handleShareUrl(content.getRealId(), content.getContentType(), content.getShareUrl()));
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the returned like state and count on content. The page is then told one of four
     * outcomes, chosen by isTop and isSuccess, and a failed request also reports the like result
     * to the tracker.
     */
    @Override
    public void onCompleted(boolean isSuccess, boolean isTop, int topCount) {
        if (!isSuccess && content != null) {
            QuickTrackingDetailTracker.trackLikeResult(this, content, isTop);
        }
        //回调数据
        if (content != null) {
            content.setIsTop(isTop ? 1 : 0);
            content.setTopCount(topCount);
        }
        //调用JS文件，刷新数据--服务端回调----刷新文章详情H5页面点赞的属性
        if (bridge != null) {
            if (isTop) {
                if (isSuccess) {
                    bridge.changedToTop(topCount);
                } else {
                    bridge.setTop(topCount);
                }

            } else {
                if (isSuccess) {
                    bridge.unChangedToTop(topCount);
                } else {
                    bridge.setCancleTop(topCount);
                }
            }
        }
    }

    /**
     * Updates the like locally before the server replies. For example, not liked with 5 becomes
     * liked with 6, and liked with 0 becomes not liked with 0 because of the floor. Icons update
     * first, then the local record through clickTop, then the add or cancel request whose reply
     * comes back through onCompleted.
     */
    @Override
    public boolean onPraiseClick(View v) {
        if (content == null) return true;
        QuickTrackingDetailTracker.trackLikeClick(this, content);
        boolean isTop = content.getIsTop() != 1;
        int topCount = content.getTopCount();
        if (isTop) {
            topCount++;
        } else
            topCount = Math.max(topCount - 1, 0);
        content.setIsTop(isTop ? 1 : 0);
        content.setTopCount(topCount);

        bottomCommentLayout.updateTopView(false,
                top.getLikeType(),
                isTop, topCount);
        //要先更新图标的状态，再更新本地数据表中的状态
        TopHandler.clickTop(top);

        if (isTop)
            TopHandler.addTopImageText(top, null);
        else
            TopHandler.cancelTopImageText(top, null);
        return true;
    }

    /**
     * Forwards every result to UMShareAPI. After a successful comment publish it refreshes the
     * first comment page 500 ms later. It raises the count by one only for a top-level comment,
     * meaning an empty parent id or "0", and skips the count when data is null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_COMMENT_PUBLISH) {
            if (bridge != null) {
                //发表评论后刷新评论列表
                web.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bridge.getCommentRequest(0, 10, "0");
                    }
                }, 500);
            }
            if (data == null) return;
            String parentId = data.getStringExtra("parentId");
            //一级评论才增加评论数
            if (bottomCommentLayout != null && (TextUtils.isEmpty(parentId) || TextUtils.equals(parentId, "0"))) {
                bottomCommentLayout.updateComment(true, ++mCommentCount);
            }
        }
    }


}
