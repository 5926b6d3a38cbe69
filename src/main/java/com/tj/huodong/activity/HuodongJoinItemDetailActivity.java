/*
 * Shows one submitted entry of an activity form. initEventAndData first binds the views and reads
 * the entry id and flags from the launching intent, then fetches the entry detail, parses it into
 * a ContentDetailBean and builds the page from it. The entry's custom fields drive three sections:
 * image files become tappable images, files with a cover URL configure the single video player,
 * and text-like fields become label and value rows. Liking calls the server and hands the new
 * count back to the caller through setResult, while sharing opens a dialog that reads the loaded
 * bean. Video playback follows the activity lifecycle through GSYVideoManager and the isPlay and
 * isPause flags.
 */
package com.tj.huodong.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.huodong.bean.ContentDetailBean;
import com.tj.huodong.bean.CustomeItem;
import com.tj.huodong.bean.CustomeItemFile;
import com.tj.huodong.http.HuoDongApi;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.utils.ImageUtils;
import com.tj.huodong.view.SampleCoverVideo;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundImageView;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

public class HuodongJoinItemDetailActivity extends JBaseActivity implements View.OnClickListener {

    private static int RESPONSECODE_CONTENTDETAIL = 4;


    private TextView userAddressAdd;
    private ImageView iv_dianzan;
    private TextView huodongContent_topcount;
    private ProgressDialog pd;
    private TextView huodongContent_date;
    private String profile;
    private TextView huodongContent_title;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * URLs of the displayed images in display order; each image view's tag is its index in this
     * list, and the whole list goes to the image viewer when an image is tapped.
     */
    private ArrayList<String> imglist;
    private TextView btn_reload;
    private RelativeLayout loadingLayout;
    private RoundImageView huodong_usericon;
    private ImageView personphoto;
    private SampleCoverVideo gsyVideoPlayer;
    private TextView huodongContent_username;

    private ViewGroup imageLayout, msgLayout, videoLayout;
    private TextView userHeaderText;
    /**
     * Keeps its value across repeated setContentData calls; the message loop both reads and
     * rewrites it.
     */
    boolean glag_msg2 = false;
    private String memberId;
    /**
     * Created only when a video file is configured; the fullscreen button and
     * onConfigurationChanged both use it.
     */
    private OrientationUtils orientationUtils;
    private ContentDetailBean contentDetailBean;
    private User user;
    /**
     * Set in the player's onPrepared callback; together with isPause it decides whether
     * configuration changes are forwarded to the player.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * Starts from the server's like count, is incremented locally after each successful like and
     * is returned to the caller in the result intent.
     */
    private int zanCount;
    private boolean dianzan_success = false;
    private int applyFormId;
    private String title;
    private RelativeLayout relEmpty;
    private String activityStatus;
    private DialogShare dialogShare;
    private int applyCheckStatus;
    private boolean comeFromSearch = false;
    private boolean isMultiselect = false;
    /**
     * List position given by the caller; it is echoed back unchanged in the like result so the
     * caller can find the row.
     */
    private int position;

