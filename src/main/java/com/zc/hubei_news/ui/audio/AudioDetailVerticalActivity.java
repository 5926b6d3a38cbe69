/*
 * Shows one audio item: it fetches the item's detail by id, fills the title, cover, counts and
 * related list, renders the body in a local HTML page inside a WebView, and plays the first stream
 * of the first segment with a MediaPlayer. Control runs from initEventAndData or onNewIntent into
 * loadData, whose success callback stores content and calls setContent, which rebuilds the
 * WebView. When the page finishes loading, the bridge hands the content to the page's script.
 * Playback starts from the play button: playAudio prepares the player asynchronously, and
 * onPrepared starts it along with a 500 ms timer that copies position and duration into the seek
 * bar. The isPrepared flag, written by the listener callbacks and read by the timer and getters,
 * decides whether the player may be queried, and analytics trackers are told of page readiness,
 * plays, pauses, likes, shares and termination.
 */
package com.zc.hubei_news.ui.audio;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.common.ConfigKeep;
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
import com.zc.hubei_news.db.HistoryDao;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.ui.audio.adapter.AudioRelGridviewAdapter;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AudioDetailVerticalActivity extends BaseActivityByDust {

    private static final String TAG = AudioDetailVerticalActivity.class.getSimpleName();
    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;
    @ViewInject(R.id.lin_relative)
    private LinearLayout lin_relative;
    private WebView web;
    private WebSettings settings;
    /**
     * Null until the first successful load; most click handlers return early while it is still
     * null.
     */
    private Content content;
    /**
     * Read from the intent extras with a default of 0 and sent to the API; it is also the key for
     * the local collection lookup and toggle.
     */
    private int content_id;
    private int countId;
    /**
     * Recreated by every initWebView call; onPageFinished uses the current instance to push
     * content into the page.
     */
    private JSBridgeInterface bridge;

    @ViewInject(R.id.center_img)
    private ImageView center_img;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.title)
    private TextView tvTitle;
    @ViewInject(R.id.audio_detail_collect_btn)
    private TextView collect;
    @ViewInject(R.id.audio_detail_dianzan)
    private TextView dainzan;
    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;
    @ViewInject(R.id.iv_audio_play)
    private ImageView ivPlaybtnCenter;
    @ViewInject(R.id.iv_audio_puse)
    private ImageView ivPlayPause;
    @ViewInject(R.id.tv_audio_totaltime)
    private TextView mTotalTime;
    @ViewInject(R.id.tv_audio_currenttime)
    private TextView mCurrentTime;
    @ViewInject(R.id.progress_seekbar)
    private SeekBar mSeekBar;
    @ViewInject(R.id.audio_player_image)
    private RatioImageView ivAudioImage;
    @ViewInject(R.id.tv_audio_title)
    private TextView tvAudioTitle;
    @ViewInject(R.id.tv_audio_info_ic)
    private TextView tvAudioInfo_ic;
    @ViewInject(R.id.tv_audio_relative_ic)
    private TextView tvAudioRelative_ic;
    @ViewInject(R.id.tv_audio_comment_num)
    private TextView tv_audio_comment_num;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;


    private AudioRelGridviewAdapter audioRelGridviewAdapter;
    /**
     * Reset on a new intent, given the content in setContent, and told of resume and pause by the
     * lifecycle methods.
     */
    private final QuickTrackingDetailPageTracker quickTrackingDetailPageTracker = new QuickTrackingDetailPageTracker();
    /**
     * Bound to each newly loaded content in setContent, then fed play, pause and termination
     * events by the listener, the buttons and onDestroy.
     */
    private final QuickTrackingPlaybackTracker quickTrackingPlaybackTracker = new QuickTrackingPlaybackTracker();
    /**
     * Fixed page descriptor passed to the playback tracker's bind call for every content.
     */
    private static final QuickTrackingPage QUICK_TRACKING_DETAIL_PAGE = new QuickTrackingPage(
            "article_details_pg",
            "稿件详情页",
            ""
    );
    /**
     * True while the user drags the seek bar, so the refresh task skips its update and does not
     * move the thumb out from under the finger.
     */
    private boolean isSeeking;
    private boolean isShowComment = false;
    private HistoryDao historyDao;
    private TopDao topDao;
    /**
     * Set true by onPrepared, seek completion and buffering end; cleared when a new source is
     * prepared, on error, on buffering start and on a new intent.
     */
    private boolean isPrepared;
    /**
     * Non-cancelable progress dialog from playAudio; it closes when the timer first sees a
     * positive position, or on a preparation exception or a player error.
     */
    private Dialog mDialog;
    /**
     * Replaced on every prepare so only one refresh task runs; cancelled and nulled in onDestroy.
     */
    private Timer mTimer;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    ArrayList<Content> mList = new ArrayList<>();
    /**
     * 内容是否是从特殊专栏获取
     */
    private int isSpecialContent = 0;
    /**
     * Formatted duration written by the timer thread; onCompletion copies it into the current-time
     * label so the display ends at the full length.
     */
    private String totalTime;
    private int duration;
    /**
     * Raw response kept so the points value can be parsed from it after the content itself.
     */
    private String json;
    /**
     * Intent extra keys read by initContent; missing extras become 0.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";

    MediaPlayer mediaPlayer;
    /**
     * Local asset page that renders the body; URLs starting with it stay inside the WebView.
     */
    public static final String web_box_uri = "file:///android_asset/video_description.html";
    /**
     * Only when true does onResume start playback, and then only once content is loaded.
     */
    private boolean autoPlay = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity is switching to a different item, so trackers, player, flag and
        // buttons are reset before the new extras are read and the data is reloaded; clearing
        // isPrepared also makes the running refresh task idle, because it checks isPlaying.
        quickTrackingDetailPageTracker.reset();
        resetMediaPlayer();
        isPrepared = false;
        quickTrackingPlaybackTracker.onTerminated();
        ivPlaybtnCenter.setVisibility(View.VISIBLE);
        ivPlayPause.setVisibility(View.GONE);
        initContent(intent);
        loadData();
    }

    @Override
    protected void initEventAndData() {
        // Needed for onShareResult; paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Must run before loadData, because the load callback uses the adapter and DAOs that init
        // creates.
        init();
        loadData();
    }


    /**
     * Sets up views, extras, the related list and the DAOs; the seek bar listener is attached here
     * once and survives content changes.
     */
    private void init() {
        tvTitle.setText("");
        initContent(getIntent());
        setThemeDrawable();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        audioRelGridviewAdapter = new AudioRelGridviewAdapter(this, mList);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(audioRelGridviewAdapter);
        topDao = new TopDao();
        historyDao = new HistoryDao();
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

    }

    private void setThemeDrawable() {
        // The new progress drawable takes the old drawable's bounds so the bar keeps its size.
        android.graphics.drawable.Drawable drawable = getResources().getDrawable(R.drawable.seekbar_audio_style);
        drawable.setBounds(mSeekBar.getProgressDrawable().getBounds());
        mSeekBar.setProgressDrawable(drawable);
        android.graphics.drawable.Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_audio_left_tv_ic);
        // setCompoundDrawables uses the bounds already set on each drawable, so each is sized here
        // to its minimum dimensions first.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        android.graphics.drawable.Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_audio_right_tv_ic);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                drawableRight.getMinimumHeight());

        // Both section headers share the same two drawable instances.
        tvAudioInfo_ic.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        tvAudioRelative_ic.setCompoundDrawables(drawableLeft, null, drawableRight, null);
    }

    private void initContent(Intent intent) {
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        isSpecialContent = intent.getIntExtra(EXTRA_IS_SPECIAL_CONTENT, 0);
    }

    /**
     * Each call discards the previous WebView and inflates a fresh one, so every loaded item
     * starts from a clean page; the page load then triggers onPageFinished, which delivers the
     * content.
     */
    private void initWebView() {
        // The old view is detached before its WebView is destroyed.
        lin_webView.removeAllViews();
        if (web != null) {
            web.destroy();
        }
        View view = View.inflate(context, R.layout.include_video_webview, null);
        web = (WebView) view.findViewById(R.id.webView_text);
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // JavaScript is required for the page to call the bridge methods.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);  // 是否可以缩放，默认true
        settings.setBuiltInZoomControls(false);  // 是否显示缩放按钮，默认false
        settings.setDisplayZoomControls(false);


        settings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
        settings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        bridge = new JSBridgeInterface(this, web);
        // The page reaches the bridge under this name; onDestroy removes the same name.
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);
        lin_webView.addView(view);
    }

    private void loadData() {
        // The try only catches failures raised while setting up the request; request failures
        // arrive in onError.
        try {
            loading_layout.setVisibility(View.VISIBLE);
            Api.getAudionContentById(content_id, countId, isSpecialContent, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    json = result;
                    // The raw response is kept in json before parsing, so the points toast below
                    // can still read it.
                    content = JsonParser.getAudionContentById(result);
                    if (content != null) {
                        // Visibility of the related section changes only when a template style is
                        // present; otherwise it keeps its previous state.
                        if (content.getTemplateStyle() != null) {
                            // Shown only when the template allows related items and at least one
                            // exists.
                            if (content.getTemplateStyle().isSupportRelatedVideo() && content.getRelatedContents().size() > 0) {
                                lin_relative.setVisibility(View.VISIBLE);
                            } else {
                                lin_relative.setVisibility(View.GONE);
                            }
                        }
                        GlideUtils.loaderImage(AudioDetailVerticalActivity.this, content.getImgUrl(), center_img);
                        tvTitle.setText(content.getTitle());
                        // Both the special flag and the source flag take the value from the intent
                        // extra.
                        content.setIsSpecialContent(isSpecialContent);
                        content.setFromFlag(isSpecialContent);
                        setContent();
                        initContentCollectState();
                        initContentZanState();
                        // Every successful load, including a reload from a new intent, records a
                        // history entry.
                        addHistory(content);
                    }
                    // Runs even when parsing gave a null content, since it depends only on the raw
                    // response.
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    showToast("加载失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // Runs after success or error, so the loading overlay never stays up after a
                    // finished request.
                    loading_layout.setVisibility(View.GONE);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    private void setTextSize() {
        // Stored zoom percentage, defaulting to 100; it is applied after the page loads, when the
        // current WebView settings exist.
        int textSize = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textSize);
    }

    private void setContent() {
        // Both trackers are updated before the null check and the rebuild of the WebView.
        quickTrackingDetailPageTracker.onContentReady(this, content);
        quickTrackingPlaybackTracker.bind(QUICK_TRACKING_DETAIL_PAGE, QuickTrackingContentMapper.fromDetail(content));
        if (content != null) {
            // A new WebView per content means the page finishes loading again and receives this
            // content through the bridge.
            initWebView();
            tvAudioTitle.setText(content.getTitle());
            if (content.getRelatedContents() != null) {
                List<Content> mData = content.getRelatedContents();
                // Copying into mList, instead of replacing it, keeps the adapter's list reference
                // valid.
                mList.clear();
                mList.addAll(mData);
                audioRelGridviewAdapter.notifyDataSetChanged();
            }
            ViewUtils.setDrawableThemeColor(context, tv_audio_comment_num, 2, 0);
            tv_audio_comment_num.setText(content.getCommentCount() + "");
            dainzan.setText(content.getTopCount() + "");
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    @Event(2131362028)
    private void onClickback(View view) {
        // Finishing runs onPause, which pauses playback, and then onDestroy, which releases the
        // player.
        finish();
    }

    /**
     * 播放
     *
     * @param view
     */
    @Event(value = R.id.iv_audio_play)
    private void onClickPlay(View view) {
        // Only the first stream of the first segment is ever played.
        if (content != null && content.hasSegments()) {
            Segment segment = content.getSegments().get(0);
            List<Stream> streamList = segment.getStreamList();
            String streamUrl = streamList.get(0).getPlayUrl();
            if (TextUtils.isEmpty(streamUrl)) {
                showToast("没有播放资源");
                return;
            }
            // Pausing leaves the flag set, so a later tap resumes with start instead of preparing
            // again; the flag also stays set after completion, where start plays again from the
            // beginning.
            if (isPrepared()) {
                mediaPlayer.start();
                quickTrackingPlaybackTracker.onPlaying(context);
            } else {
                playAudio(streamUrl);
            }
            // The buttons swap right away, before an asynchronous prepare has finished.
            ivPlayPause.setVisibility(View.VISIBLE);
            ivPlaybtnCenter.setVisibility(View.GONE);
        } else {
            showToast("暂无数据");
        }
    }


    private void initContentCollectState() {
        try {
            // 判断APP本地是否有收藏
            boolean isCollect = false;
            // A local collection record for content_id means the item counts as collected; a
            // thrown exception leaves the button unchanged.
            if (historyDao.getOneUserCollection(content_id) != null) {
                isCollect = true;
            }
            setCollectBackg(isCollect);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setCollectBackg(boolean isCollect) {
        if (isCollect) {
            // The collected image is looked up by name from the current theme, while the
            // uncollected one is a fixed drawable.
            collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "con_btn_collected_normal"));
        } else {
            collect.setBackgroundResource(R.drawable.con_btn_collect_normal);
        }
    }

    private void initContentZanState() {
        try {
            // The like state comes from whether the local like table holds this content's record.
            boolean zan = topDao.exist(content.toTop());
            setTopBackg(zan);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setTopBackg(boolean isTop) {
        if (isTop) {
            iv_detail_dianzan.setBackgroundResource(ViewUtils.getThemeImgResId(context, "video_btn_like_press"));
        } else {
            iv_detail_dianzan.setBackgroundResource(R.drawable.video_btn_like_normal);
        }
    }

    /**
     * 分享
     *
     * @param view
     */
    @Event(value = R.id.audio_detail_share_btn)
    private void onShareClick(View view) {
        onShareClick();
    }

    private void onShareClick() {
        if (content != null) {
            // Tracked before the dialog opens; the share result arrives later through
            // onShareResult.
            QuickTrackingDetailTracker.trackShareClick(this, content);
            OpenHandler.openShareDialog(this, content, ShareItem.getSimpleShareListWithCard());
        }
    }

    /**
     * 收藏
     *
     * @param view
     */
    @Event(value = R.id.audio_detail_collect_btn)
    private void onCollectClick(View view) {
        onCollectClick();
    }

    private void onCollectClick() {
        if (content == null) {
            return;
        }
        // Whether a local record exists decides the direction of the toggle, not the button's
        // current look.
        if (historyDao.getOneUserCollection(content_id) != null) {
            historyDao.deleteCollection(content_id);
            setCollectBackg(false);
            showToast("取消收藏");
        } else {
            // The id is set before saving so the stored record matches the key used by the lookup
            // and the delete.
            content.setContentId(content_id);
            historyDao.saveAudio(false, content);
            setCollectBackg(true);
            showToast("收藏成功");
        }
    }


    /**
     * 评论
     *
     * @param view
     */
    @Event(value = R.id.tv_audio_comment_num)
    private void onCommentClick(View view) {
        onCommentClick();
    }

    private void onCommentClick() {
        if (content == null) {
            return;
        }
        // Comments open in their own screen, passed the whole content.
        OpenHandler.openCommentActivity(this, content);
    }

    /**
     * 点赞
     *
     * @param view
     */
    @Event(value = R.id.iv_detail_dianzan)
    private void onZanClick(View view) {
        onZanClick();
    }

    private void onZanClick() {
        try {
            QuickTrackingDetailTracker.trackLikeClick(this, content);
            // Captured before the like request, so the tracked result reflects the state at the
            // time of the click: any value other than 1 means this click is a like.
            boolean liked = content.getIsTop() != 1;
            TopHandler.handleTop(content, new CallbackInterface() {
                @Override
                public void onComplete(boolean isSuccess) {
                    if (isSuccess) {
                        QuickTrackingDetailTracker.trackLikeResult(AudioDetailVerticalActivity.this, content, liked);
                        // Shown count is the content's count plus one, e.g. a count of 5 displays
                        // 6.
                        dainzan.setText((content.getTopCount() + 1) + "");
                    }
                    // The like image is redrawn from the local table whether the request succeeded
                    // or not.
                    initContentZanState();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * 暂停
     *
     * @param view
     */
    @Event(value = R.id.iv_audio_puse)
    private void onClickPuse(View view) {
        // Only a playing player is paused, but the buttons always swap, so onPause can call this
        // whether or not anything plays.
        if (isPlaying()) {
            mediaPlayer.pause();
            quickTrackingPlaybackTracker.onPaused();
        }
        ivPlaybtnCenter.setVisibility(View.VISIBLE);
        ivPlayPause.setVisibility(View.GONE);
    }


    private void initMediaPlayer() {
        // Cleared on every call, because a new source is about to be prepared.
        isPrepared = false;
        // The player is created once and reused across items; later calls only reset its state.
        if (mediaPlayer == null) {
            // 申明音频播放对象
            mediaPlayer = new MediaPlayer();
            // 设置唤醒模式
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            // 设置媒体类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // One listener object handles every player event.
            MediaPlayerListener mediaPlayerListener = new MediaPlayerListener();
            mediaPlayer.setOnPreparedListener(mediaPlayerListener);
            mediaPlayer.setOnBufferingUpdateListener(mediaPlayerListener);
            mediaPlayer.setOnCompletionListener(mediaPlayerListener);
            mediaPlayer.setOnSeekCompleteListener(mediaPlayerListener);
            mediaPlayer.setOnErrorListener(mediaPlayerListener);
            mediaPlayer.setOnInfoListener(mediaPlayerListener);
        }
    }

    /**
     * The player is created on the main thread, so these callbacks arrive there and may touch
     * views directly.
     */
    class MediaPlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // The flag is set before start so the getters and the refresh task accept the player
            // at once.
            isPrepared = true;
            mp.start();
            quickTrackingPlaybackTracker.onPlaying(context);
            // Any earlier timer is cancelled so only one refresh task exists after a re-prepare.
            if (mTimer != null) {
                mTimer.cancel();
            }
            // 定时刷新播放进度
            mTimer = new Timer("ProgressTimer");
            // Starts immediately and repeats every 500 ms on the timer's own thread.
            mTimer.schedule(new RefreshProgressTask(), 0, 500);

        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            int total = duration;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // The player state and the flag stay as they are, so a later play tap takes the start
            // path.
            quickTrackingPlaybackTracker.onTerminated();
            ivPlayPause.setVisibility(View.GONE);
            ivPlaybtnCenter.setVisibility(View.VISIBLE);
            mCurrentTime.setText(totalTime);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            isPrepared = true;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // The tracker and buttons are reset and the dialog closed; resetting the player
            // returns it to idle so the next play can set a source again.
            quickTrackingPlaybackTracker.onTerminated();
            ivPlaybtnCenter.setVisibility(View.VISIBLE);
            ivPlayPause.setVisibility(View.GONE);
            showToast("播放失败：" + what + " " + extra);
            dismiss();
            isPrepared = false;
            mp.reset();
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // A buffering stall clears the flag so the refresh task idles and the tracker records
            // a pause; the end of buffering reverses both.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    isPrepared = false;
                    quickTrackingPlaybackTracker.onPaused();
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    isPrepared = true;
                    quickTrackingPlaybackTracker.onPlaying(context);
                    break;
            }
            return false;
        }
    }

    /**
     * Order matters: the dialog opens first, the player is created if needed, reset to idle (the
     * only state that accepts a data source), given the URL and prepared asynchronously;
     * onPrepared continues from there.
     */
    private void playAudio(String streamUrl) {
        try {
            mDialog = ProgressDialog.show(context, "", "正在加载音频,请稍候 ...");
            mDialog.setCancelable(false);
            initMediaPlayer();
            resetMediaPlayer();
            mediaPlayer.setDataSource(streamUrl);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure while setting the source or preparing closes the dialog so the screen is
            // not left blocked.
            e.printStackTrace();
            dismiss();
        }
    }



    /**
     * Does nothing while no player exists yet.
     */
    public void resetMediaPlayer() {
        if (mediaPlayer != null) {
            this.mediaPlayer.reset();
        }
    }


    /**
     * Returns 0 until prepared; the refresh task uses the value as the seek bar maximum in
     * milliseconds.
     */
    public int getDuration() {
        if (isPrepared()) {
            return this.mediaPlayer.getDuration();
        }
        return 0;
    }


    public boolean isPlaying() {
        return isPrepared() && this.mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        // Both conditions are needed: a player exists only after the first play, and the flag
        // tracks whether it may be queried.
        return mediaPlayer != null && isPrepared;
    }

    /**
     * Returns 0 until prepared, which also keeps the refresh task from closing the dialog.
     */
    public int getCurrentPosition() {
        if (isPrepared()) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    private void dismiss() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * 加入历史
     * @param content
     */
    private void addHistory(Content content) {
        try {
            HistoryDao historyDao = new HistoryDao();
            historyDao.saveAudio(true, content);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in order: event bus, tracker, WebView bridge and WebView, timer, then the
        // player; a failure skips the remaining steps, but super.onDestroy still runs.
        try {
            EventBus.getDefault().unregister(this);
            quickTrackingPlaybackTracker.onTerminated();
            if (web != null) {
                web.removeJavascriptInterface("java");
                web.destroy();
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Its annotated methods are what the page's JavaScript can call; such calls arrive on a
     * WebView thread, not the main thread.
     */
    class JSBridgeInterface extends JSTool {

        private Content content;

        /**
         * Called from onPageFinished; stores the content and asks the page through invokeJs to run
         * its setBody function.
         */
        public void setContent(Content content) {
            this.content = content;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity context, WebView web) {
            super(context, web);
        }

        @JavascriptInterface
        public String getBody() {
            // Hands the page the content's root JSON.
            return this.content.getRootJson();
        }

        @JavascriptInterface
        public void onClickContentLink(String content_id, String id, String type) {
            // Links without a content id are ignored; the three strings are parsed with
            // Integer.valueOf, so non-numeric text throws.
            if (!TextUtils.isEmpty(content_id)) {
                Content content = new Content();
                content.setId(Integer.valueOf(id));
                content.setContentId(Integer.valueOf(content_id));
                content.setType(Integer.valueOf(type));
                // The opened item inherits this screen's special-content flag.
                content.setIsSpecialContent(isSpecialContent);
                OpenHandler.openContent(AudioDetailVerticalActivity.this.context, content);
            }
        }

        //图片点击监听
        @JavascriptInterface
        public void onClickImage(String images, String src, String index) {
            // The images string is treated as an array literal: brackets and quotes are stripped
            // and the rest is split on commas, e.g. ["a.jpg","b.jpg"] becomes a.jpg and b.jpg; an
            // empty string falls back to the single clicked src.
            ArrayList<String> image_array = new ArrayList<>();
            if (!TextUtils.isEmpty(images)) {
                images = images.replace("[", "");
                images = images.replace("]", "");
                images = images.replace("\"", "");
                images = images.replace("\"", "");
                String pics[] = images.split(",");
                for (int i = 0; i < pics.length; i++) {
                    image_array.add(pics[i]);
                }
            } else {
                image_array.add(src);
            }
            // index is parsed as the position in the list where the viewer opens.
            OpenHandler.openImagesActivity(AudioDetailVerticalActivity.this.context, image_array, Integer.parseInt(index));
        }

        //视频点击监听
        @JavascriptInterface
        public void onClickVideo(String url) {
            L.i(TAG, "onClickVideo " + url);
            // Opens the video player with an empty title and the URL from the page.
            OpenHandler.openVideoPlayer(AudioDetailVerticalActivity.this, "", url);
        }
    }

    /**
     * Passes title and progress events straight to the default handling.
     */
    class MyWebChromeClient extends WebChromeClient {
        /**
         * 获取title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * 获取加载进度
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    /**
     * Page loading hooks: delivering content after load, and routing links away from the WebView.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Animation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            Animation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(500);
            // Content is pushed only here, once the page and its script have loaded, and the text
            // zoom is applied to the new WebView after that.
            bridge.setContent(content);
            setTextSize();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs under the local page load inside the WebView; any other link opens in the app's
            // web screen, and returning true stops the WebView from loading it itself.
            if (url != null && url.startsWith(web_box_uri))
                view.loadUrl(url);
            else
                OpenHandler.openWeb(AudioDetailVerticalActivity.this, url);
            return true;
        }
    }

    /**
     * Runs on the timer thread: it reads the player there and posts all view changes to the UI
     * thread.
     */
    class RefreshProgressTask extends TimerTask {

        @Override
        public void run() {
            try {
                // Skips the tick while paused, buffering, unprepared or while the user drags the
                // thumb.
                if (isPlaying() && !isSeeking) {
                    final int currentPosition = getCurrentPosition();
                    // The first positive position means audio is really playing, so the loading
                    // dialog closes.
                    if (currentPosition > 0) {
                        dismiss();
                    }
                    final int duration = getDuration();
                    final String start = Utils.formatTime(currentPosition);
                    totalTime = Utils.formatTime(duration);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSeekBar.setProgress(currentPosition);
                            mCurrentTime.setText(start);
                            mTotalTime.setText(totalTime);
                            // Progress and maximum share millisecond units, so the thumb position
                            // is position divided by duration.
                            mSeekBar.setMax(duration);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires for both user drags and timer updates, so the label follows either source.
            String start = Utils.formatTime(progress);
            mCurrentTime.setText(start);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeeking = false;
            // Seeks only after the timer has set a maximum; e.g. with a maximum of 180000 and the
            // thumb at the middle, it calls seekTo(90000).
            if (seekBar.getMax() > 0 && mediaPlayer != null) {
                int progress = seekBar.getProgress();
                mediaPlayer.seekTo(progress);
            }
            ClickTracker.trackViewOnClick(seekBar);
        }
    };

    /**
     * Share results for other items are ignored by comparing the real id and content type with the
     * shared ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        if (content == null || event == null || event.getShare() == null) {
            return;
        }
        com.tj.tjshare.Share share = event.getShare();
        if (content.getRealId() != share.getContentId() || content.getContentType() != share.getContentType()) {
            return;
        }
        QuickTrackingDetailTracker.trackShareResult(this, content, share.getShareType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        quickTrackingDetailPageTracker.onResume(this);
        // The view argument is not read by the play handler.
        if (content != null && autoPlay) {
            onClickPlay(tvTitle);
        }
    }

    @Override
    public void onPause() {
        quickTrackingDetailPageTracker.onPause();
        // Leaving the screen always pauses playback; playback resumes only if autoPlay is set.
        onClickPuse(tvTitle);
        super.onPause();
    }

    @Override
    protected int getLayout() {
        // Layout resource used by the base activity for this screen.
        return R.layout.activity_audio_detail_vertical;
    }
}
