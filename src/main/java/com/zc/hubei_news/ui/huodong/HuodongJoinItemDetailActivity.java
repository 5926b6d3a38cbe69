/*
 * Shows the details of one submitted entry, fetched by the "applyFormId" extra. It shows the
 * member avatar, nickname, like count, time and title, then the entry's custom fields split into
 * images, a video player and text rows. initView must run first because it reads the intent extras
 * that initData and the like-button logic depend on. initData requests the entry through
 * Api.getApplyFormDetail, parses it into contentDetailBean and lets setContentData build the
 * views. The like button posts topApplyForm and returns the new count and list position to the
 * caller through setResult. Sharing reads contentDetailBean, and the lifecycle methods forward
 * pause, resume, back and destroy to GSYVideoManager.
 */
package com.zc.hubei_news.ui.huodong;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.tj.huodong.bean.ContentDetailBean;
import com.tj.huodong.bean.CustomeItem;
import com.tj.huodong.bean.CustomeItemFile;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ImageUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.tj.huodong.view.SampleCoverVideo;
import com.tj.tjbase.customview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class HuodongJoinItemDetailActivity extends BaseActivityByDust implements
        ImageLoaderInterface, View.OnClickListener {
    private static int RESPONSECODE_CONTENTDETAIL = 0x00004;
    private static final String TAG = HuodongJoinItemDetailActivity.class
            .getSimpleName();
    /**
     * Read with a default of 0; when it is 0, initData sends no request and the loading layout
     * stays visible.
     */
    private int applyFormId;
    private String memberId;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;

    @ViewInject(R.id.content_title)
    private TextView huodongContent_username;

    @ViewInject(R.id.huodong_content_detail_usericon)
    private RoundImageView huodong_usericon;

    @ViewInject(R.id.huodong_content_detail_date)
    private TextView huodongContent_date;

    @ViewInject(R.id.huodongContent_topcount)
    private TextView huodongContent_topcount;

    @ViewInject(R.id.huodong_content_detail_title2)
    private TextView huodongContent_title;

    @ViewInject(R.id.image_layout)
    private ViewGroup imageLayout;

    @ViewInject(R.id.message_layout)
    private ViewGroup msgLayout;

    @ViewInject(R.id.iv_dianzan)
    private ImageView iv_dianzan;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loadingLayout;

    @ViewInject(R.id.btn_reload_huodongitem_detail)
    private TextView btn_reload;

    @ViewInject(R.id.rel_empty)
    private RelativeLayout relEmpty;
    @ViewInject(R.id.huodong_share)
    private ImageView huodongshare;
    private ProgressDialog pd;
    private OrientationUtils orientationUtils;
    private boolean isPlay;
    private boolean isPause;
    /**
     * Image URLs in display order; each image view's tag is its index here, which onClick passes
     * to the image viewer.
     */
    private ArrayList<String> imglist;
    private String title;
    private String profile;
    private String activityStatus;
    boolean glag_msg2 = false;
    private boolean isMultiselect;
    /**
     * The like button appears only when this is 1 and isMultiselect is false.
     */
    private int applyCheckStatus;
    /**
     * Echoed back in the result intent after a successful like.
     */
    private int position;
    private boolean dianzan_success = false;
    /**
     * Starts at the server's getTopTimes value and goes up by one with each successful like.
     */
    private int zanCount;
    private boolean comeFromSearch = false;
    private User user;
    private Content content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    /**
     * Must run before initData: applyFormId, applyCheckStatus and isMultiselect are read only
     * here, with 0 or false when an extra is missing.
     */
    private void initView() {
        user = User.getInstance();
        Intent intent = getIntent();
        title = intent.getStringExtra("applyFormTitle");
        applyFormId = intent.getIntExtra("applyFormId", 0);
        applyCheckStatus = intent.getIntExtra("applyFormStatus", 0);
        isMultiselect = intent.getBooleanExtra("isMultiselect", false);
        comeFromSearch = intent.getBooleanExtra("comeFromSearch", false);
        position = intent.getIntExtra("position", 0);

        userHeaderText.setText("内容详细");
        userAddressAdd.setVisibility(View.GONE);
        huodongshare.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the screen to its loading state each time it runs, including when the reload button
     * calls it again.
     */
    private void initData() {
        loadingLayout.setVisibility(View.VISIBLE);
        iv_dianzan.setVisibility(View.GONE);
        relEmpty.setVisibility(View.GONE);
        btn_reload.setVisibility(View.GONE);
        if (applyFormId != 0) {
            Api.getApplyFormDetail(applyFormId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    // A null body returns silently; onFinished still hides the loading layout.
                    if (result == null)
                        return;
                    contentDetailBean = JsonParser.getHuodongJoinlistItemDetail(result);
                    setContentData();
                    // For example, status 1 opened with isMultiselect true keeps the like button
                    // hidden, and status 0 always does.
                    if (1 == applyCheckStatus
                            && !isMultiselect) {
                        iv_dianzan.setVisibility(View.VISIBLE);
                        relEmpty.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    // Only the reload button is revealed; tapping it reruns initData, which hides
                    // it again before the new request.
                    btn_reload.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after both success and error, so the loading spinner
                    // is removed either way.
                    loadingLayout.setVisibility(View.GONE);
                }
            });

        }
    }

    @Event(R.id.btn_reload_huodongitem_detail)
    private void onReloadClicked(View view) {
        initData();
    }

    private ContentDetailBean contentDetailBean;

    /**
     * Fills the header fields, then walks the custom items three times. The first pass builds
     * image and video views from type 5. The second counts the type 1–4 items. The third inflates
     * one message row for each type 1–4 item.
     */
    private void setContentData() {
        if (imageLoader != null)
            imageLoader.displayImage(contentDetailBean.getMemberProfile(),
                    huodong_usericon, optionsPhoto);
        huodongContent_username
                .setText(contentDetailBean.getMemberNickName());
        // The count is shown as its plain decimal string, e.g. 12 becomes "12".
        zanCount = contentDetailBean.getTopTimes();
        if (("" + zanCount).length() == 0) {
            huodongContent_topcount.setText(0);
        } else {
            huodongContent_topcount.setText("" + zanCount);
        }

        huodongContent_date.setText(contentDetailBean.getApplyTime());
        // 文章标题
        String artTitle = contentDetailBean.getTitle();
        // An empty title hides its view instead of leaving a blank line.
        if (!TextUtils.isEmpty(artTitle)) {
            huodongContent_title.setText(artTitle);
        } else {
            huodongContent_title.setVisibility(View.GONE);
        }
        profile = contentDetailBean.getProfile();
        imglist = new ArrayList<String>();
        // These three flags decide, at the end, which of the image, video and message sections are
        // shown.
        boolean isShowImage = false;
        boolean isShowVideo = false;
        boolean isShowMsg = false;
        //ctm 自定义项的属性
        if (contentDetailBean.getCustom().size() > 0) {
            for (CustomeItem it : contentDetailBean.getCustom()) {// 自定义项目列表
                // Only type 5 is handled in this pass; every other type is skipped here.
                switch (it.getCustomType()) {
                    case 5:// 图片和视频类型
                        // The value must be a List; elements that are not CustomeItemFile are
                        // skipped.
                        if (it.getValue() instanceof List) {
                            List tmp = (List) it.getValue();
                            for (Object t : tmp) {
                                if (t instanceof CustomeItemFile) {
                                    CustomeItemFile cif = (CustomeItemFile) t;
                                    // A file with no cover URL is treated as an image; one with a
                                    // cover URL is treated as a video.
                                    if (cif.getCoverUrl() == null) {
                                        isShowImage = true;
                                        View view = View.inflate(HuodongJoinItemDetailActivity.this,
                                                R.layout.image_item, null);
                                        ImageView image_item = (ImageView) view
                                                .findViewById(R.id.image_item);
                                        // An image row is added only for a non-empty URL, but
                                        // isShowImage was already set above even if nothing ends
                                        // up added.
                                        if (cif.getUrl() != null
                                                && cif.getUrl().length() > 0
                                                && !cif.getUrl().equals("")) {
                                            // The tag is taken before the add, so it equals the
                                            // new URL's index; e.g. the third image gets tag 2 and
                                            // imglist.get(2) is its URL.
                                            image_item.setTag(imglist.size());
                                            imglist.add(cif.getUrl());
                                            image_item.setOnClickListener(this);
                                            if (imageLoader != null)
                                                imageLoader.displayImage(cif.getUrl(),
                                                        image_item, options,
                                                        new SimpleImageLoadingListener() {
                                                            // Before the bitmap arrives, sizes the view to the
                                                            // placeholder drawable's width and height ratio.
                                                            @Override
                                                            public void onLoadingStarted(String imageUri, View view) {
                                                                // 先填充默认图片
                                                                int[] param = new int[2];
                                                                ImageUtils.getImageWidthHeightFromRes(HuodongJoinItemDetailActivity.this,
                                                                        R.drawable.common_list_item_default_img, param);
                                                                ImageUtils.setImageViewRatio(HuodongJoinItemDetailActivity.this, (ImageView) view,
                                                                        param[0], param[1]);
                                                            }

                                                            // Once loaded, resizes the view to the real bitmap's
                                                            // ratio.
                                                            @Override
                                                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                                                ImageUtils.setImageViewRatio(HuodongJoinItemDetailActivity.this, (ImageView) view,
                                                                        loadedImage);
                                                                super.onLoadingComplete(imageUri, view, loadedImage);
                                                            }

                                                            @Override
                                                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                                            }
                                                        }, new ImageLoadingProgressListener() {
                                                            @Override
                                                            public void onProgressUpdate(String s, View view, int i, int i1) {

                                                            }
                                                        });
                                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                                            // 20 pixels of bottom margin separate consecutive
                                            // images.
                                            lp.setMargins(0, 0, 0, 20);// 设置item图片之间的间隔
                                            imageLayout.addView(view, lp);

                                        }
                                    } else {// 视频放到视频域
                                        if (!TextUtils.isEmpty(cif.getUrl())) {
                                            videoLayout.setVisibility(View.VISIBLE);
                                            //封面
                                            String url = cif.getUrl();
                                            String thumb = cif.getCoverUrl();

                                            // Cover image for the player, loaded with Glide and
                                            // showing the default background while loading or on
                                            // error.
                                            ImageView imageView = new ImageView(HuodongJoinItemDetailActivity.this.context);
                                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                            RequestOptions op = new RequestOptions().centerCrop()
                                                    .placeholder(R.mipmap.common_default_bg)
                                                    .error(R.mipmap.common_default_bg)
                                                    .centerCrop()
                                                    .priority(Priority.NORMAL);
                                            Glide.with(HuodongJoinItemDetailActivity.this.context)
                                                    .load(thumb)
                                                    .apply(op)
                                                    .into(imageView);

                                            // Each video item rebuilds the same single player, so
                                            // with several video items the last one's URL and
                                            // cover remain.
                                            orientationUtils = new OrientationUtils(HuodongJoinItemDetailActivity.this, gsyVideoPlayer);
                                            //初始化不打开外部的旋转
                                            orientationUtils.setEnable(false);

                                            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                                            // Configures the player: touch gestures are off,
                                            // nothing is cached, fullscreen is locked to
                                            // landscape, and a Wi-Fi tip is shown. TAG identifies
                                            // this player to GSYVideoManager.
                                            gsyVideoOptionBuilder
                                                    .setIsTouchWiget(false)
                                                    .setThumbImageView(imageView)
                                                    .setUrl(url)
                                                    .setCacheWithPlay(false)
                                                    .setRotateViewAuto(false)
                                                    .setLockLand(true)
                                                    .setPlayTag(TAG)
                                                    .setShowFullAnimation(false)
                                                    .setNeedLockFull(true)
                                                    .setNeedShowWifiTip(true)
                                                    .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                                                    .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                                                    .setAutoFullWithSize(true)
                                                    .setVideoAllCallBack(new GSYSampleCallBack() {
                                                        @Override
                                                        public void onPrepared(String url, Object... objects) {
                                                            super.onPrepared(url, objects);
                                                            // isPlay lets onConfigurationChanged pass rotations
                                                            // to the player once a video has been prepared.
                                                            isPlay = true;
                                                            gsyVideoPlayer.isIfCurrentIsFullscreen();
                                                            showSoundBtn();
                                                        }

                                                        @Override
                                                        public void onQuitFullscreen(String url, Object... objects) {
                                                            super.onQuitFullscreen(url, objects);
                                                            // The sound icon is refreshed after every fullscreen
                                                            // switch so it matches the current mute state.
                                                            showSoundBtn();
                                                        }

                                                        @Override
                                                        public void onEnterFullscreen(String url, Object... objects) {
                                                            super.onEnterFullscreen(url, objects);
                                                            showSoundBtn();
                                                        }

                                                    }).build(gsyVideoPlayer);

                                            // Title and back button of the player are hidden
                                            // inside the inline layout.
                                            gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                                            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

                                            // The default fullscreen behaviour is replaced so
                                            // rotation happens through orientationUtils first.
                                            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    resolveFullBtn(gsyVideoPlayer);
                                                }
                                            });
                                        }
                                        // Set for every file with a cover URL, even when its URL
                                        // was empty and no player was configured.
                                        isShowVideo = true;
                                    }
                                }
                            }
                        }
                        break;
                }
            }
            // Counts the text items (types 1–4); any count above zero makes the message section
            // visible.
            int len = 0;
            for (int i = 0; i < contentDetailBean.getCustom().size(); i++) {
                switch (contentDetailBean.getCustom().get(i).getCustomType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        len++;
                        break;
                }
            }
            if (len > 0) {
                isShowMsg = true;
            }

            for (int i = 0; i < contentDetailBean.getCustom().size(); i++) {
                CustomeItem it = contentDetailBean.getCustom().get(i);
                switch (it.getCustomType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (glag_msg2)
                            msgLayout.removeAllViews();
                        if (msgLayout == null || msgLayout.getChildCount() != len) {
                            glag_msg2 = false;
                        } else {
                            glag_msg2 = true;
                        }

                        View view = View.inflate(HuodongJoinItemDetailActivity.this,
                                R.layout.message_item, null);
                        TextView huodong_content_msg_title = (TextView) view
                                .findViewById(R.id.huodong_content_msg_title);
                        huodong_content_msg_title.getPaint().setFakeBoldText(true);
                        TextView huodong_content_msg_desc = (TextView) view
                                .findViewById(R.id.huodong_content_msg_desc);
                        huodong_content_msg_title.setText(it.getDisplayName() + ":");
                        // The value is either a String or a List; a null value leaves the
                        // description at its layout default.
                        Object obj = it.getValue();
                        if (obj != null) {
                            if (obj instanceof List) {
                                List l = (List) obj;
                                String str = "";
                                for (Object o : l) {
                                    // Items are prepended, so the order is reversed; e.g. ["a",
                                    // "b"] gives "b\na\n".
                                    str = (String) o + "\n" + str;
                                }
                                huodong_content_msg_desc.setText(str);
                            } else {
                                huodong_content_msg_desc.setText((String) obj);
                            }
                        }
                        // Execution falls through to default, which only breaks.
                        msgLayout.addView(view);
                    default:
                        break;
                }
            }
        }
        // Sections with nothing built are set to GONE, so they take no space.
        setVisibility(imageLayout, isShowImage);
        setVisibility(videoLayout, isShowVideo);
        setVisibility(msgLayout, isShowMsg);
    }

    /**
     * Shown only when a type 5 file with a cover URL sets its visibility while the entry is being
     * built.
     */
    @ViewInject(R.id.video_layout)
    private ViewGroup videoLayout;
    //播放器
    @ViewInject(R.id.video_player)
    private SampleCoverVideo gsyVideoPlayer;
    @ViewInject(R.id.video_image_personphoto)
    private ImageView personphoto;
    /**
     * Rebuilt for each video item and applied to gsyVideoPlayer.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private boolean mFull = false;

    //异步加载处理--初始化视频封面
    private void initPersonPhoto() {
        imageLoader.displayImage(profile, personphoto, options,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // 先填充默认图片
                        int[] param = new int[2];
                        ImageUtils
                                .getImageWidthHeightFromRes(
                                        HuodongJoinItemDetailActivity.this,
                                        R.drawable.common_list_item_default_img,
                                        param);
                        ImageUtils.setImageViewRatio(
                                HuodongJoinItemDetailActivity.this,
                                (ImageView) view, param[0], param[1]);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        ImageUtils.setImageViewRatio(
                                HuodongJoinItemDetailActivity.this,
                                (ImageView) view, loadedImage);
                        super.onLoadingComplete(imageUri, view, loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String s, View view, int i, int i1) {

                    }
                });
    }

    private void setVisibility(View view, boolean isShow) {
        if (isShow)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    /**
     * Handles the back, like and share icons, told apart by view id.
     */
    @Event({R.id.userHeaderBackIcon, R.id.iv_dianzan, R.id.huodong_share})
    private void onIconClicked(View view) {
        switch (view.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.iv_dianzan:// 点赞
                // When openUserVoteZan returns false, no like request is sent.
                if (!OpenHandler.openUserVoteZan(context)) {
                    return;
                }
                // Sends the like for this form with the current user's id.
                Api.topApplyForm(applyFormId, user.getUserId(), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The reply carries "suc" and "message"; only suc 1 counts as success,
                            // and otherwise the message is shown as a toast.
                            int suc = jsonObject.getInt("suc");
                            String message = jsonObject.getString("message");
                            if (1 == suc) {
                                showToast("点赞成功");
                                dianzan_success = true;
                                // Pre-increment makes the shown and returned counts match; e.g. 5
                                // becomes 6 in both places.
                                huodongContent_topcount.setText("" + (++zanCount));
                                Intent intent = new Intent();
                                intent.putExtra("dianzan_success", dianzan_success);
                                intent.putExtra("zanCount", zanCount);
                                intent.putExtra("position", position);
                                // Each later successful like overwrites this result with the newer
                                // count.
                                setResult(RESULT_OK, intent);
                            } else {
                                showToast(message);
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed is only logged; network errors and
                            // cancellations are ignored.
                            e.printStackTrace();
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

                break;
            case R.id.huodong_share:
                // Before the detail has loaded, tapping share does nothing.
                if (contentDetailBean == null) {
                    break;
                }
                // Share content uses the profile as its image, plus the entry's share URL and
                // title.
                content = new Content();
                content.setImgUrl(contentDetailBean.getProfile());
                content.setShareUrl(contentDetailBean.getShareUrl());
                content.setTitle(contentDetailBean.getTitle());
                OpenHandler.openShareDialog(this, content, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the player is in window fullscreen, back only leaves fullscreen and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        // isPause stops rotations from reaching the player while the activity is in the
        // background.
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
        // Releases every player after the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_huodongjoinitem_detail;
    }

    @Override
    public void onClick(View view) {
        // Only image views get this listener, and their tag is the Integer index set in
        // setContentData.
        int i = (int) view.getTag();
        OpenHandler.openImagesActivity(HuodongJoinItemDetailActivity.this, imglist, i);
    }

    private void showSoundBtn() {
        // The icon shows the mute state reported by GSYVideoManager.
        if (GSYVideoManager.instance().isNeedMute()) {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.video_play_no_sound);
        } else {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.live_blue_btn_voicce);
        }
    }

    /**
     * Rotates the screen through orientationUtils, then opens window fullscreen with the action
     * bar and status bar hidden.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        orientationUtils.resolveByClick();

        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

}
