/*
 * Shows one video's detail screen. It reads the id, count id and from flag from the intent,
 * requests the video through Api, and on success parses it into a Content. It then rebuilds a
 * WebView on a local description page and fills the player, intro, counts and related list. The
 * page reads the content back through a JS bridge, which ignores calls unless the WebView's
 * current page is the local description page. Like, share and comment taps from the player overlay
 * and from the screen's own buttons go to shared handlers, which keep both sets of icons in step.
 * Playback is stopped on pause and set up again on resume if it was playing.
 */
package com.zc.hubei_news.ui.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjshare.Share;
import com.tj.tjshare.ShareResultEvent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailPageTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.player.VideoPlayer;
import com.zc.hubei_news.ui.video.adapter.CorrelationVideosAdapter;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class VideoDetailUpDownActivity extends BaseActivityByDust {
    public final static String EXTRA_ID = "id";
    public final static String EXTRA_COUNTID = "countID";
    public final static String INTENT_KEY_FROM_FLAG = "from_flag";
    public final static String INTENT_KEY_SPECIAL_TOPIC_NAME = "special_topic_name";

    private WebView web;
    private WebSettings settings;

    private int countId;
    private int content_id;

    public final static String TAG = "VideoDetailUpDownActivity";
    private TopDao topDao;
    private int fromFlag;
    private Content content;
    public final static String web_box_uri = "file:///android_asset/video_description.html";
    private String json;
    private boolean isShowall_intro = false;


    private JSBridgeInterface bridge;
    /**
     * Written on the UI thread in onPageStarted and read from JavascriptInterface calls, which
     * WebView runs on its own background thread, so the field is volatile.
     */
    private volatile String pageUrl;

    /**
     * Exact string match, so any page other than the asset file, even the same file with a query
     * or fragment appended, makes every bridge method return early.
     */
    private boolean isDescriptionPage() {
        return web_box_uri.equals(pageUrl);
    }

    @Override
    protected void initEventAndData() {
        // Registration is needed for onShareResult to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * Missing extras default to 0. A content_id of 0 makes getContent return without sending a
     * request.
     */
    private void initContent(Intent intent) {
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
    }

    /**
     * Reuses this instance for another video. The tracker is reset first so page statistics for
     * the new video start fresh, then the content is fetched again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        quickTrackingDetailPageTracker.reset();
        initContent(intent);
        getContent();
    }

    /**
     * The adapter is attached before getContent because the request callback fills mList and calls
     * notifyDataSetChanged. handle() wires the player's overlay buttons before any content
     * arrives.
     */
    private void init() {
        context = this;
        player.setType(VideoPlayer.TYPE.VOD);
        setOnLifeCycleChangeListener(player);
        setOnClickBackKeyListener(player);
        topDao = new TopDao();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new CorrelationVideosAdapter(this, mList);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        handle();
        initContent(getIntent());
        getContent();
    }

    /**
     * Runs on each successful load. Removing the old views and inflating a fresh WebView drops the
     * previous page, and the bridge field is replaced by one bound to the new view.
     */
    private void initWebView() {
        lin_webView.removeAllViews();
        View inflate = View.inflate(context, R.layout.include_video_webview, null);
        web = inflate.findViewById(R.id.webView_text);

        web.setInitialScale(100);
        //设置Web视图
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        //启用支持Javascript
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        bridge = new JSBridgeInterface(this, web);
        // Page script reaches the bridge methods through the global object named java.
        web.addJavascriptInterface(bridge, "java");
        // The load fires onPageStarted, which records pageUrl, and then onPageFinished, which
        // hands the current content to the bridge.
        web.loadUrl(web_box_uri);
        lin_webView.addView(inflate);
    }

    /**
     * 返回JS用的接口对象
     */
    class JSBridgeInterface extends JSTool {

        /**
         * Shadows the activity's content. It holds what getBody returns, and stays unset until
         * onPageFinished calls setContent.
         */
        private Content content;

        /**
         * Stores the content first so getBody can return it, then calls invokeJs with "setBody".
         * It is only called from onPageFinished, once the page exists.
         */
        public void setContent(Content content) {
            this.content = content;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity ctx, WebView webView) {
            super(ctx, webView);
        }

        /**
         * Gives the page the raw root JSON of the loaded video. It returns null while any other
         * page is shown.
         */
        @JavascriptInterface
        public String getBody() {
            if (!isDescriptionPage()) {
                return null;
            }
            return content.getRootJson();
        }

        /**
         * Nothing happens when type is empty. Note the mapping: contentId becomes the id, type
         * becomes the content id, and contentType becomes the type. Each must be a decimal
         * integer, since Integer.valueOf throws otherwise.
         */
        @JavascriptInterface
        public void onClickContentLink(String type, String contentId, String contentType) {
            if (!isDescriptionPage()) {
                return;
            }
            if (!TextUtils.isEmpty(type)) {

                Content content = new Content();
                content.setId(Integer.valueOf(contentId));
                content.setContentId(Integer.valueOf(type));
                content.setType(Integer.valueOf(contentType));

                content.setIsSpecialContent(fromFlag);
                content.setFromFlag(fromFlag);
                OpenHandler.openContent(context, content);
            }
        }

        /**
         * Turns a JSON-like array string into a list by stripping brackets and quotes, then
         * splitting on commas. For example, ["a.jpg","b.jpg"] gives a.jpg and b.jpg. With no list,
         * index is used as the only entry. position is parsed as the starting index.
         */
        @JavascriptInterface
        public void onClickImage(String mImageList, String index, String position) {
            if (!isDescriptionPage()) {
                return;
            }

            ArrayList<String> list = new ArrayList<>();

            if (!TextUtils.isEmpty(mImageList)) {
                mImageList = mImageList.replace("[", "");
                mImageList = mImageList.replace("]", "");
                mImageList = mImageList.replace("\"", "");
                mImageList = mImageList.replace("\"", "");
                String[] strings = mImageList.split(",");
                for (int i = 0; i < strings.length; i++) {
                    list.add(strings[i]);
                }
            } else {
                list.add(index);
            }

            OpenHandler.openImagesActivity(context, list, Integer.parseInt(position));
        }

        /**
         * Opens the tapped URL in the separate player with an empty title.
         */
        @JavascriptInterface
        public void onClickVideo(String videoUrl) {
            if (!isDescriptionPage()) {
                return;
            }
            L.i(TAG, "onClickVideo " + videoUrl);
            OpenHandler.openVideoPlayer(VideoDetailUpDownActivity.this, "", videoUrl);
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before any page script runs, so bridge calls made during this load are
            // checked against the new URL.
            pageUrl = url;

            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            bridge.setContent(content);
            setTextSize();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the description page itself loads in this WebView; other links open in the
            // app's web screen. Returning true tells WebView the load is already handled.
            if (url != null && url.startsWith(web_box_uri))
                view.loadUrl(url);
            else
                OpenHandler.openWeb(VideoDetailUpDownActivity.this, url);
            return true;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_tv_detail_new;
    }

    /**
     * The JS interface is removed so the WebView can no longer call back into this activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (web != null){
            web.removeJavascriptInterface("java");
        }
    }

    /**
     * The event bus can deliver the result of any share. Only a share whose real id and content
     * type both match the shown video is tracked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        if (content == null || event == null || event.getShare() == null) {
            return;
        }
        Share share = event.getShare();

        if (content.getRealId() == share.getContentId() && content.getContentType() == share.getContentType()) {
            QuickTrackingDetailTracker.trackShareResult(this, content, share.getShareType());
        }
    }

    /**
     * Routes the player's overlay buttons to the same handlers as the screen's buttons, so both
     * paths behave the same.
     */
    private void handle() {
        player.setCollectListener(new VideoPlayer.OnPageVideoCollectListener() {
            @Override
            public void onCollect() {

            }
        });

        player.setShareListener(new VideoPlayer.OnPageVideoShareListener() {
            @Override
            public void onShare() {
                onShareClick();
            }
        });

        player.setZanListener(new VideoPlayer.OnPageVideoZanListener() {
            @Override
            public void onZan() {
                onZanClick();
            }
        });

        player.setCommentListener(new VideoPlayer.OnPageVideoCommentListener() {
            @Override
            public void onComment() {
                onCommentClick();
            }
        });
    }

    /**
     * 统计详情页
     */
    private final QuickTrackingDetailPageTracker quickTrackingDetailPageTracker = new QuickTrackingDetailPageTracker();

    private RotateAnimation rotateAnimation, rotateAnimation1;
    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;
    @ViewInject(R.id.video_detail_showall_intro_btn)
    private ImageView video_detail_showall_intro_btn;//显示全部简介
    @ViewInject(R.id.video_detail_intro)
    private TextView video_detail_intro;//简介
    @ViewInject(R.id.lin_videorelative)
    private LinearLayout lin_videorelative;//相关视频linearlayout
    @ViewInject(R.id.lin_description)
    private LinearLayout lin_description;//简介linearlayout
    @ViewInject(R.id.video_detail_dianzan)
    private TextView dainzan;//点赞
    @ViewInject(R.id.video_detail_collect_btn)
    private TextView collect;//收藏
    @ViewInject(R.id.tv_video_comment_num)
    private TextView tv_video_comment_num;//评论数量
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    @ViewInject(R.id.video_player)
    private VideoPlayer player;            //播放器
    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;       //文章webview baselinearlayout
    @ViewInject(R.id.scrollView)
    private NestedScrollView scrollView; // 滚动view
    /**
     * Toggled by showIntro; it starts false, meaning the intro is collapsed.
     */
    private boolean isOpen;     //  显示简介图片标示
    private CorrelationVideosAdapter adapter; // 相关视频适配器

    /**
     * Set in onPause when the player was playing, and read in onResume to restart the video.
     */
    private boolean autoPlay = false;     //  是否自动播放
    /**
     * Replaced by the measured line count in onPreDraw. The value 100 only applies if the intro is
     * expanded before that measurement.
     */
    private int desTotoalCount = 100;         // 简介的总行数
    private boolean isTrue = false;
    /**
     * The adapter was built with this list object, so it must be changed in place (clear and
     * addAll) rather than reassigned.
     */
    ArrayList<Content> mList = new ArrayList<>();    // 相关视频集合

    /**
     * Sends one request per call. Everything on screen is filled only in onSuccess, and only when
     * the response parses into a non-null Content.
     */
    private void getContent() {
        try {
            if (content_id <= 0) {
                return;
            }

            Api.getVideoContentById(content_id, countId, fromFlag, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) { // 内容加载成功
                    json = result;
                    String msg = context.getString(R.string.look_content);
                    // Shows a points toast from the raw response before the content is parsed.
                    ToastUtils.showToastCustom(msg, JsonParser.getPoints(json));
                    content = JsonParser.getVideoContentById(result);

                    if (content != null) {

                        //重置webview所显示的位置
                        scrollView.scrollTo(0, 0);
                        // The WebView is rebuilt before setContent. Its onPageFinished later reads
                        // the content field assigned just above.
                        initWebView();

                        content.setIsSpecialContent(fromFlag); //是否为专题页
                        content.setFromFlag(fromFlag);
                        Intent intent = getIntent();
                        String specialName = intent.getStringExtra(INTENT_KEY_SPECIAL_TOPIC_NAME);
                        if (!TextUtils.isEmpty(specialName)) {
                            content.setQuickTrackingSpecialName(specialName);
                        }

                        // setContent must come before the collect and like state calls. It plays
                        // the first segment and fills the counts that those states sit beside.
                        setContent();
                        initContentCollectState();
                        initContentZanState();
                    }
                }

                // Runs when the request ends, after success or error, so the loading overlay is
                // hidden either way.
                @Override
                public void onFinished() {// 请求结束后，就在这移除进度条。
                    loading_layout.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) { // 请求异常后的回调方法
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Like state comes from the local TopDao record for this content, not from the response. Any
     * exception leaves the icons unchanged.
     */
    private void initContentZanState() {
        try {
            boolean isTop = topDao.exist(content.toTop());
            setTopBackg(isTop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the overlay button and the page icon together so the two never disagree.
     */
    private void setTopBackg(boolean isTop) {
        if (isTop) {
            player.btn_zan.setBackgroundResource(R.drawable.video_btn_like_press);
            iv_detail_dianzan.setBackgroundResource(R.drawable.video_btn_like_press);
        } else {
            player.btn_zan.setBackgroundResource(R.drawable.video_btn_like_normal);
            iv_detail_dianzan.setBackgroundResource(R.drawable.video_btn_like_normal);
        }
    }

    /**
     * Also called again from onResume. Playback starts at position 0 of the first segment only
     * when the content has segments, so audio-less or segment-less content leaves the player idle.
     */
    private void setContent() {
        quickTrackingDetailPageTracker.onContentReady(this, content);
        initView();
        if (content != null && content.hasSegments()) {
            player.setVodContent(content, content.getSegments().get(0), 0);
            player.setLeftShow(false);
            player.setRightShow(false);
        }
    }

    /**
     * Portrait restores a white status bar and leaves fullscreen. Landscape enters fullscreen and
     * lets the layout extend under the system bars. This is done only on API 21 and up, where
     * setStatusBarColor exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_PORTRAIT) == 0) {
                window.setStatusBarColor(Color.parseColor("#FFFFFF"));
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(attrs);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_LANDSCAPE) == 0) {
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.setAttributes(attrs);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /**
     * Fills the counts, intro and related list from content, and schedules a one-time measurement
     * of the intro's line count.
     */
    private void initView() {

        ViewUtils.setDrawableThemeColor(context, tv_video_comment_num, 2, 0);
        tv_video_comment_num.setText(content.getCommentCount() + "");
        dainzan.setText(content.getTopCount() + "");
        //视频描述
        String description = content.getSummary();
        //视频简介赋值
        if (TextUtils.isEmpty(description)) {
            lin_description.setVisibility(View.GONE);
        } else {
            // The summary is HTML, so it is rendered with Html.fromHtml instead of being set as
            // plain text.
            video_detail_intro.setText(Html.fromHtml(description));
            lin_description.setVisibility(View.VISIBLE);
        }

        //相关视频赋值
        lin_videorelative.setVisibility(View.VISIBLE);//所有视频共用linearlayout，都显示。
        // Line count is only known after layout, so it is read in a pre-draw callback that removes
        // itself after the first run. For example, 5 lines are stored as 5, capped to 3, and the
        // expand button is shown. 2 lines are fixed at 2. Returning false skips that frame, so the
        // next draw already uses the new limits.
        video_detail_intro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            //第一次用android布局时，通过该方法来获取组件的高度等数据。
            @Override
            public boolean onPreDraw() {
                video_detail_intro.getViewTreeObserver().removeOnPreDrawListener(this);
                desTotoalCount = video_detail_intro.getLineCount();//简介的行数
                if (video_detail_intro.getLineCount() > 3) {//简介的行数大于3，视频简介显示全部按钮显示
                    video_detail_intro.setMaxLines(3);
                    video_detail_showall_intro_btn.setVisibility(View.VISIBLE);
                } else {
                    video_detail_intro.setLines(video_detail_intro.getLineCount());
                }
                return false;
            }
        });

        List<Content> mSubContentList = content.getRelatedContents();
        //相关视频list集合
        mList.clear();
        mList.addAll(mSubContentList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 点击显示或者隐藏全部简介
     */
    @Event(R.id.video_detail_showall_intro_btn)
    private void showIntro(View view) {
        if (!isOpen) {
            video_detail_showall_intro_btn.setImageResource(R.mipmap.btn_expand_up);
            video_detail_intro.setMaxLines(desTotoalCount);
        } else {
            video_detail_showall_intro_btn.setImageResource(R.mipmap.btn_expand);
            video_detail_intro.setMaxLines(3);
        }
        isOpen = !isOpen;
    }

    /**
     * Only the value 1 means collected; every other value shows the uncollected icon.
     */
    private void initContentCollectState() {
        if (content.getIsCollect() == 1) {
            setCollectBackg(true);
        } else {
            setCollectBackg(false);
        }
    }

    private void setCollectBackg(boolean isCollect) {
        if (isCollect) {
            player.btn_collect.setBackgroundResource(R.drawable.con_btn_collected_normal);
            collect.setBackgroundResource(R.drawable.con_btn_collected_normal);
        } else {
            player.btn_collect.setBackgroundResource(R.drawable.con_btn_collect_normal);
            collect.setBackgroundResource(R.drawable.con_btn_collect_normal);
        }
    }


    /**
     * 点击分享
     */
    @Event(R.id.video_detail_share_btn)
    private void onShareClick(View view) {
        onShareClick();
    }

    private void onShareClick() {
        if (content != null) {
            QuickTrackingDetailTracker.trackShareClick(this, content);
            // The first argument to getSimpleShareList is true for every from flag except 2.
            OpenHandler.openShareDialog(this, content, ShareItem.getSimpleShareList(fromFlag != 2, false));
        }
    }

    /**
     * CollectHelper decides whether this tap adds or cancels. The local flag and icons change only
     * when the callback reports completion.
     */
    @Event(R.id.video_detail_collect_btn)
    private void onCollectClick(View view) {
        if (content == null) {
            return;
        }
        CollectHelper.collecteHandler(content, fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean complete) {
                if (complete) {
                    content.setIsCollect(1);
                    setCollectBackg(true);

                }
            }

            @Override
            public void oncancel(boolean complete) {
                if (complete) {
                    content.setIsCollect(0);
                    setCollectBackg(false);
                }
            }
        });
    }

    @Event(2131363524)
    private void onCommentClick(View view) {
        onCommentClick();
    }

    /**
     * Ignored until content has loaded.
     */
    private void onCommentClick() {
        if (content == null) {
            return;
        }
        OpenHandler.openCommentActivity(this, content);
    }

    @Event(R.id.ll_video_good)       // 点赞
    private void onZanClick(View view) {
        onZanClick();
    }


    /**
     * If content is null, the exception is caught and the tap does nothing.
     */
    private void onZanClick() {
        try {

            QuickTrackingDetailTracker.trackLikeClick(this, content);

            // Captured before handleTop so the tracked result matches what this tap asked for.
            final boolean isLike = content.getIsTop() != 1;
            TopHandler.handleTop(content, new CallbackInterface() {
                @Override
                public void onComplete(boolean complete) {
                    if (complete) {
                        QuickTrackingDetailTracker.trackLikeResult(VideoDetailUpDownActivity.this, content, isLike);
                        // Shows the count from before the tap plus one. Afterwards the icon state
                        // is re-read from the local database, whether or not the call completed.
                        dainzan.setText((content.getTopCount() + 1) + "");
                    }
                    initContentZanState();

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setTextSize() {
        // Uses the saved text zoom percentage, or 100 if none is stored.
        int zoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(zoom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        quickTrackingDetailPageTracker.onResume(this);

        // Runs setContent again only when the video was playing at pause. This also re-runs
        // initView and the tracker's onContentReady.
        if (content != null && autoPlay) {
            setContent();
        }
    }

    @Override
    public void onPause() {
        quickTrackingDetailPageTracker.onPause();
        Log.e(TAG, "onPause()");
        super.onPause();
        // The playing state is saved before stop() so onResume knows whether to restart.
        boolean playing = player.isPlaying();
        if (playing) {
            autoPlay = true;
            player.stop();
        } else {
            autoPlay = false;
        }
    }
}
