/*
 * Shows the detail of one item, loaded from BaoLiaoApi by the id in the launching intent. The
 * detail covers text, address, author, pictures, an optional video, a reply block, TopLayout data
 * and the first comments. initEventAndData binds the views, reads the intent extras and then calls
 * loadDate. The success callback of loadDate fills every section from the parsed NewBaoLiaoDetail,
 * which it keeps in newBaoLiaoDetailData. Pull-to-refresh and every onResume call loadDate again,
 * and the share dialog and publish button do nothing until one load has succeeded. Video plays
 * through the GSY player, whose shared manager is paused, resumed and released along with the
 * activity, while isPlay and isPause decide whether rotation is passed to the player.
 */
package com.tj.baoliao.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoDetialCommentAdapter;
import com.tj.baoliao.bean.MediaReplayBean;
import com.tj.baoliao.bean.NewBaoLiaoDetail;
import com.tj.baoliao.bean.ReplyPictureList;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.baoliao.view.NineGridTestLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Acts as the click listener only for the comment count label and the publish button, which
 * initView registers; every other view uses an anonymous listener.
 */
public class BaoliaoDetailActivity extends JBaseActivity implements
        ImageLoaderInterface,View.OnClickListener {
    private static final String TAG = BaoliaoDetailActivity.class.getSimpleName();
    private TextView msgText;
    private ViewGroup videoLayout, msgLayout, imageLayout;
    private LinearLayout replayLayout;
    private TextView replayTv;
    private RelativeLayout mediaReplayLayout;
    private RelativeLayout progressBarMiddle;
    private ImageView mediaIconIv;
    private TextView mediaNameTv;
    private TextView mediaReplayTv;
    private TopLayout tlTop;
    private ImageView ivUserHead;
    private TextView btn_comment_publish;
    private TextView tv_baoliao_address;
    private TextView tv_baoliao_distance;
    private TextView msg_text;
    private LinearLayout message_layout;
    private LinearLayout video_layout;
    private LinearLayout image_layout;
    private NineGridTestLayout layout_nine_grid;
    private TextView baoliao_item_time;
    private TextView baoliao_item_username;
    private ImageView baoliao_item_userphoto;
    private TextView commentTotal;
    private ImageView zanBtn;
    private TextView tv_comment;
    private LinearLayout bottom_comment;
    private ImageView iv_baoliao_video_tag;
    private LinearLayout reply_layout;
    private DialogShare dialogShare;
    private Page page = new Page();
    /**
     * Read from EXTRA_BAO_LIAO_ID in init and defaults to 0 when the extra is absent. loadDate
     * sends it to the API, so init must run before the first request.
     */
    private int baoLiaoId;
    private String baoLiaoTitle;
    /**
     * Raw distance text from the intent; init uses it only to show or hide the distance label.
     */
    private String distance;
    /**
     * Rebuilt on each successful load that has a stream URL; the latest build is the one applied
     * to gsyVideoPlayer.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    //是否播放
    private boolean isPlay;
    //是否暂停
    private boolean isPause;
    private boolean mFull = false;//判断是否全屏了
    private RecyclerView myshow_comment_list;
    private SmartRefreshLayout smartRefreshView;//下拉控件
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout ll_myshow_comment;
    private ScrollView sv_myshow_head;
    private LinearLayout ll_address;
    private TextView tv_look_more;//查看更多评论
    private RelativeLayout top_rel;
    private int screenHeight;//屏幕高度
    private LayoutInflater inflater;
    private ImageView ivImgList;
    private WrapToolbar wrapToolbar;
    /**
     * Null until the first successful load, then replaced as a whole by each later load.
     * showShareDialog, initTop and onClick check it for null before using it.
     */
    private NewBaoLiaoDetail newBaoLiaoDetailData;
    private static final String POWER_LOCK = "POWER_LOCK";
    /**
     * Created only when a loaded item has a stream URL. resolveFullBtn can only be reached from
     * the fullscreen listener attached in that same branch, and onConfigurationChanged uses it
     * only after isPlay turns true in onPrepared.
     */
    private OrientationUtils orientationUtils;
    private StandardGSYVideoPlayer gsyVideoPlayer;
    /**
     * Assigned in init, not initView, so it is null before init runs; the load callback uses it to
     * create the cover ImageView and to measure the screen width.
     */
    private Context context;

    /**
     * Intent extra keys offered to callers; of these, init reads only the id, title and distance.
     */
    public static final String EXTRA_BAO_LIAO_ID = "bao_liao_id";
    public static final String EXTRA_BAO_LIAO_TITLE = "bao_liao_title";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String DISTANCE = "distance";


    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_detail;
    }

    /**
     * Order matters here. initView binds the views that init writes to, such as the distance label
     * and the comment list. init sets baoLiaoId and context, and loadDate and its callback need
     * both.
     */
    @Override
    protected void initEventAndData() {
        initView();
        init();
        loadDate();
    }
    private void initView() {

        // The left toolbar icon closes the screen and the right one opens sharing; loadDate shows
        // or hides the right icon depending on the item's status.
        wrapToolbar = (WrapToolbar) this.findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                showShareDialog();
            }
        });

        // Load-more is disabled, so the layout offers only pull-down, which repeats the whole
        // detail request; loadDate's onFinished ends the refresh indicator.
        smartRefreshView = (SmartRefreshLayout) findViewById(R.id.smart_refresh_view);
        smartRefreshView.setEnableLoadMore(false);
        smartRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDate();
            }
        });

        // msgText and msg_text, msgLayout and message_layout, videoLayout and video_layout,
        // imageLayout and image_layout, and replayLayout and reply_layout are each bound to the
        // same view id, so both fields of a pair reach the same view.
        msgText = (TextView) this.findViewById(R.id.msg_text);
        tv_baoliao_address = (TextView) this
                .findViewById(R.id.tv_baoliao_address);
        msgLayout = (ViewGroup) this.findViewById(R.id.message_layout);
        videoLayout = (ViewGroup) this.findViewById(R.id.video_layout);
        imageLayout = (ViewGroup) this.findViewById(R.id.image_layout);
        replayLayout = (LinearLayout) this.findViewById(R.id.reply_layout);
        replayTv = (TextView) this.findViewById(R.id.reply_text);

        mediaReplayLayout = (RelativeLayout) this.findViewById(R.id.media_reply_layout);
        mediaIconIv = (ImageView) this.findViewById(R.id.media_icon);
        mediaNameTv = (TextView) this.findViewById(R.id.media_name);
        mediaReplayTv = (TextView) this.findViewById(R.id.media_reply_text);
        tlTop = (TopLayout) this.findViewById(R.id.tl_top);

        gsyVideoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        btn_comment_publish = (TextView) findViewById(R.id.btn_comment_publish);
        baoliao_item_userphoto = (ImageView) findViewById(R.id.baoliao_item_userphoto);
        baoliao_item_username = (TextView) findViewById(R.id.baoliao_item_username);

        tv_baoliao_distance = (TextView) findViewById(R.id.tv_baoliao_distance);
        msg_text = (TextView) findViewById(R.id.msg_text);
        message_layout = (LinearLayout) findViewById(R.id.message_layout);
        video_layout = (LinearLayout) findViewById(R.id.video_layout);
        image_layout = (LinearLayout) findViewById(R.id.image_layout);
        layout_nine_grid = (NineGridTestLayout) findViewById(R.id.layout_nine_grid);
        baoliao_item_time = (TextView) findViewById(R.id.baoliao_item_time);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        iv_baoliao_video_tag = (ImageView) findViewById(R.id.iv_baoliao_video_tag);
        reply_layout = (LinearLayout) findViewById(R.id.reply_layout);
        sv_myshow_head = (ScrollView) findViewById(R.id.sv_myshow_head);
        myshow_comment_list = (RecyclerView) findViewById(R.id.myshow_comment_list);
        ll_myshow_comment = (LinearLayout) findViewById(R.id.ll_myshow_comment);
        bottom_comment = (LinearLayout) findViewById(R.id.bottom_comment);
        progressBarMiddle = (RelativeLayout) findViewById(R.id.loading_layout);
        // Its visibility is set by clickZan from the comment count, and its click listener is set
        // on every successful load.
        tv_look_more = findViewById(R.id.tv_look_more);
        tv_comment.setOnClickListener(this);
        btn_comment_publish.setOnClickListener(this);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ivImgList = (ImageView) findViewById(R.id.iv_img_list);
    }

    /**
     * Returns silently before the first successful load. The dialog is built once and reused, so
     * its customMenu callback keeps the title captured at that first build. Each showDialog call
     * still passes the current title, description and share URL.
     */
    private void showShareDialog() {
        if (null == newBaoLiaoDetailData)
            return;

        String shareUrl = newBaoLiaoDetailData.getShareUrl();
        final String title = newBaoLiaoDetailData.getTitle();
        final String desc = newBaoLiaoDetailData.getDescription();
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, ShareEnum.getSimpleShareList(),
                    new ShareUtilCustomMeanCallBack() {
                        @Override
                        public void shareFailed() {

                        }

                        @Override
                        public void shareCancel() {

                        }

                        @Override
                        public void shareSuccess() {

                        }


                        @Override
                        public void customMenu(ShareEnum share_media) {
                            ShareHandler.loadAddScoreByShareContent(0, 0, title);
                        }
                    });
        }
        dialogShare.showDialog(title, desc, "", shareUrl);
    }


    /**
     * Shows the loading overlay, then requests the detail for baoLiaoId. It is called from
     * initEventAndData, from pull-to-refresh and from every onResume, and each success rebuilds
     * every section of the screen.
     */
    private void loadDate() {
        progressBarMiddle.setVisibility(View.VISIBLE);
        BaoLiaoApi.getDiscloseMaterialInfo(baoLiaoId, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                progressBarMiddle.setVisibility(View.GONE);
                BaoLiaoPaser.getResult(result);
                // Every section filled below reads from this freshly parsed object, which replaces
                // the previous detail.
                newBaoLiaoDetailData = BaoLiaoPaser.parseGetDiscloseMaterialInfo(result);
                btn_comment_publish.setVisibility(View.VISIBLE);
                // The address row is hidden when the address is null or empty.
                if (!TextUtils.isEmpty(newBaoLiaoDetailData.getAddress())) {
                    ll_address.setVisibility(View.VISIBLE);
                    tv_baoliao_address.setText(newBaoLiaoDetailData.getAddress());
                } else {
                    ll_address.setVisibility(View.GONE);
                }
                String mediaName = newBaoLiaoDetailData.getMemberNickname();
                baoliao_item_username.setText(mediaName);
                // mediaName is reused here: from this point it holds the reply text, not the
                // nickname already shown above.
                mediaName = newBaoLiaoDetailData.getReplyContent();
                MediaReplayBean selfMediaFre = newBaoLiaoDetailData.getSelfMediaFre();
                // Both reply blocks are hidden first, then at most one is shown. The media block
                // is used when the flag is true and the plain block otherwise, and either appears
                // only when the reply text is non-empty. Without selfMediaFre neither block is
                // touched.
                if (null != selfMediaFre) {
                    boolean isSelfMediaFreBoolean = selfMediaFre.isIsSelfMediaFre();
                    String logoUrl = selfMediaFre.getLogoUrl();
                    String selfMediaFreChannelName = selfMediaFre.getSelfMediaFreChannelName();

                    mediaReplayLayout.setVisibility(View.GONE);
                    replayLayout.setVisibility(View.GONE);
                    if (isSelfMediaFreBoolean) {
                        GlideUtils.loadImage(mediaIconIv,logoUrl);
                        // Concatenating with an empty string means a null name or reply shows as
                        // the text "null" instead of passing null to setText.
                        mediaNameTv.setText("" + selfMediaFreChannelName);
                        mediaReplayTv.setText("" + mediaName);
                        if (TextUtils.isEmpty(mediaName)) {
                            mediaReplayLayout.setVisibility(View.GONE);
                        } else {
                            mediaReplayLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        replayTv.setText("" + mediaName);
                        if (TextUtils.isEmpty(mediaName)) {
                            replayLayout.setVisibility(View.GONE);
                        } else {
                            replayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // 爆料状态为1时显示分享按钮
                if (newBaoLiaoDetailData.getStatus()==BaoLiaoListBean.STATUS_CHECKED) {
                    wrapToolbar.setRightIconVisibility(true);
                }else {
                    // Hiding the icon on any other status means a reload that returns a changed
                    // status also updates the toolbar.
                    wrapToolbar.setRightIconVisibility(false);
                }
                // Must run after newBaoLiaoDetailData is assigned above, because initTop reads the
                // count, title and nickname from it.
                initTop();
                int comment = newBaoLiaoDetailData.getCommentCount();
                // For example, 12 comments shows "12", while 0 or a negative count shows the label
                // 评论 instead.
                if (comment > 0) {
                    tv_comment.setText("" + comment);
                } else {
                    tv_comment.setText("评论");
                }
                baoliao_item_time.setText(newBaoLiaoDetailData.getPublishTime());
                msgText.setText(newBaoLiaoDetailData.getDescription());
                // When the list is null, clickZan is skipped, so the adapter from an earlier load
                // stays in place.
                if (newBaoLiaoDetailData.getCommentArr() != null) {
                    ArrayList<CommentArrBean> commentArrBeanArrayList = newBaoLiaoDetailData.getCommentArr();
                    clickZan(commentArrBeanArrayList, newBaoLiaoDetailData.getTitle(), newBaoLiaoDetailData.getId());
                }
                if (!TextUtils.isEmpty(newBaoLiaoDetailData.getMemberResourceUrl()))
                    GlideUtils.loadCircleImage(baoliao_item_userphoto,newBaoLiaoDetailData.getMemberResourceUrl());
                // This listener only records the click with the tracker; it opens nothing.
                tv_look_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackViewOnClick(v);
                    }
                });
                List<BLPicBean> pictureUrlList = newBaoLiaoDetailData.getPictureUrlList();
                // Only a non-empty list makes the image section visible, and nothing in this class
                // hides it again.
                if (pictureUrlList.size() > 0) {
                    layout_nine_grid.setUrlList(pictureUrlList);
                    imageLayout.setVisibility(View.VISIBLE);
                }
                BLVideoBean streamInfo = newBaoLiaoDetailData.getStreamInfo();

                // The video branch runs only with a non-empty play URL. Each pass creates a new
                // cover view, OrientationUtils and option builder, and applies them to the same
                // gsyVideoPlayer.
                if (!TextUtils.isEmpty(streamInfo.getStreamPlayUrl())) {
                    videoLayout.setVisibility(View.VISIBLE);
                    String streamPlayUrl = streamInfo.getStreamPlayUrl();
                    String samplePicUrl = streamInfo.getSamplePicUrl();
                    ImageView coverImg = new ImageView(context);
                    coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadImage(coverImg,samplePicUrl);

                    orientationUtils = new OrientationUtils(BaoliaoDetailActivity.this, gsyVideoPlayer);
                    //关闭自动旋转
                    orientationUtils.setEnable(false);

                    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                    // Touch gestures, automatic rotation, the landscape lock and caching are all
                    // switched off. Orientation changes instead come from the fullscreen button
                    // and from onConfigurationChanged.
                    gsyVideoOptionBuilder
                            .setIsTouchWiget(false)
                            .setThumbImageView(coverImg)
                            .setUrl(streamPlayUrl)
                            .setVideoTitle(newBaoLiaoDetailData.getTitle())
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(false)
                            .setLockLand(false)
                            .setPlayTag(TAG)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(false)
                            .setNeedShowWifiTip(true)
                            .setAutoFullWithSize(true)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    // isPlay is set only here and never reset, so once any video
                                    // has been prepared, onConfigurationChanged keeps forwarding
                                    // rotations whenever the screen is not paused.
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

                    //设置全屏按键功能
                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                    // Replaces the player's default fullscreen action with resolveFullBtn, which
                    // uses the orientationUtils created just above in this branch.
                    gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resolveFullBtn(gsyVideoPlayer);
                            ClickTracker.trackViewOnClick(v);
                        }
                    });
                }

                List<ReplyPictureList> replyPictureList = newBaoLiaoDetailData.getReplyPictureList();
                if (null != replyPictureList && replyPictureList.size() > 0) {
                    ReplyPictureList firstReplyPicture = replyPictureList.get(0);
                    if (null != pictureUrlList) {
                        int picHeight = firstReplyPicture.getPicHeight();
                        int picWidth = firstReplyPicture.getPicWidth();
                        ViewGroup.LayoutParams layoutParams = ivImgList.getLayoutParams();
                        // The height fits the first reply picture to the screen width minus 20dp.
                        // For example, a 1080px screen at density 3 gives 1080 - 60 = 1020, and an
                        // 800x600 picture gives 1020*600/800 = 765px. Multiplying before dividing
                        // keeps the integer result precise.
                        if (picHeight > 0 && picWidth > 0) {
                            int desiredHeight = (ViewUtils.getScreenWidth(context)-ViewUtils.dp2px(context,20.0F)) * picHeight / picWidth;
                            layoutParams.height = desiredHeight;
                        }else {
                            // A missing or zero size falls back to 16:9; with a width of 1020 that
                            // gives 1020*9/16 = 573 after integer division.
                            int desiredHeight = (ViewUtils.getScreenWidth(context)-ViewUtils.dp2px(context,20.0F)) * 9 / 16;
                            layoutParams.height = desiredHeight;
                        }
                        // The new height is written into the view's existing layout params just
                        // before the picture is loaded into it.
                        GlideUtils.loaderHanldeRoundImage(firstReplyPicture.getPicUrl(),ivImgList);
                    }
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable excption, boolean isOnCallback) {
                excption.printStackTrace();
                progressBarMiddle.setVisibility(View.GONE);
                Toast.makeText(BaoliaoDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Ends the pull-to-refresh indicator for every outcome, because error and success
                // callbacks alike are followed by this one.
                smartRefreshView.finishRefresh();
            }
        });
    }

    /**
     * Passes the id (as a string), the content type, the count, the title and the nickname to
     * TopLayout; it does nothing if no detail has loaded yet.
     */
    private void initTop() {
        if (null != newBaoLiaoDetailData) {
            Top top = new Top();
            top.setContentId(""+newBaoLiaoDetailData.getId());
            top.setContentType(TypeContent.BAOLIAO.value());
            top.setTopCount(newBaoLiaoDetailData.getTopCount());
            top.setTitle(newBaoLiaoDetailData.getTitle());
            top.setMemberName(newBaoLiaoDetailData.getMemberNickname());
            tlTop.setTopData(top);
        }
    }

    /**
     * Besides reading the intent extras, caches the screen height and inflater and sets context.
     * The distance label appears only for a non-null value other than "0km": "1.2km" is shown,
     * while "0km" or a missing extra hides it.
     */
    protected void init() {
        linearLayoutManager = new LinearLayoutManager(this);
        myshow_comment_list.setLayoutManager(linearLayoutManager);
        context = this;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        inflater = getLayoutInflater();
        baoLiaoId = getIntent().getIntExtra(EXTRA_BAO_LIAO_ID,0);
        baoLiaoTitle = getIntent().getStringExtra(EXTRA_BAO_LIAO_TITLE);
        distance = getIntent().getStringExtra(DISTANCE);
        if (null != distance && !distance.equals("0km")) {
            tv_baoliao_distance.setVisibility(View.VISIBLE);
            tv_baoliao_distance.setText(distance);
        } else {
            tv_baoliao_distance.setVisibility(View.GONE);
        }
    }

    /**
     * Installs a new comment adapter on every load. The "look more" link appears only for more
     * than three comments, so 4 comments show it and 3 hide it. Item clicks are ignored.
     */
    private void clickZan(final ArrayList<CommentArrBean> comment, final String contexTitle, final int baoliaoId) {
        BaoLiaoDetialCommentAdapter baoLiaoDetialCommentAdapter = new BaoLiaoDetialCommentAdapter(this, comment, contexTitle, baoliaoId);
        myshow_comment_list.setAdapter(baoLiaoDetialCommentAdapter);
        if (comment.size() > 3) {
            tv_look_more.setVisibility(View.VISIBLE);
        } else {
            tv_look_more.setVisibility(View.GONE);
        }
        baoLiaoDetialCommentAdapter.setOnClickItem(new BaoLiaoDetialCommentAdapter.OnClickItem() {
            @Override
            public void OnClickListion(View v, int postion) {

            }
        });
    }


    /**
     * true gives VISIBLE and false gives GONE, so a hidden view also stops taking up layout space.
     */
    private void setVisibility(View v, boolean show) {
        if (show) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The publish action needs a loaded detail. It opens the app's comment editor, with emoji
     * support, for the loaded id as BAOLIAO content. The count label opens the full comment list
     * using the id and title from the intent rather than from the loaded detail. Every click is
     * tracked, whether or not it matched.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_comment_publish && null != newBaoLiaoDetailData) {
            final String contexTitle = newBaoLiaoDetailData.getTitle();
            final int baoliaoId = newBaoLiaoDetailData.getId();
            CommentBean commentBean = new CommentBean(0, baoliaoId, TypeContent.BAOLIAO.value(), 0, 0, contexTitle, "");
            commentBean.setSupportEmo(true);
            TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext, commentBean);
        } else if (v.getId() == R.id.tv_comment) {
            JumpRout.launchBaoLiaoAllCommentActivity(mContext,baoLiaoId,baoLiaoTitle);
        }

        ClickTracker.trackViewOnClick(v);
    }

    /**
    * 静音控制
    */
    private void showSoundBtn() {
        GSYVideoManager.instance().isNeedMute();
    }
    /**
     * 全屏按键功能
     * @param standardGSYVideoPlayer
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Safe to call only after the video branch of loadDate has created orientationUtils, which
        // holds because only that branch attaches this method to the fullscreen button.
        orientationUtils.resolveByClick();
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * 横竖屏切换
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards rotation only after a video has been prepared and while the activity is not
        // paused; otherwise only the base class sees the change.
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns true when it has just closed a fullscreen player window; the press is then
        // consumed and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        // Marks the pause so that onConfigurationChanged stops forwarding rotation until onResume
        // clears the flag.
        isPause = true;
        Log.e("TAG","onPause 执行");
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        isPause = false;
        Log.e("TAG","onResume 执行");
        // Each resume also refetches the detail, so coming back from the comment or publish
        // screens redraws every section with fresh data.
        loadDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players held by the shared GSY manager once this screen is destroyed.
        GSYVideoManager.releaseAllVideos();
        Log.e("TAG","onDestroy 执行");
    }
}
