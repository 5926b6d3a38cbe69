/*
 * Shows the detail page of one submitted tip-off, identified by the integer extra read in init(),
 * and lets the user like, comment on and share it. loadDate() fetches the record as JSON, parses
 * it into newBaoLiaoDetailData, mirrors it into the shared Content object via
 * parseBaoLiao2Content(), and then fills the header, status label, media area, like bar and
 * comment fragment from those two fields. Pull-to-refresh calls loadDate() again and overwrites
 * the same views and fields. Click handlers return early until a load has succeeded. init() must
 * run before the first load, because it sets the id, context and refresh listener that loadDate()
 * relies on.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.baoliao.topic.Topic;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.ui.baoliao.adapter.PhotoAdapter;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.ui.baoliao.bean.SharedPreferencesHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.ComZanStateCallback;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.topic.helper.TopicHelper;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.UserIdentityUtil;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewTouGaoDetailActivity extends BaseActivityByDust {
    /**
     * 报料id
     */
    public static final String EXTRA_BID = "BID";

    /**
     * 是否为我的报料，true 时显示审核状态
     */
    public static final String EXTRA_IS_MINE = "IS_MINE";

    /**
     * Intent key for the int passed to BuryingPointHelper for view, share and like tracking, and
     * used as the content id when opening the comment list.
     */
    public static final String EXTRA_CONTENT_ID = "CONTENT_ID";

    /**
     * Intent key for a tracking request id, passed alongside contentId to every BuryingPointHelper
     * call and to the comment publisher.
     */
    public static final String EXTRA_REQUEST_ID = "REQUEST_ID";

    /**
     * log tag
     */
    private static final String TAG = NewTouGaoDetailActivity.class.getSimpleName();

    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * 省电锁
     */
    private static final String POWER_LOCK = "POWER_LOCK";

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;

    @ViewInject(R.id.bottom_comment)
    private LinearLayout bottom_comment;

    @ViewInject(R.id.baoliao_back_btn)
    private ImageView backBtn;

    @ViewInject(R.id.baoliao_share_btn)
    private ImageView shareBtn;

    @ViewInject(R.id.comment_number)
    private TextView commentTotal;

    @ViewInject(R.id.btn_zan)
    private ImageView zanBtn;

    @ViewInject(R.id.zan_number)
    private TextView zanNumber;

    @ViewInject(R.id.reply_layout)
    private ViewGroup replayLayout;

    @ViewInject(R.id.reply_text)
    private TextView replayText;

    @ViewInject(R.id.mybaoliao_type)
    private TextView typeView;

    @ViewInject(R.id.baoliao_item_title)
    public TextView titleView;

    @ViewInject(R.id.baoliao_item_content)
    public TextView contentView;

    private OrientationUtils orientationUtils;

    /**
     * 图片单次点击事件，统一处理
     */
    public View.OnClickListener onImageItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracker.trackViewOnClick(v);
        }
    };
    /**
     * sharedPreference工具
     */
    private SharedPreferencesHelper sph;

    @ViewInject(R.id.baoliao_item_time)
    public TextView time;

    @ViewInject(R.id.baoliao_item_username)
    public TextView Uname;

    @ViewInject(R.id.baoliao_item_userphoto)
    public ImageView photo;

    @ViewInject(R.id.line_address)
    private LinearLayout llAddress;

    @ViewInject(R.id.tv_baoliao_address)
    public TextView tvBaoLiaoAddress;

    @ViewInject(R.id.baoliao_item_identity)
    public TextView userIdentity;

    @ViewInject(R.id.smart_refresh_layout)
    private SmartRefreshLayout smartRefreshLayout;

    @ViewInject(R.id.vvp_single_video)
    public VodVideoPlayer gsyVideoPlayer;

    /**
     * Parsed record from the last successful load; stays null until then, and the share and
     * comment handlers test it before acting. A refresh that returns no data leaves the previous
     * value in place.
     */
    private NewBaoLiaoDetail.DataBean newBaoLiaoDetailData;

    /**
     * Record id taken from EXTRA_BID in init(); it is 0 when the extra is missing and is sent
     * unchanged to Api.getDiscloseMaterialInfo.
     */
    private int baoLiaoId;

    /**
     * When true, the status label under the title is shown; when false, typeView is hidden
     * regardless of status.
     */
    private boolean isMine;

    private Context context;

    /**
     * Rebuilt on every configSingVideo() call, so each refresh reapplies the URL, thumbnail and
     * play position to the same player view.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    private JImageView imageView;

    private int imagePosition;

    private LayoutInflater inflater;

    /**
     * Stays -1 until getFeedbackGroupId() parses a value. A value of 0 or more makes
     * ShareItem.getSimpleShareList receive true in both share paths.
     */
    private int feedbackGroupId = -1;

    @ViewInject(R.id.iv_study_user)
    public ImageView ivUserLevel;

    @ViewInject(R.id.rl_single_video)
    public RelativeLayout rlSingleVideo;

    @ViewInject(R.id.iv_single_img)
    private ImageView ivSingleImg;

    @ViewInject(R.id.fl_img_video_container)
    private FrameLayout flImgVideoContainer;

    private int contentId;

    private String requestId;

    /**
     * Content view of the record, created once by parseBaoLiao2Content() and updated on each load;
     * the like bar, comment fragment and feedback lookup all read from it.
     */
    private Content content;

    @Override
    protected int getLayout() {
        return R.layout.activity_tougao_detail_new;
    }

    @Override
    protected void initEventAndData() {
        // Rotation-driven fullscreen is switched off, so the player only goes fullscreen through
        // the button handler set in configSingVideo().
        orientationUtils = new OrientationUtils(this, gsyVideoPlayer);
        orientationUtils.setEnable(false);
        // init() reads contentId and requestId from the intent, so it must come before the
        // view-tracking call that uses them.
        init();
        BuryingPointHelper.view(contentId, requestId);
        loadDate();
    }

    /**
     * Fetches the record by baoLiaoId and rebuilds the whole page from the response; it runs once
     * at start and again on each pull-to-refresh.
     */
    private void loadDate() {
        Api.getDiscloseMaterialInfo(baoLiaoId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The refresh spinner is stopped first in onSuccess, onError and onCancelled, so
                // it never stays visible whatever the outcome.
                smartRefreshLayout.finishRefresh();
                NewBaoLiaoDetail baoLiaoDetail = JsonParser.parseGetDiscloseMaterialInfo(result);
                newBaoLiaoDetailData = baoLiaoDetail.getData();
                // An empty data payload ends here without touching the views, so a failed refresh
                // keeps whatever was shown before.
                if (newBaoLiaoDetailData == null) {
                    return;
                }
                // This must run before initZanState() and the isAllowComment() check just below,
                // because both read the content field that it creates.
                parseBaoLiao2Content();
                String contentCreationTime = newBaoLiaoDetailData.getContentCreationTime();
                // Play-count report: the time argument is the creation time, or the publish time
                // when the creation time is empty. Content type 16 is the same type used by the
                // share and comment handlers.
                BaseApi.clickPlayCount(context, newBaoLiaoDetailData.getChannelId(),
                        newBaoLiaoDetailData.getChannelName(), StringUtil.isEmpty(contentCreationTime) ?
                                newBaoLiaoDetailData.getPublishTime() : contentCreationTime, newBaoLiaoDetailData.getId(), newBaoLiaoDetailData.getTitle(), 16,
                        newBaoLiaoDetailData.getEditor(), newBaoLiaoDetailData.getEditorId(), null);
                initZanState();
                if (content.isAllowComment()) {
                    btn_comment_publish.setVisibility(View.VISIBLE);
                } else {
                    btn_comment_publish.setVisibility(View.INVISIBLE);
                }

                String replyContent = newBaoLiaoDetailData.getReplyContent();

                if (TextUtils.isEmpty(replyContent)) {
                    replayLayout.setVisibility(View.GONE);
                } else {
                    replayText.setText(replyContent);
                    replayLayout.setVisibility(View.VISIBLE);
                }

                Resources res = getResources();

                // Visibility is decided by isMine first; the final else branch below can still
                // hide the label when the status matches none of the known values.
                typeView.setVisibility(isMine ? View.VISIBLE : View.GONE);
                // 取稿状态
                if (CollectionUtils.isNotEmpty(newBaoLiaoDetailData.getReceiveList())) {

                    typeView.setText("已取稿");
                    typeView.setTextColor(res.getColor(R.color.mbl_audit_suceed));
                    // 审核状态
                } else if (newBaoLiaoDetailData.getStatus() == BaoLiaoListBean.STATUS_NOT_CHECK) {
                    typeView.setText("未审核");
                    typeView.setTextColor(res.getColor(R.color.mbl_audit_not));

                } else if (newBaoLiaoDetailData.getStatus() == BaoLiaoListBean.STATUS_CHECKED) {
                    typeView.setText("审核通过");
                    typeView.setTextColor(res.getColor(R.color.mbl_audit_suceed));

                } else if (newBaoLiaoDetailData.getStatus() == BaoLiaoListBean.STATUS_FAILD_CHECK) {
                    typeView.setText("审核未通过");
                    typeView.setTextColor(res.getColor(R.color.mbl_audit_fail));

                } else if (newBaoLiaoDetailData.getStatus() == BaoLiaoListBean.STATUS_CANCEL_CHECKED) {
                    typeView.setText("取消已通过审核");
                    typeView.setTextColor(res.getColor(R.color.mbl_audit_fail));

                } else {
                    // 其他
                    typeView.setVisibility(View.GONE);
                }
                // The bottom comment bar is hidden after every successful load, whatever the
                // comment permission is.
                bottom_comment.setVisibility(View.GONE);
                titleView.setText(newBaoLiaoDetailData.getContentTitle());

                // Topics in the description become clickable spans that open the topic page; the
                // clicks only register because init() set LinkMovementMethod on contentView.
                contentView.setText(TopicHelper.showTextWithTopic(newBaoLiaoDetailData.getDescription(), newBaoLiaoDetailData.getAssTopicList(), new TopicHelper.OnTopicClickListener() {
                    @Override
                    public void onTopicClick(Topic topic) {
                        OpenHandler.openTopicDetail(context, topic.getId());
                    }
                }));

                final String memberNickname = newBaoLiaoDetailData.getMemberNickname();
                Uname.setText(memberNickname);
                // The display time prefers the publish time and falls back to the creation time,
                // which is the reverse of the order used for the play-count report above.
                time.setText(TextUtils.isEmpty(newBaoLiaoDetailData.getPublishTime()) ? newBaoLiaoDetailData.getContentCreationTime() : newBaoLiaoDetailData.getPublishTime());
                // Position 0 is passed through to the video player's play position when the media
                // turns out to be a single video.
                configImgAndVideo(newBaoLiaoDetailData, 0);
                GlideUtils.loaderHead(NewTouGaoDetailActivity.this, newBaoLiaoDetailData.getMemberResourceUrl(), photo);

                final String address = newBaoLiaoDetailData.getAddress();

                if (!TextUtils.isEmpty(address)) {
                    llAddress.setVisibility(View.VISIBLE);
                    tvBaoLiaoAddress.setText(address);
                } else {
                    llAddress.setVisibility(View.GONE);
                }

                IdentityInfoBean identityInfo = newBaoLiaoDetailData.getIdentityInfo();

                UserIdentityUtil.setUserIdentity(NewTouGaoDetailActivity.this, identityInfo, ivUserLevel, false);

                // The identity text is shown only when the info object exists and its
                // identification is non-empty; otherwise it is hidden and cleared, so a refresh
                // cannot leave stale text behind.
                if (identityInfo != null && !TextUtils.isEmpty(identityInfo.getIdentification())) {
                    userIdentity.setVisibility(View.VISIBLE);
                    userIdentity.setText(identityInfo.getIdentification());
                } else {
                    userIdentity.setVisibility(View.GONE);
                    userIdentity.setText("");
                }

                int status = newBaoLiaoDetailData.getStatus();
                // Only status 1 gets a comment fragment. replace() swaps out any fragment from an
                // earlier load, and commitAllowingStateLoss lets the commit proceed even when the
                // network callback arrives after the activity state was saved.
                if (status == 1) {//审核通过才加载评论
                    HtmlCommentFragment commentFragment = HtmlCommentFragment.newInstance(content, false);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, commentFragment).commitAllowingStateLoss();
                    // The feedback group is looked up only for status 1, which is also the only
                    // status for which the share button proceeds.
                    getFeedbackGroupId();
                }else {
                    // When a refresh brings a status other than 1, any comment fragment left from
                    // an earlier load is removed.
                    Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragmentById != null) {
                        getSupportFragmentManager().beginTransaction().remove(fragmentById).commitAllowingStateLoss();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 分享的图片
     *
     * @return
     */
    private String getShareImg(List<String> newsImg) {
        String shareImg = "";
        if (newsImg != null && !newsImg.isEmpty()) {
            shareImg = newsImg.get(0);
        }
        return shareImg;
    }

    /**
     * 分享的图片
     *
     * @return
     */
    private String getShareImg(NewBaoLiaoDetail.DataBean newBaoLiaoDetailData) {
        // Pictures take priority for the share image. Only when there are none, and a stream
        // exists with its info present, is a thumbnail URL derived from the stream URL; otherwise
        // the result is an empty string.
        if (newBaoLiaoDetailData == null) {
            return "";
        }
        String shareImg = "";
        List<String> pictureUrlList = newBaoLiaoDetailData.getPictureUrlList();
        if (pictureUrlList != null && !pictureUrlList.isEmpty()) {
            shareImg = pictureUrlList.get(0);
        } else {
            NewBaoLiaoDetail.DataBean.StreamInfoBean streamInfo = newBaoLiaoDetailData.getStreamInfo();
            if (newBaoLiaoDetailData.isIsExistStream() && streamInfo != null) {
                shareImg = GlideUtils.getImgWithBaoliao(streamInfo.getStreamPlayUrl());
            }
        }
        return shareImg;
    }

    /**
     * 配置图片和视频
     *
     * @param dataBean
     */
    private List<PictureBean> configImgAndVideo(NewBaoLiaoDetail.DataBean dataBean, int position) {
        List<PictureBean> showPictureList = new ArrayList<>();
        List<String> pictureUrlList = dataBean.getPictureUrlList();
        int picSize = pictureUrlList == null ? 0 : pictureUrlList.size();
        boolean isExistStream = dataBean.isIsExistStream();
        // With no pictures and no stream the whole media container is hidden, and the empty list
        // is returned before any view is configured.
        if (picSize == 0 && !dataBean.isIsExistStream()) {
            flImgVideoContainer.setVisibility(View.GONE);
            return showPictureList;
        }

        if (picSize > 0) {
            for (String url : pictureUrlList) {
                PictureBean pictureBean = new PictureBean();
                pictureBean.setType(1);
                pictureBean.setPicUrl(url);
                showPictureList.add(pictureBean);
            }
        }

        if (isExistStream) {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setPicUrl(dataBean.getStreamInfo().getStreamPlayUrl());
            pictureBean.setType(2);
            showPictureList.add(pictureBean);
        }
        flImgVideoContainer.setVisibility(View.VISIBLE);
        // Single-item path. The grid is hidden and its adapter cleared, so a refresh that drops
        // from several items to one does not leave the old grid bound.
        if (showPictureList.size() == 1) {
            PictureBean pictureBean = showPictureList.get(0);
            String picUrl = pictureBean.getPicUrl();
            if (pictureBean.getType() == 2) {
                mRecyclerView.setVisibility(View.GONE);
                mRecyclerView.setAdapter(null);
                ivSingleImg.setVisibility(View.GONE);
                rlSingleVideo.setVisibility(View.VISIBLE);
                configSingVideo(picUrl, position);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                mRecyclerView.setAdapter(null);
                rlSingleVideo.setVisibility(View.GONE);
                // The image view stays hidden until Glide reports the drawable's size, so it only
                // appears once its box has been sized to the right aspect.
                ivSingleImg.setVisibility(View.GONE);
                Glide.with(this).load(picUrl)
                        .thumbnail(0.1f).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Width over height picks the box. If it is above 1 (landscape), the width
                        // is dp_250 and the height 3/4 of it; for example, 400px becomes 400x300.
                        // Otherwise the width is dp_245 and the height 4/3 of it; for example,
                        // 300px becomes 300x400.
                        float discussType = 1.0f * resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                        if (discussType > 1) {
                            ViewGroup.LayoutParams layoutParams = ivSingleImg.getLayoutParams();
                            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_250);
                            // Integer arithmetic truncates; for example, a width of 301 gives a
                            // height of 225.
                            layoutParams.height = layoutParams.width * 3 / 4;
                            ivSingleImg.setLayoutParams(layoutParams);
                            ivSingleImg.setVisibility(View.VISIBLE);
                            GlideUtils.loaderImageWithBaoliao(NewTouGaoDetailActivity.this, picUrl, ivSingleImg);
                        } else {
                            ViewGroup.LayoutParams layoutParams = ivSingleImg.getLayoutParams();
                            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_245);
                            layoutParams.height = (int) (layoutParams.width * 4.0f / 3.0f);
                            ivSingleImg.setLayoutParams(layoutParams);
                            ivSingleImg.setVisibility(View.VISIBLE);
                            GlideUtils.loaderImageWithBaoliao(NewTouGaoDetailActivity.this, picUrl, ivSingleImg);
                        }
                    }
                });
                // Tapping the single image opens the viewer with a one-element list at index 0.
                ivSingleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(picUrl);
                        OpenHandler.openImagesActivity(NewTouGaoDetailActivity.this, list, 0);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            }
            return showPictureList;
        }
        // Grid path for two or more items; both single-item views are hidden so only the grid
        // shows.
        mRecyclerView.setVisibility(View.VISIBLE);
        rlSingleVideo.setVisibility(View.GONE);
        ivSingleImg.setVisibility(View.GONE);
        // The viewer list keeps only image URLs, so a video item never appears in the image
        // gallery.
        final ArrayList<String> imagList = getImagList(showPictureList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        PhotoAdapter adapter = new PhotoAdapter(this, showPictureList, showPictureList.size());
        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The grid position indexes showPictureList. Because images come before the single
                // video, an image's position is also its index in imagList; for example, with 3
                // pictures and a video, tapping position 2 opens imagList index 2.
                PictureBean pictureBean = showPictureList.get(position);
                if (pictureBean.getType() == 2) {
                    OpenHandler.openVideoPlayer(NewTouGaoDetailActivity.this, "", pictureBean.getPicUrl(), true);
                    return;
                }
                OpenHandler.openImagesActivity(NewTouGaoDetailActivity.this, imagList, position);
            }
        });
        return showPictureList;
    }


    /**
     * Configures the inline player for a single video. The thumbnail is a new JImageView loaded
     * through the tip-off image helper from the video URL itself, and the options are applied with
     * build() onto the injected gsyVideoPlayer.
     */
    private void configSingVideo(String url, int position) {
        imageView = new JImageView(this);
        GlideUtils.loaderImageWithBaoliao(this, url, imageView);
        String name = "";

        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle(name)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setNeedShowWifiTip(true)
                .setPlayPosition(position)
                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                .setAutoFullWithSize(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        gsyVideoPlayer.isIfCurrentIsFullscreen();
                    }


                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }
                }).build(gsyVideoPlayer);
        // The inline player's title and back button are hidden; the page's own back button and
        // onBackPressed handle leaving.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // The default fullscreen handler is replaced with resolveFullBtn, which goes straight to
        // landscape fullscreen.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
                ClickTracker.trackViewOnClick(v);
            }
        });
        gsyVideoPlayer.getCurrentPlayer();
        gsyVideoPlayer.setNeedShowWifiTip(false);
        // The centre start button plays at once when Utils.isCanMobileNetPlay allows it. Otherwise
        // a confirm dialog is shown: confirming starts playback and stores the allow-play flag in
        // ConfigKeep, while cancelling does nothing.
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isCanMobileNetPlay(NewTouGaoDetailActivity.this)){
                    gsyVideoPlayer.startPlayLogic();
                }else {
                    DialogUtils.showConfirmDialog(NewTouGaoDetailActivity.this,"温馨提示","当前为非WIFI状态，继续观看会使用您的移动流量","继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int position) {
                            if (gsyVideoPlayer != null) gsyVideoPlayer.startPlayLogic();
                            ConfigKeep.setAllowPlay(true);
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * configImgAndVideo 将图片url 转换为图片列表
     *
     * @param imageList
     * @return
     */
    private ArrayList<String> getImagList(List<PictureBean> imageList) {
        ArrayList<String> imag = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            PictureBean pictureBean = imageList.get(i);
            if (pictureBean.getType() != 2) {
                imag.add(pictureBean.getPicUrl());
            }
        }
        return imag;
    }


    /**
     * Inflates one keyword chip, centres its text, applies the theme colour, pads it 8dp at start
     * and end and 4dp at top and bottom, and gives it wrap-content FlexboxLayout params.
     */
    private void crateLable(String txt) {
        View keywordItem = LayoutInflater.from(context).inflate(R.layout.baoliao_detail_keyword_item, null);
        TextView keyword = keywordItem.findViewById(R.id.baoliao_keyword_item_txt);
        keyword.setGravity(Gravity.CENTER);
        keyword.setText(txt);
        ViewUtils.setColorToCurrentTheme(keyword);
        int top = com.zc.hubei_news.utils.Utils.dip2px(this, 4);
        int startAndEnd = com.zc.hubei_news.utils.Utils.dip2px(this, 8);
        ViewCompat.setPaddingRelative(keyword, startAndEnd, top, startAndEnd, top);
        keywordItem.setLayoutParams(new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Reads the intent extras and wires pull-to-refresh. Loading more is disabled, so the page
     * only ever reloads the same single record.
     */
    protected void init() {
        //使话题链接可点击
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // context is used by the network callbacks, the share dialog and the like handler, so it
        // has to be set before loadDate() runs.
        context = this;
        ViewUtils.setDrawableThemeColor(this, commentTotal, 2, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        sph = new SharedPreferencesHelper(this, "font");

        inflater = getLayoutInflater();
        baoLiaoId = getIntent().getIntExtra(EXTRA_BID, 0);
        isMine = getIntent().getBooleanExtra(EXTRA_IS_MINE, false);

        contentId = getIntent().getIntExtra(EXTRA_CONTENT_ID, 0);
        // requestId is null when the extra is absent, and that null is passed on to the tracking
        // and comment calls.
        requestId = getIntent().getStringExtra(EXTRA_REQUEST_ID);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadDate();
            }
        });
    }


    /**
     * Maps true to VISIBLE and false to GONE, never INVISIBLE.
     */
    private void setVisibility(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * xUtils routes both header buttons here. Back closes the page; share proceeds only after a
     * load and only for status 1, and otherwise shows a toast.
     */
    @Event(type = View.OnClickListener.class,
            value = {
                    R.id.baoliao_back_btn,
                    R.id.baoliao_share_btn,
            }
    )
    private void onClick(View view) {
        if (view == backBtn) {
            finish();
        } else if (view == shareBtn) {
            if (newBaoLiaoDetailData == null) {
                return;
            }
            int status =newBaoLiaoDetailData.getStatus();
            if (status != 1) {
                ToastUtils.showToast("未审核的报料不允许分享");
                return;
            }
            BuryingPointHelper.share(contentId, requestId);
            NewBaoLiaoShare newBaoLiaoShare = new NewBaoLiaoShare();
            newBaoLiaoShare.setId(newBaoLiaoDetailData.getId());
            // The share object carries only the record id and content type 16; its title is fixed
            // while its subtitle and image come from the record.
            newBaoLiaoShare.setContentType(16);
            newBaoLiaoShare.setShareUrl(newBaoLiaoDetailData.getShareUrl());
            newBaoLiaoShare.setShareTitle("报料");
            String description = newBaoLiaoDetailData.getDescription();
            String introduction = newBaoLiaoDetailData.getIntroduction();
            // The subtitle uses the description, falling back to the introduction when the
            // description is empty; parseBaoLiao2Content applies the same rule.
            newBaoLiaoShare.setShareSubTitle(StringUtil.isEmpty(description) ? introduction : description);
            newBaoLiaoShare.setShareImg(getShareImg(newBaoLiaoDetailData));
            OpenHandler.openShareDialog(context, newBaoLiaoShare, ShareItem.getSimpleShareList(feedbackGroupId >= 0));
        }
    }

    /**
     * Wires the like button and count through TopHandler using a Top built from content. In the
     * callback the count is hidden at zero, and only a change from not-liked to liked records the
     * like and posts a refresh event on the "mine_baoliao_list" bus key.
     */
    private void initZanState() {
        if (content == null) return;
        Top top = content.toTop();
        TopHandler.easyTop(context, top, zanBtn, zanNumber, new ComZanStateCallback() {
            @Override
            public void onComplete(boolean oldZan, boolean newZan, int newZanCount) {
                zanNumber.setVisibility(newZanCount > 0 ? View.VISIBLE : View.GONE);
                if (!oldZan && newZan) {
                    BuryingPointHelper.like(contentId, requestId);
                    // 点赞成功后，刷新我的报料列表状态
                    LiveEventBus.get("mine_baoliao_list").post("刷新我的报料列表");
                }
            }
        });
    }

    /**
     * 发布评论
     *
     * @param view
     */
    @Event(value = R.id.btn_comment_publish)
    private void onClickPublishComment(View view) {
        if (content == null || newBaoLiaoDetailData == null) return;

        Content content = new Content();
        content.setContentType(16);
        content.setId(newBaoLiaoDetailData.getId());
        OpenHandler.openCommentPublish(context, content, false, requestId);
    }

    /**
     * 评论列表
     *
     * @param view
     */
    @Event(value = {R.id.icon_comment, R.id.comment_number})
    private void comment_icon(View view) {
        if (content == null || newBaoLiaoDetailData == null) return;
        Content content = new Content();
        content.setContentType(16);
        content.setContentId(contentId);
        content.setId(newBaoLiaoDetailData.getId());
        content.setTitle(newBaoLiaoDetailData.getTitle());
        content.setIsAllowComment(true);

        OpenHandler.openCommentActivity(context, content);
    }

    /**
     * Enters window fullscreen directly on button press, since orientation-driven switching was
     * disabled in initEventAndData.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }


    /**
     * When the video is fullscreen, the first back press only returns it to the inline view; a
     * second back press leaves the page.
     */
    @Override
    public void onBackPressed() {

        //先返回正常状态
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(this);
            return;
        }
        super.onBackPressed();
    }

    /**
     * GSYVideoManager holds the playing video, so pause and resume are forwarded to it along with
     * the activity's lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * Releases the orientation listener and every video held by GSYVideoManager, so playback does
     * not outlive the page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Asks the server for the feedback group of this content, using its real id and type. A
     * missing key stores -1; a parse exception or a failed request leaves the previous value.
     */
    private void getFeedbackGroupId() {//获取反馈组id
        if (content == null) {
            return;
        }

        Api.getFeedbackGroupId(content.getRealId(), content.getContentType(), new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JsonParser.filterData(result);
                    feedbackGroupId = jsonObject.optInt("feedbackGroupId", -1);
                } catch (Exception e) {
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            }

            @Override
            public void onFinished() {
            }

        });

    }


    /**
     * Opens the share dialog for the content field; when the report entry is chosen, the report
     * page opens for the same content.
     */
    private void openShareDialog() {
        if (content == null) return;
        OpenHandler.openShareDialog(this, content,
                ShareItem.getSimpleShareList(feedbackGroupId >= 0)).setOnShareTypeClickListener(new OnShareTypeClickListener() {
            @Override
            public boolean onShareTypeClick(int id) {
                // 举报
                if (id == ShareType.TYPE_REPORT) {
                    OpenHandler.openReportActivity(NewTouGaoDetailActivity.this, content);
                }
                return false;
            }
        });
    }

    /**
     * Copies the record into content. The type, like type and comment permission are set only when
     * the object is first created, while the id, times, counts, share URL, title, subtitle and
     * image are overwritten on every load. Null data sets content to null.
     */
    private void parseBaoLiao2Content() {
        if (newBaoLiaoDetailData == null) {
            content = null;
            return;
        }
        if (content == null) {
            content = new Content();
            content.setContentType(Content.Type.BAO_LIAO.value());
            content.setLikeType("12");
            content.setIsAllowComment(true);
        }
        content.setId(newBaoLiaoDetailData.getId());
        content.setContentCreationTime(newBaoLiaoDetailData.getContentCreationTime());
        content.setPublishTime(newBaoLiaoDetailData.getPublishTime());
        content.setCommentCount(newBaoLiaoDetailData.getCommentCount());
        content.setTopCount(newBaoLiaoDetailData.getTopCount());
        content.setContentType(Content.Type.BAO_LIAO.value());
        content.setShareUrl(newBaoLiaoDetailData.getShareUrl());
        content.setTitle("报料");
        String description = newBaoLiaoDetailData.getDescription();
        String introduction = newBaoLiaoDetailData.getIntroduction();
        content.setSubtitle(StringUtil.isEmpty(description) ? introduction : description);
        content.setImgUrl(getShareImg(newBaoLiaoDetailData));
    }

    /**
     * List adapter that shows keyword strings; getView inflates a fresh keyword item for each
     * position, themes its text and sets it to the string at that position.
     */
    class KeyWordsGridAdapter extends BaseAdapter {
        private List<String> keywordList;

        public KeyWordsGridAdapter(ArrayList<String> keywordList) {
            this.keywordList = keywordList;
        }

        @Override
        public int getCount() {
            return keywordList.size();
        }

        @Override
        public Object getItem(int position) {
            return keywordList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.baoliao_detail_keyword_item, null);
            TextView keyword = view.findViewById(R.id.baoliao_keyword_item_txt);
            ViewUtils.setColorToCurrentTheme(keyword);
            keyword.setText((String) getItem(position));
            return view;
        }
    }
}