    private ImageView huodongshare;
    private static final String TAG = HuodongJoinItemDetailActivity.class.getSimpleName();
    private boolean mFull = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodongjoinitem_detail;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }


    private void initView() {
        initViews();
        user = User.getInstance();


        // Missing extras fall back to 0 or false; an applyFormId of 0 makes initData send no
        // request at all.
        Intent intent = getIntent();
        title = intent.getStringExtra("applyFormTitle");
        applyFormId = intent.getIntExtra("applyFormId", 0);
        applyCheckStatus = intent.getIntExtra("applyFormStatus", 0);//报名状态
        isMultiselect = intent.getBooleanExtra("isMultiselect", false);//多选
        comeFromSearch = intent.getBooleanExtra("comeFromSearch", false);
        position = intent.getIntExtra("position", 0);

        userHeaderText.setText("内容详细");
        userAddressAdd.setVisibility(View.GONE);
        huodongshare.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (JTextView) findViewById(R.id.userAddressAdd);
        huodongshare = (ImageView) findViewById(R.id.huodong_share);
        huodongshare.setOnClickListener(this);
        btn_reload = (JTextView) findViewById(R.id.btn_reload_huodongitem_detail);
        btn_reload.setOnClickListener(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        huodong_usericon = (RoundImageView) findViewById(R.id.huodong_content_detail_usericon);
        huodongContent_username = (JTextView) findViewById(R.id.content_title);
        huodongContent_date = (JTextView) findViewById(R.id.huodong_content_detail_date);
        huodongContent_topcount = (JTextView) findViewById(R.id.huodongContent_topcount);
        huodongContent_title = (JTextView) findViewById(R.id.huodong_content_detail_title2);

        videoLayout = (LinearLayout) findViewById(R.id.video_layout);
        gsyVideoPlayer = (SampleCoverVideo) findViewById(R.id.video_player);
        personphoto = (ImageView) findViewById(R.id.video_image_personphoto);
        imageLayout = (LinearLayout) findViewById(R.id.image_layout);
        msgLayout = (LinearLayout) findViewById(R.id.message_layout);
        relEmpty = (RelativeLayout) findViewById(R.id.rel_empty);
        iv_dianzan = (ImageView) findViewById(R.id.iv_dianzan);
        iv_dianzan.setOnClickListener(this);

    }

    /**
     * Also serves as the reload button's handler, so it first resets the page to its loading state
     * and hides the like button, the empty layout and the reload button.
     */
    private void initData() {
        //内容详情
        loadingLayout.setVisibility(View.VISIBLE);
        iv_dianzan.setVisibility(View.GONE);
        relEmpty.setVisibility(View.GONE);

        btn_reload.setVisibility(View.GONE);
        // When the id is 0 nothing is requested, so no callback runs and the loading layout made
        // visible above stays shown.
        if (applyFormId != 0)
            HuoDongApi.getApplyFormDetail(applyFormId, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onSuccess(String s) {
                    // A null body leaves the page unfilled; onFinished still hides the loading
                    // layout afterwards.
                    if (s == null) {
                        return;
                    }
                    // 解析
                    contentDetailBean = HuodongPaser.getHuodongJoinlistItemDetail(s);
                    setContentData();

                    // The like button and the rel_empty layout appear only for entries with status
                    // 1 opened outside multiselect mode; in every other case they stay hidden from
                    // the reset in initData.
                    if (1 == applyCheckStatus && !isMultiselect) {
                        iv_dianzan.setVisibility(View.VISIBLE);
                        relEmpty.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Only a failure reveals the reload button, and pressing it runs initData
                    // again.
                    btn_reload.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinished() {
                    // xUtils calls this after success, error or cancel, so the loading layout is
                    // hidden on every outcome.
                    loadingLayout.setVisibility(View.GONE);
                }
            });
    }

    private void setContentData() {

        GlideUtils.loadImage(huodong_usericon, contentDetailBean.getMemberProfile(), "optionsPhoto");
        huodongContent_username.setText(contentDetailBean.getMemberNickName());
        zanCount = contentDetailBean.getTopTimes();
        // The text of an int is never empty, so the else branch always runs and shows the number,
        // e.g. 7 is shown as "7".
        if (("" + zanCount).length() == 0) {
            huodongContent_topcount.setText(0);
        } else {
            huodongContent_topcount.setText("" + zanCount);
        }
        huodongContent_date.setText(contentDetailBean.getApplyTime());

        String contentTitle = contentDetailBean.getTitle();
        if (!TextUtils.isEmpty(contentTitle)) {
            huodongContent_title.setText(contentTitle);
        } else {
            huodongContent_title.setVisibility(View.GONE);
        }

        profile = contentDetailBean.getProfile();

        imglist = new ArrayList<String>();
        boolean glag_video = false;
        boolean glag_image = false;//判断是否有图片

        boolean glag_msg = false;//判断是否有文字消息
        int len_msg = 0;


        // The first pass looks only at type-5 entries; the text-type entries are handled by the
        // two loops further down.
        if (contentDetailBean.getCustom().size() > 0) {
            for (CustomeItem item : contentDetailBean.getCustom()) {
                if (item.getCustomType() == 5) { // 文件类型
                    Object bd = item.getValue();
                    // Only a List value is read, and within it only CustomeItemFile elements; any
                    // other shape is skipped without notice.
                    if (bd instanceof List) {
                        List blist = (List) bd;
                        for (Object o : blist) {
                            if (o instanceof CustomeItemFile) {
                                final CustomeItemFile file = (CustomeItemFile) o;
                                if (file.getCoverUrl() == null) { // 表明是图片
                                    // The flag is set before the URL check, so an image entry with
                                    // an empty URL still makes the image section visible.
                                    glag_image = true;
                                    View view = View.inflate(this, R.layout.image_item, null);
                                    final ImageView iv = (ImageView) view.findViewById(R.id.image_item);
                                    if (file.getUrl() != null && file.getUrl().length() > 0 && !file.getUrl().equals("")) {
                                        // The tag is set before the add, so it equals the URL's
                                        // index: the first image gets tag 0, the second tag 1, and
                                        // tapping the second opens the viewer at "1".
                                        iv.setTag(imglist.size());
                                        imglist.add(file.getUrl());
                                        iv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                int index = (int) v.getTag();
                                                TJAppProviderImplWrap.getInstance().handleImagesActivity(mContext, imglist, index + "");
                                                ClickTracker.trackViewOnClick(v);
                                            }
                                        });
                                        // When the global loader is null the view is still added
                                        // below, but no image is loaded into it.
                                        if (ImageLoaderInterface.imageLoader != null)
                                            ImageLoaderInterface.imageLoader.displayImage(file.getUrl(), iv,
                                                    ImageLoaderInterface.options, new SimpleImageLoadingListener() {
                                                        @Override
                                                        public void onLoadingStarted(String imageUri, View view) {
                                                            //没有宽和高，我们重新设置他的宽和高
                                                            int[] ints = new int[2];
                                                            ImageUtils.getImageWidthHeightFromRes(HuodongJoinItemDetailActivity.this,
                                                                    R.drawable.tjbase_item_default_img, ints);
                                                            ImageUtils.setImageViewRatio(HuodongJoinItemDetailActivity.this, (ImageView) view, ints[0], ints[1]);
                                                        }

                                                        @Override
                                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                                        }

                                                        @Override
                                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                                            //重新设置它的宽和高
                                                            ImageUtils.setImageViewRatio(HuodongJoinItemDetailActivity.this, (ImageView) view, loadedImage);
                                                            super.onLoadingComplete(imageUri, view, loadedImage);
                                                        }
                                                    },
                                                    new ImageLoadingProgressListener() {
                                                        @Override
                                                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                                                        }
                                                    });
                                        // Images stack vertically with a 20 px bottom margin
                                        // between them.
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        lp.setMargins(0, 0, 0, 20);
                                        imageLayout.addView(view, lp);
                                    }
                                } else { // 表明是视频
                                    // A file with a cover but an empty URL configures nothing, yet
                                    // glag_video is still set below, so the video section is
                                    // shown.
                                    if (!TextUtils.isEmpty(file.getUrl())) {
                                        videoLayout.setVisibility(View.VISIBLE);
                                        String url = file.getUrl();
                                        String urlphoro = file.getCoverUrl();

                                        // The thumbnail is loaded with Glide from the cover URL
                                        // and falls back to the default background both as
                                        // placeholder and on error.
                                        ImageView imageView = new ImageView(mContext);
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        RequestOptions options = new RequestOptions().centerCrop()
                                                .placeholder(R.mipmap.tjbase_default_bg)
                                                .error(R.mipmap.tjbase_default_bg).centerCrop().priority(Priority.NORMAL);
                                        Glide.with(mContext).load(urlphoro).apply(options).into(imageView);

                                        //外部辅助的旋转，帮助全屏
                                        orientationUtils = new OrientationUtils(this, gsyVideoPlayer);
                                        //初始化不打开外部的旋转
                                        orientationUtils.setEnable(false);
                                        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                                        // Touch gestures, caching and automatic rotation are off,
                                        // the Wi-Fi tip is on, and fullscreen follows the video
                                        // size; the play tag is this class's TAG.
                                        gsyVideoOptionBuilder.setIsTouchWiget(false)
                                                .setThumbImageView(imageView)
                                                .setUrl(url)
                                                .setCacheWithPlay(false)
                                                .setRotateViewAuto(false)
                                                .setLockLand(false)
                                                .setPlayTag(TAG)
                                                .setShowFullAnimation(false)
                                                .setNeedLockFull(false)
                                                .setNeedShowWifiTip(true)
                                                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                                                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                                                .setAutoFullWithSize(true)
                                                .setVideoAllCallBack(new GSYSampleCallBack() {
                                                    @Override
                                                    public void onPrepared(String url, Object... objects) {
                                                        super.onPrepared(url, objects);
                                                        // From here on onConfigurationChanged forwards
                                                        // rotation changes to the player, as long as the
                                                        // activity is not paused.
                                                        isPlay = true;
                                                        gsyVideoPlayer.isIfCurrentIsFullscreen();
                                                        showSoundBtn();
                                                    }

                                                    @Override
                                                    public void onQuitFullscreen(String url, Object... objects) {
                                                        super.onQuitFullscreen(url, objects);
                                                        showSoundBtn();
                                                    }

                                                    @Override
                                                    public void onEnterFullscreen(String url, Object... objects) {
                                                        super.onEnterFullscreen(url, objects);
                                                        showSoundBtn();
                                                    }
                                                }).build(gsyVideoPlayer);
                                        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                                        //设置返回键
                                        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                                        //设置全屏按键功能
                                        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                resolveFullBtn(gsyVideoPlayer);
                                                ClickTracker.trackViewOnClick(v);
                                            }
                                        });
                                    }
                                    glag_video = true; // 表明有video

                                }
                            }
                        }
                    }
                }
            }
            // 统计文本消息类型(1-4)的条数
            for (int i = 0; i < contentDetailBean.getCustom().size(); i++) {
                int customType = contentDetailBean.getCustom().get(i).getCustomType();
                if (customType == 1 || customType == 2 || customType == 3 || customType == 4) {
                    len_msg++;
                }
            }
            glag_msg = len_msg > 0;
            for (int i = 0; i < contentDetailBean.getCustom().size(); i++) {
                CustomeItem item = contentDetailBean.getCustom().get(i);

                if (item.getCustomType() == 1 || item.getCustomType() == 2 || item.getCustomType() == 3 || item.getCustomType() == 4) {
                    // glag_msg2 records whether, before the previous row was added, the layout
                    // already held exactly len_msg rows; when it did, the layout is emptied before
                    // this row is added.
                    if (glag_msg2) {
                        msgLayout.removeAllViews();//切换页面时判断，每次请求都需要再清空之前的数据
                    }
                    if (msgLayout != null && msgLayout.getChildCount() == len_msg) {
                        glag_msg2 = true;
                    } else {
                        glag_msg2 = false;
                    }
                    View view = View.inflate(this, R.layout.message_item, null);
                    TextView text = (TextView) view.findViewById(R.id.huodong_content_msg_title);
                    text.getPaint().setFakeBoldText(true);
                    TextView text2 = (TextView) view.findViewById(R.id.huodong_content_msg_desc);
                    text.setText(item.getDisplayName() + ":");
                    Object object = item.getValue();
                    if (object != null) {
                        if (object instanceof List) {
                            // List<String> 多选按钮
                            Iterator it = ((List) object).iterator();// 获取迭代器

                            // Each element is put in front of the text built so far, so the order
                            // is reversed with a trailing newline: ["A", "B"] becomes "B\nA\n".
                            String content = "";
                            while (it.hasNext()) {
                                content = (String) it.next() + "\n" + content;
                            }
                            text2.setText(content);
                        } else {
                            // Any value that is not a List is cast to String.
                            String s = (String) object;
                            text2.setText(s);
                        }
                    }
                    msgLayout.addView(view);
                }

            }
        }


        //  设置显示隐藏
        setVisibility(imageLayout, glag_image);
        setVisibility(videoLayout, glag_video);
        setVisibility(msgLayout, glag_msg);

    }

    private void setVisibility(View view, boolean isVisibi) {
        if (isVisibi) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed a window-fullscreen player; in that case
        // the back press is used up and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video manager, and isPause stops onConfigurationChanged from
        // forwarding until onResume clears it.
        GSYVideoManager.onPause();
        isPause = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases every player the global manager holds once this screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.userHeaderBackIcon) {
            finish();
        } else if (v.getId() == R.id.btn_reload_huodongitem_detail) {
            initData();
        } else if (v.getId() == R.id.iv_dianzan) { // 点赞事件
            // Liking needs a login: without one the login screen opens and the click is tracked
            // here, and the early return keeps the tracking call at the end from running a second
            // time.
            if (!User.isAlreadyLogined()) {
                TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // The like request carries the entry id and the current user's id; error, cancel and
            // finish are ignored, so a failed request shows nothing.
            HuoDongApi.topApplyForm(applyFormId, user.getUserId(), new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The reply must carry suc and message; a JSONException is only printed,
                        // with no toast and no count change.
                        int suc = jsonObject.getInt("suc");
                        String message = jsonObject.getString("message");
                        if (suc == 1) {
                            ToastUtils.showToast("点赞成功");
                            dianzan_success = true;
                            // Pre-increment, so a count of 7 becomes 8 before it is both shown and
                            // put into the result.
                            huodongContent_topcount.setText("" + ++zanCount);
                            Intent intent = new Intent();
                            intent.putExtra("dianzan_success", dianzan_success);
                            intent.putExtra("zanCount", zanCount);
                            intent.putExtra("position", position);
                            // The result carries the success flag, the new count and the caller's
                            // position with RESULT_OK; each later like overwrites it with the
                            // newer count.
                            setResult(RESULT_OK, intent);
                        } else {
                            ToastUtils.showToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else if (v.getId() == R.id.huodong_share) {
            showShareDialog();
        }
        // Every click path except the not-logged-in like reaches this single tracking call.
        ClickTracker.trackViewOnClick(v);
    }


    /**
     * The sound icon mirrors the global manager's mute flag; it is refreshed on prepare and on
     * entering or leaving fullscreen so the active player view's button matches.
     */
    private void showSoundBtn() {
        if (GSYVideoManager.instance().isNeedMute()) {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.video_play_no_sound);
        } else {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.live_blue_btn_voicce);
        }

    }


    /**
     * The orientation helper is updated before the window fullscreen starts; both bar flags passed
     * are true.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        orientationUtils.resolveByClick();
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isPlay only becomes true after a video was prepared, which needs orientationUtils to
        // exist, and isPause keeps changes from reaching the player while the activity is paused.
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(HuodongJoinItemDetailActivity.this, newConfig, orientationUtils, true, true);
        }

    }

    private void showShareDialog() {
        Log.e(TAG, "Dialog");
        // The dialog is built once and reused; its callbacks read contentDetailBean when a menu is
        // tapped, not when the dialog is built.
        if (dialogShare == null) {
            dialogShare = new DialogShare(HuodongJoinItemDetailActivity.this,
                    ShareEnum.getSimpleShareList(true),
                    new ShareUtilCustomMeanCallBack() {

                        @Override
                        public void customMenu(ShareEnum shareEnum) {
                            //新闻卡片menu点击会回调此方法
                            if (shareEnum == ShareEnum.NEWS_CARD) {
                                String shareUrl = TJAppProviderImplWrap.getInstance().handleShareUrl(
                                        contentDetailBean.getId(), 1, contentDetailBean.getShareUrl());
                                ShareCardBean shareCardBean = new ShareCardBean(contentDetailBean.getTitle(), "", contentDetailBean.getApplyTime(), contentDetailBean.getProfile(), shareUrl);
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, shareCardBean);
                            } else {//其他menu点击会回调此方法
                                ShareHandler.loadAddScoreByShareContent(0, contentDetailBean.getId(), contentDetailBean.getTitle());
                            }
                        }

                        @Override
                        public void shareSuccess() {
                            //分享成功后会回调此方法
                            ToastTools.showToast(mContext, "分享成功");
                        }

                        @Override
                        public void shareFailed() {
                            //分享失败后会回调此方法
                            ToastTools.showToast(mContext, "分享失败");
                        }

                        @Override
                        public void shareCancel() {
                            //分享取消后会回调此方法
                            ToastTools.showToast(mContext, "分享取消");
                        }
                    });
        }
        // Sharing does nothing until the detail has loaded; the dialog may already exist at this
        // point but is not shown.
        if (contentDetailBean == null) {
            return;
        }
        setEnableAdvertisement(false);
        // Shows the dialog with the entry title, an empty second argument, the profile text and
        // the share URL.
        dialogShare.showDialog(contentDetailBean.getTitle(), "", contentDetailBean.getProfile(), contentDetailBean.getShareUrl());
    }
}
