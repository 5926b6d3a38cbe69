/*
 * Shows the detail page of one report (baoliao), fetched by the id passed in the intent.
 * initEventAndData reads the extras through init, sends a view event, then calls loadDate, whose
 * success callback fills the header, topic-linked text, audit label, reply, address, identity and
 * image/video area, and mirrors the data into the shared Content object. That Content drives the
 * like state, comment actions, comment fragment, share dialog and the QianChuan timing events, and
 * most handlers return early while it is null. Pull-to-refresh reruns loadDate. Lifecycle
 * callbacks pause, resume and release the GSY video manager and stamp in/out times for the
 * analytics events.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.content.Context;
import android.content.Intent;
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

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.baoliao.adapter.PhotoAdapter;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.ui.baoliao.bean.SharedPreferencesHelper;
import com.zc.hubei_news.ui.baoliao.helper.BLTopHandler;
import com.zc.hubei_news.ui.baoliao.helper.BLZanStateCallback;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.topic.helper.TopicHelper;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.UserIdentityUtil;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.videoview.QianChuanVideoCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewBaoliaoDetailActivity extends BaseActivityByDust {
    /**
     * Intent extra keys read in init; BID is the id sent to Api.getDiscloseMaterialInfo and
     * defaults to 0 when absent, as does CONTENT_ID.
     */
    public static final String EXTRA_BID = "BID";
    public static final String EXTRA_IS_MINE = "IS_MINE";
    public static final String EXTRA_CONTENT_ID = "CONTENT_ID";
    public static final String EXTRA_REQUEST_ID = "REQUEST_ID";
    private static final String POWER_LOCK = "POWER_LOCK";
    /**
     * Passed to the video builder as the play tag, so the GSY manager can tell this page's player
     * apart from players elsewhere.
     */
    private static final String TAG = NewBaoliaoDetailActivity.class.getSimpleName();
    /**
     * Only set at its declaration, so contentDetailOut always receives true here.
     */
    private boolean isScrollBottom = true;
    /**
     * Thumbnail view for the single-video player; configSingVideo replaces it with a new instance
     * on every call.
     */
    private JImageView imageView;
    /**
     * Only reports the tapped view to ClickTracker; it opens nothing.
     */
    public View.OnClickListener onImageItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClickTracker.trackViewOnClick(v);
        }
    };

    /**
     * Set in init from getLayoutInflater(); KeyWordsGridAdapter.getView reads it, so the adapter
     * must not build rows before init has run.
     */
    private LayoutInflater inflater;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.baoliao_back_btn)
    private ImageView backBtn;

    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    /**
     * Assigned this in init and used as the Context for API, OpenHandler and full-screen calls.
     */
    private Context context;

    @ViewInject(R.id.reply_layout)
    private ViewGroup replayLayout;

    @ViewInject(R.id.reply_text)
    private TextView replayText;

    @ViewInject(R.id.bottom_comment)
    private LinearLayout bottom_comment;
    @ViewInject(R.id.baoliao_item_username)
    public TextView Uname;
    @ViewInject(R.id.baoliao_item_time)
    public TextView time;
    @ViewInject(R.id.baoliao_item_title)
    public TextView title;
    @ViewInject(R.id.baoliao_item_userphoto)
    public ImageView photo;
    @ViewInject(R.id.line_address)
    private LinearLayout llAddress;
    @ViewInject(R.id.tv_baoliao_address)
    public TextView tvBaoLiaoAddress;
    //头衔
    @ViewInject(R.id.iv_study_user)
    public ImageView ivUserLevel;
    @ViewInject(R.id.baoliao_item_identity)
    public TextView userIdentity;

    @ViewInject(R.id.rl_single_video)
    public RelativeLayout rlSingleVideo;
    @ViewInject(R.id.vvp_single_video)
    public VodVideoPlayer gsyVideoPlayer;
    /**
     * 显示单张图片
     */
    @ViewInject(R.id.iv_single_img)
    private ImageView ivSingleImg;
    /**
     * Created in init over the preferences store named "font".
     */
    private SharedPreferencesHelper sph;
    @ViewInject(R.id.comment_number)
    private TextView commentTotal;
    /**
     * Latest detail from the server: null until the first successful load, and reset to null when
     * a later response carries no data.
     */
    private NewBaoLiaoDetail.DataBean newBaoLiaoDetailData;

    @ViewInject(R.id.smart_refresh_layout)
    private SmartRefreshLayout smartRefreshLayout;

    @ViewInject(R.id.baoliao_share_btn)
    private ImageView shareBtn;

    @ViewInject(R.id.btn_zan)
    private ImageView zanBtn;

    @ViewInject(R.id.zan_number)
    private TextView zanNumber;

    @ViewInject(R.id.mybaoliao_type)
    private TextView typeView;

    /**
     * Values copied from the intent extras in init; contentId and requestId are passed to every
     * BuryingPointHelper call and to the comment screens.
     */
    private int baoLiaoId;
    private boolean isMine;
    private int contentId;// 被评论内容的id。
    private String requestId;
    /**
     * Built by parseBaoLiao2Content and then reused across refreshes; a null value gates the like
     * state, comment handlers, feedback lookup and the lifecycle analytics calls.
     */
    private Content content;
    /**
     * 用来保存屏幕高度
     */
    private int screenHeight;

    private int imagePosition;

    @ViewInject(R.id.fl_img_video_container)
    private FrameLayout flImgVideoContainer;
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * startTime/endTime bracket one loadDate round trip; inTime/outTime bracket a visit between
     * onResume and onStop. onStop zeroes startTime and endTime, so an "in" event sent from a later
     * onResume reports a 0 ms load.
     */
    private long inTime, outTime, startTime, endTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_baoliao_detail_new;
    }

    /**
     * The orientation helper is created disabled, so the screen only rotates through
     * resolveByClick and backToProtVideo in the fullscreen callbacks. init has to run before the
     * view event because it sets contentId and requestId; otherwise the event would carry 0 and
     * null.
     */
    @Override
    protected void initEventAndData() {
        orientationUtils = new OrientationUtils(this, gsyVideoPlayer);
        orientationUtils.setEnable(false);
        init();
        //呼叫埋点接口
        BuryingPointHelper.view(contentId, requestId);

        loadDate();
    }

    /**
     * "in" reports the load duration endTime - startTime; any other value reports the stay outTime
     * - inTime plus isScrollBottom. Both send epoch seconds: with inTime = 10000 and outTime =
     * 70000 the out event sends 60000 ms, 10 and 70. Callers must make sure content is non-null,
     * because every branch dereferences it.
     */
    private void QianChuanFun(String type) {
        if (type.equals("in")) {
            QianChuanBPHelper.contentDetailIn("",
                    content.getMemberNickname(),
                    content.getContentId(),
                    content.getSource(),
                    Content.Type.BAO_LIAO.value(),
                    endTime-startTime,
                    content.getChannelName(),
                    0,
                    content.getTitle(),
                    content.getShareUrl(),
                    content.getChannelId(),
                    startTime / 1000,
                    endTime / 1000,
                    "否",
                    "标准");
        } else {
            QianChuanBPHelper.contentDetailOut("",
                    content.getMemberNickname(),
                    content.getContentId(),
                    content.getSource(),
                    Content.Type.BAO_LIAO.value(),
                    outTime - inTime,
                    isScrollBottom,
                    content.getChannelName(),
                    0,
                    content.getTitle(),
                    content.getShareUrl(),
                    content.getChannelId(),
                    inTime / 1000,
                    outTime / 1000,
                    "否",
                    "标准");
        }
    }

    /**
     * Fetches the detail by baoLiaoId and renders it; both the first load and each pull-to-refresh
     * go through here.
     */
    private void loadDate() {
        startTime = System.currentTimeMillis();
        Api.getDiscloseMaterialInfo(baoLiaoId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Every outcome stops the refresh spinner first, including the no-data return
                // below, so a pull never stays stuck.
                smartRefreshLayout.finishRefresh();
                NewBaoLiaoDetail baoLiaoDetail = JsonParser.parseGetDiscloseMaterialInfo(s);
                newBaoLiaoDetailData = baoLiaoDetail.getData();
                // Empty data leaves the previous UI and content untouched and sends no "in" event.
                if (newBaoLiaoDetailData == null) {
                    return;
                }
                // Must run before initZanState and content.isAllowComment below, because on the
                // first load content is still null until this call.
                parseBaoLiao2Content();
                String editTime = newBaoLiaoDetailData.getContentCreationTime();
                // Prefers the creation time and falls back to the publish time when it is empty;
                // 16 is the same content type used by the share and comment calls.
                BaseApi.clickPlayCount(context, newBaoLiaoDetailData.getChannelId(), newBaoLiaoDetailData.getChannelName(), StringUtil.isEmpty(editTime) ? newBaoLiaoDetailData.getPublishTime() : editTime, newBaoLiaoDetailData.getId()
                        , newBaoLiaoDetailData.getTitle(), 16, newBaoLiaoDetailData.getEditor(), newBaoLiaoDetailData.getEditorId(), null);//调用统计接口


                initZanState();

                // The allow-comment flag is set to true when parseBaoLiao2Content first creates
                // content, and nothing here changes it afterwards.
                if (content.isAllowComment()) {
                    btn_comment_publish.setVisibility(View.VISIBLE);
                } else {
                    btn_comment_publish.setVisibility(View.INVISIBLE);
                }


                // The reply block appears only when reply text exists; an empty or null reply
                // hides the whole layout.
                String replay_content = newBaoLiaoDetailData.getReplyContent();
                if (TextUtils.isEmpty(replay_content)) {
                    replayLayout.setVisibility(View.GONE);
                } else {
                    replayText.setText(replay_content);
                    replayLayout.setVisibility(View.VISIBLE);
                }


                Resources resource = getResources();
                // The audit label is shown only to the owner, but the final else hides it for any
                // status not matched below, even when isMine is true.
                setVisibility(typeView, isMine);
                if (newBaoLiaoDetailData.getStatus() == BaoLiaoListBean.STATUS_NOT_CHECK) {
                    typeView.setText("未审核");
                    typeView.setTextColor(resource.getColor(R.color.mbl_audit_not));

                } else if (newBaoLiaoDetailData.getStatus() == BaoLiaoListBean.STATUS_CHECKED) {
                    typeView.setText("审核通过");
                    typeView.setTextColor(resource.getColor(R.color.mbl_audit_suceed));

                } else if (newBaoLiaoDetailData.getStatus() == BaoLiaoListBean.STATUS_FAILD_CHECK) {
                    typeView.setText("审核未通过");
                    typeView.setTextColor(resource.getColor(R.color.mbl_audit_fail));

                } else if (newBaoLiaoDetailData.getStatus() == BaoLiaoListBean.STATUS_CANCEL_CHECKED){
                    typeView.setText("取消已通过审核");
                    typeView.setTextColor(resource.getColor(R.color.mbl_audit_fail));
                } else {
                    typeView.setVisibility(View.GONE);
                }
                // The bottom comment bar appears only for approved reports, which matches the
                // comment-fragment branch further down.
                setVisibility(bottom_comment, newBaoLiaoDetailData.getStatus() == BaoLiaoListBean.STATUS_CHECKED);
                // The topic spans are clickable only because init set LinkMovementMethod on this
                // TextView; each tap opens that topic's detail.
                title.setText(TopicHelper.showTextWithTopic(newBaoLiaoDetailData.getDescription(), newBaoLiaoDetailData.getAssTopicList(), new TopicHelper.OnTopicClickListener() {
                    @Override
                    public void onTopicClick(Topic topic) {
                        OpenHandler.openTopicDetail(context, topic.getId());
                    }
                }));

                String name = newBaoLiaoDetailData.getMemberNickname();
                Uname.setText(name);
                /*发布时间为空时显示创建时间*/
                time.setText(TextUtils.isEmpty(newBaoLiaoDetailData.getPublishTime()) ? newBaoLiaoDetailData.getContentCreationTime() : newBaoLiaoDetailData.getPublishTime());


                /*设置图片和视频*/
                configImgAndVideo(newBaoLiaoDetailData, 0);

                GlideUtils.loaderHead(NewBaoliaoDetailActivity.this, newBaoLiaoDetailData.getMemberResourceUrl(), photo);

                String address = newBaoLiaoDetailData.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    llAddress.setVisibility(View.VISIBLE);
                    tvBaoLiaoAddress.setText(address);
                } else {
                    llAddress.setVisibility(View.GONE);
                }

                // 头衔
                IdentityInfoBean identityInfo = newBaoLiaoDetailData.getIdentityInfo();
                // The level icon is set from the identity bean even when it is null; the text
                // label is shown only when a non-empty identification string exists.
                UserIdentityUtil.setUserIdentity(NewBaoliaoDetailActivity.this, identityInfo, ivUserLevel, false);
                if (identityInfo != null && !TextUtils.isEmpty(identityInfo.getIdentification())) {
                    userIdentity.setVisibility(View.VISIBLE);
                    userIdentity.setText(identityInfo.getIdentification());
                } else {
                    userIdentity.setVisibility(View.GONE);
                    // The text is cleared as well, so a refresh that drops the identity leaves no
                    // stale label.
                    userIdentity.setText("");
                }

                // For approved reports the comment fragment is replaced on every load, so a
                // refresh rebinds it to the updated content. commitAllowingStateLoss lets the
                // commit go through even if the network callback arrives after the activity saved
                // its state. The feedback-group lookup then decides whether the share dialog
                // offers its extra item.
                if (newBaoLiaoDetailData.getStatus() == BaoLiaoListBean.STATUS_CHECKED) {
                    HtmlCommentFragment commentFragment = HtmlCommentFragment.newInstance(content, false);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, commentFragment).commitAllowingStateLoss();
                    getFeedbackGroupId();
                } else {
                    // For any other status, a comment fragment left from an earlier approved load
                    // is removed.
                    Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (f != null) {
                        getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                    }
                }
                // endTime closes the window started at the top of loadDate, and the "in" event
                // reports that load duration.
                endTime = System.currentTimeMillis();
                QianChuanFun("in");
            }

            // Failures only stop the spinner and leave whatever the previous load rendered.
            @Override
            public void onError(Throwable throwable, boolean b) {
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Returns the first URL, or "" for a null or empty list.
     */
    private String getShareImg(List<String> picurl) {
        String img = "";
        if (picurl == null || picurl.isEmpty()) {
            return img;
        }
        return picurl.get(0);
    }

    /**
     * Priority: the first picture URL; if there are no pictures, a thumbnail derived from the
     * stream URL when the stream flag is set and stream info exists; otherwise "". With no
     * pictures and no stream the result is "".
     */
    private String getShareImg(NewBaoLiaoDetail.DataBean data) {
        String img = "";
        if (data == null) {
            return img;
        }
        List<String> picurl = data.getPictureUrlList();
        if (picurl == null || picurl.isEmpty()) {
            NewBaoLiaoDetail.DataBean.StreamInfoBean stream = data.getStreamInfo();
            if (data.isIsExistStream() && stream != null) {
                img = GlideUtils.getImgWithBaoliao(stream.getStreamPlayUrl());
            }
            return img;
        }
        return picurl.get(0);
    }

    /**
     * 设置图片和视频
     *
     * @param newBaoLiaoDetailData 爆料详情
     * @param position             播放位置
     */
    private List<PictureBean> configImgAndVideo(NewBaoLiaoDetail.DataBean newBaoLiaoDetailData, int position) {
        // Builds the display list with pictures first as type 1, in server order, then at most one
        // video as type 2 at the end. For example, 2 pictures plus a video give 3 items and the
        // grid; a lone video gives the inline player; a lone picture gives the sized single image.
        List<PictureBean> showPictureList = new ArrayList<>();
        List<String> pictureUrl = newBaoLiaoDetailData.getPictureUrlList();
        int imageNum = pictureUrl == null ? 0 : pictureUrl.size();
        boolean isExistStream = newBaoLiaoDetailData.isIsExistStream();
        // With neither pictures nor a video, the whole media container is hidden and an empty list
        // is returned.
        if (imageNum == 0 && !newBaoLiaoDetailData.isIsExistStream()) {
            //图片和视频都没有
            flImgVideoContainer.setVisibility(View.GONE);
            return showPictureList;
        }
        /*存在图片*/
        if (imageNum > 0) {
            // Because pictures come first and the video is appended last, a picture's index here
            // equals its index in the list built by getImagList, which the grid click relies on.
            for (String image : pictureUrl) {
                PictureBean temp = new PictureBean();
                temp.setType(1);
                temp.setPicUrl(image);
                showPictureList.add(temp);
            }
        }
        /*存在视频*/
        if (isExistStream) {
            PictureBean temp = new PictureBean();
            String url = newBaoLiaoDetailData.getStreamInfo().getStreamPlayUrl();
            temp.setPicUrl(url);
            temp.setType(2);
            showPictureList.add(temp);
        }

        /*有图片或视频时显示容器*/
        flImgVideoContainer.setVisibility(View.VISIBLE);
        // Exactly one item: either the inline video player or a single image sized from its aspect
        // ratio.
        if (showPictureList.size() == 1) {//单个图片和视频
            PictureBean pictureBean = showPictureList.get(0);
            final String picUrl = pictureBean.getPicUrl();
            if (pictureBean.getType() == 2) {
                mRecyclerView.setVisibility(View.GONE);
                // Dropping the adapter clears any grid left from an earlier load that had several
                // items.
                mRecyclerView.setAdapter(null);
                ivSingleImg.setVisibility(View.GONE);
                rlSingleVideo.setVisibility(View.VISIBLE);
                configSingVideo(picUrl, position);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                mRecyclerView.setAdapter(null);
                rlSingleVideo.setVisibility(View.GONE);
                ivSingleImg.setVisibility(View.GONE);
                // The image stays hidden while a 10% thumbnail is loaded only to learn its
                // intrinsic size; the view is then sized, shown and loaded at full quality.
                Glide.with(this).load(picUrl).thumbnail(0.1f).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        float ratio = resource.getIntrinsicWidth() * 1.0f / resource.getIntrinsicHeight();
                        ViewGroup.LayoutParams layoutParams = ivSingleImg.getLayoutParams();
                        // Landscape (ratio > 1) uses a 4:3 box and anything else a 3:4 box. For a
                        // 1200x800 picture the ratio is 1.5; if dp_250 resolves to 750 px, the
                        // height is 750 * 3 / 4 = 562 with integer division.
                        if (ratio > 1) {
                            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_250);
                            layoutParams.height = (layoutParams.width) * 3 / 4;
                            ivSingleImg.setLayoutParams(layoutParams);
                            ivSingleImg.setVisibility(View.VISIBLE);
                            GlideUtils.loaderImageWithBaoliao(NewBaoliaoDetailActivity.this, picUrl, ivSingleImg);

                        } else {
                            // Portrait or square: if dp_245 resolves to 735 px, the height is
                            // (int)(735 * 4.0 / 3) = 980.
                            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_245);
                            layoutParams.height = (int) (layoutParams.width * 4.0f / 3);
                            ivSingleImg.setLayoutParams(layoutParams);
                            ivSingleImg.setVisibility(View.VISIBLE);
                            GlideUtils.loaderImageWithBaoliao(NewBaoliaoDetailActivity.this, picUrl, ivSingleImg);
                        }
                    }
                });

                // The image viewer receives a one-element list, so index 0 is always the tapped
                // image.
                ivSingleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> imagolist = new ArrayList<>();
                        imagolist.add(picUrl);
                        OpenHandler.openImagesActivity(NewBaoliaoDetailActivity.this, imagolist, 0);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            }
            return showPictureList;
        } else {
            // Two or more items go to a 3-column grid. Taps are mapped back through
            // showPictureList, so the video cell opens the external player and picture cells open
            // the viewer at the same index.
            mRecyclerView.setVisibility(View.VISIBLE);
            rlSingleVideo.setVisibility(View.GONE);
            ivSingleImg.setVisibility(View.GONE);
            // Only picture URLs go to the viewer, and the video is excluded.
            List<String> images = getImagList(showPictureList);

            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            PhotoAdapter photoAdapter = new PhotoAdapter(this, showPictureList, showPictureList.size());
            mRecyclerView.setAdapter(photoAdapter);
            photoAdapter.setmOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // This position comes from the adapter and shadows the method parameter.
                    PictureBean pictureBean = showPictureList.get(position);
                    if (pictureBean.getType() == 2) {
                        OpenHandler.openVideoPlayer(NewBaoliaoDetailActivity.this, "", pictureBean.getPicUrl(), true);
                    } else {
                        OpenHandler.openImagesActivity(NewBaoliaoDetailActivity.this, images, position);
                    }
                }
            });
        }
        return showPictureList;
    }

    /**
     * 设置单个视频
     *
     * @param url
     * @param position
     */
    private void configSingVideo(String url, int position) {
        // The thumbnail is loaded from the video URL itself into a new view that the builder sets
        // as the cover.
        imageView = new JImageView(this);
        GlideUtils.loaderImageWithBaoliao(NewBaoliaoDetailActivity.this, url, imageView);

        // Sent with the video request through setMapHeadData.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Touch gestures, caching, auto-rotation and full-screen lock are off; full screen follows
        // the video size, and play starts at the given position. build applies all options to
        // gsyVideoPlayer.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle("")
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
                .setVideoAllCallBack(new QianChuanVideoCallback() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        gsyVideoPlayer.isIfCurrentIsFullscreen();
                    }

                    @Override
                    protected void onVideoPlay() {//播放埋点
                        if (content != null) {
                            QianChuanBPHelper.videoPlay(content.getId(), content.getContentType(), gsyVideoPlayer.getCurrentPlayer().getDuration(), false, "", content.getChannelName(), content.getSource(), content.getEditorId(), content.getEditor(), 0);
                        }
                    }

                    @Override
                    protected void onVideoOut() {//播放埋点
                        if (content != null) {
                            // The same duration value fills both duration arguments of the out
                            // event.
                            QianChuanBPHelper.videoPlayOut(content.getId(), content.getContentType(), gsyVideoPlayer.getCurrentPlayer().getDuration(), gsyVideoPlayer.getCurrentPlayer().getDuration(), "", content.getEditorId(), content.getEditor(), 0);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving full screen returns the screen to portrait; orientationUtils is
                        // null after onDestroy, so this is skipped then.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Entering full screen rotates through the helper, which stays disabled
                        // for sensor-driven rotation.
                        if (orientationUtils != null) {
                            orientationUtils.resolveByClick();
                        }
                    }
                }).build(gsyVideoPlayer);
        // The title and back button are hidden because the page supplies its own header and back
        // handling.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按钮功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping full screen goes through resolveFullBtn instead of the player's default
                // handler.
                resolveFullBtn(gsyVideoPlayer);
                ClickTracker.trackViewOnClick(v);
            }
        });
        gsyVideoPlayer.getCurrentPlayer();
        // This clears the wifi tip set in the builder on the player itself; the mobile-data prompt
        // comes from the center start listener below.
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {//播放点击
            @Override
            public void onClick(View v) {
                // Playback starts at once when the network check allows it. Otherwise a confirm
                // dialog appears, and confirming both starts playback and stores the permission
                // through ConfigKeep. Cancelling does nothing.
                if (Utils.isCanMobileNetPlay(NewBaoliaoDetailActivity.this)) {
                    gsyVideoPlayer.startPlayLogic();
                } else {
                    DialogUtils.showConfirmDialog(NewBaoliaoDetailActivity.this, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int which) {
                            if (gsyVideoPlayer != null) {
                                gsyVideoPlayer.startPlayLogic();
                            }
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
     * 获取图片列表
     *
     * @param images 所有需要显示
     * @return 图片列表
     */
    private ArrayList<String> getImagList(List<PictureBean> images) {
        // Keeps every non-video URL in its original order; for a list of two pictures and one
        // video it returns the two picture URLs.
        ArrayList<String> imgList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            PictureBean pictureBean = images.get(i);
            if (pictureBean.getType() != 2) {//不是视频的图片
                imgList.add(pictureBean.getPicUrl());
            }
        }
        return imgList;
    }

    /**
     * Inflates one keyword label with the theme text color, 8 dp side and 4 dp vertical padding,
     * and wrap-content flexbox layout params; the view is neither returned nor attached here.
     */
    private void crateLable(String lable) {
        LayoutInflater myInflater = LayoutInflater.from(context);
        View view = myInflater.inflate(R.layout.baoliao_detail_keyword_item, null);
        TextView textView = (TextView) view.findViewById(R.id.baoliao_keyword_item_txt);
        textView.setGravity(Gravity.CENTER);
        textView.setText(lable);
        ViewUtils.setColorToCurrentTheme(textView);

        int top = com.zc.hubei_news.utils.Utils.dip2px(this, 4);
        int leftRight = com.zc.hubei_news.utils.Utils.dip2px(this, 8);
        ViewCompat.setPaddingRelative(textView, leftRight, top, leftRight, top);

        view.setLayoutParams(new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adapter over a list of keyword strings; each call to getView inflates a new row with the
     * outer inflater and does not reuse convertView.
     */
    class KeyWordsGridAdapter extends BaseAdapter {

        private List<String> keywordList;

        public KeyWordsGridAdapter(ArrayList<String> keywordList) {
            super();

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
            // Ids are positions, so they are only stable while the list is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.baoliao_detail_keyword_item, null);
            TextView txt = (TextView) view.findViewById(R.id.baoliao_keyword_item_txt);
            //设置标签文字颜色
            ViewUtils.setColorToCurrentTheme(txt);

            txt.setText((String) getItem(position));

            return view;
        }
    }

    protected void init() {
        // Needed so the clickable topic spans set in loadDate respond to taps.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        context = this;

        ViewUtils.setDrawableThemeColor(this, commentTotal, 2, 0);

        DisplayMetrics metrics = new DisplayMetrics();
        // The height in pixels of the default display is kept in screenHeight.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        sph = new SharedPreferencesHelper(this, "font");

        inflater = getLayoutInflater();
        Intent intent = getIntent();
        // Missing extras fall back to 0, false, 0 and null.
        baoLiaoId = intent.getIntExtra(EXTRA_BID, 0);
        isMine = intent.getBooleanExtra(EXTRA_IS_MINE, false);
        contentId = intent.getIntExtra(EXTRA_CONTENT_ID, 0);
        requestId = intent.getStringExtra(EXTRA_REQUEST_ID);

        // Only pull-down refresh is used; load-more is off because the page shows a single item.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDate();
            }
        });
    }

    /**
     * A false value uses GONE rather than INVISIBLE, so the hidden view also gives up its space.
     */
    private void setVisibility(View view, boolean visibilitiy) {
        if (visibilitiy) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Back closes the page. Share is refused with a toast for loaded reports that are not
     * approved, and does nothing while the detail is still null. The extra share item is offered
     * only once getFeedbackGroupId has stored a value of 0 or more.
     */
    @Event(value = {R.id.baoliao_back_btn, R.id.baoliao_share_btn}, type = View.OnClickListener.class)
    private void onClick(View view) {
        if (view == backBtn) {
            finish();
        } else if (view == shareBtn) {
            if (newBaoLiaoDetailData != null && newBaoLiaoDetailData.getStatus() != BaoLiaoListBean.STATUS_CHECKED) {
                ToastUtils.showToast("未审核的报料不允许分享");
                return;
            }
            if (newBaoLiaoDetailData != null) {
                //呼叫相关埋点接口
                BuryingPointHelper.share(contentId, requestId);
                NewBaoLiaoShare share = new NewBaoLiaoShare();
                share.setId(newBaoLiaoDetailData.getId());
                share.setContentType(16);
                share.setShareUrl(newBaoLiaoDetailData.getShareUrl());
                share.setShareTitle("报料");
                String desc = newBaoLiaoDetailData.getDescription();
                String intro = newBaoLiaoDetailData.getIntroduction();
                // When the description is empty, the introduction is used as the share subtitle.
                share.setShareSubTitle(StringUtil.isEmpty(desc) ? intro : desc);
                share.setShareImg(getShareImg(newBaoLiaoDetailData));
                OpenHandler.openShareDialog(context, share, ShareItem.getSimpleShareList(feedbackGroupId >= 0));
            }
        }
    }

    /**
     * Binds the like button and count to content's like state; does nothing before the first
     * successful load.
     */
    private void initZanState() {
        if (content == null) {
            return;
        }

        BLTopHandler.easyTopBaoLiao(content.toTop(), zanBtn, zanNumber, new BLZanStateCallback() {
            @Override
            public void onComplete(boolean oldState, boolean state, String zancount) {
                // The count is hidden whenever the returned text is empty.
                zanNumber.setVisibility(TextUtils.isEmpty(zancount) ? View.GONE : View.VISIBLE);
                //点赞之前为没点赞, 现在改变为已点赞
                if (oldState == false && state == true) {
                    //呼叫相关埋点接口
                    BuryingPointHelper.like(contentId, requestId);
                }
                // Posted after every completed toggle, liked or unliked, so the
                // "mine_baoliao_list" observers reload.
                LiveEventBus.get("mine_baoliao_list").post("刷新我的报料列表");
            }
        });
    }

    /**
     * A refresh with no data leaves content set but newBaoLiaoDetailData null, so both are
     * checked. It uses the same type 16 as the share and statistics calls.
     */
    @Event(value = R.id.btn_comment_publish, type = View.OnClickListener.class)
    private void onClickPublishComment(View view) {
        if (content == null || newBaoLiaoDetailData == null) {
            return;
        }
        // The publisher gets a minimal Content that carries only the type and the report id.
        Content contentTemp = new Content();
        contentTemp.setContentType(16);
        contentTemp.setId(newBaoLiaoDetailData.getId());
        OpenHandler.openCommentPublish(context, contentTemp, false, requestId);
    }

    @Event(value = {R.id.comment_lay,R.id.comment_number}, type = View.OnClickListener.class)
    private void comment_icon(View view) {
        if (content == null || newBaoLiaoDetailData == null) {
            return;
        }
        // Unlike the publish action, this copy also carries the intent's contentId, the title and
        // the allow-comment flag for the comment list screen.
        Content contentTemp = new Content();
        contentTemp.setContentType(16);
        contentTemp.setContentId(contentId);
        contentTemp.setId(newBaoLiaoDetailData.getId());
        contentTemp.setTitle(newBaoLiaoDetailData.getTitle());
        contentTemp.setIsAllowComment(true);
        OpenHandler.openCommentActivity(context, contentTemp);
    }
    //全屏点击
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Enters window full screen, which triggers onEnterFullscreen in the builder callback and
        // rotates the screen.
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }
    @Override
    public void onBackPressed() {
        // Back first leaves video full screen; only a second press closes the page.
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(this);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared GSY player together with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        // Each resume restarts the visit timer. The very first resume happens before the load
        // finishes, so content is null and no event is sent; the load's own "in" event covers that
        // case.
        inTime = System.currentTimeMillis();
        if (content != null) {
            QianChuanFun("in");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the visit window. For example, a resume at 10000 ms and a stop at 70000 ms send
        // 60000 ms, and the zeroed start/end times make any later resume report a 0 ms load.
        outTime = System.currentTimeMillis();
        if (content != null) {
            startTime = 0;
            endTime = 0;
            QianChuanFun("out");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The orientation listener is released and the field nulled, so later fullscreen callbacks
        // skip it; then every GSY video is released.
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        //释放所有
        GSYVideoManager.releaseAllVideos();
    }
    /**
     * -1 means unknown; getFeedbackGroupId overwrites it, and any value of 0 or more enables the
     * extra share item.
     */
    private int feedbackGroupId = -1;

    private void getFeedbackGroupId() {
        if (content == null) {
            return;
        }
        // Looks up the group by content's real id and type. Parse failures are swallowed and
        // optInt falls back to -1, so an error leaves or sets the "unknown" value.
        Api.getFeedbackGroupId(content.getRealId(), content.getContentType(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject result = JsonParser.filterData(s);
                    feedbackGroupId = result.optInt("feedbackGroupId", -1);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Opens the share dialog for content itself; choosing the report type opens the report screen,
     * and the listener returns false for every type.
     */
    private void openShareDialog() {
        if (content == null) {
            return;
        }
        OpenHandler.openShareDialog(this, content, ShareItem.getSimpleShareList(feedbackGroupId >= 0)).setOnShareTypeClickListener(new OnShareTypeClickListener() {
            @Override
            public boolean onShareTypeClick(int shareType) {
                // 举报
                if (shareType == ShareType.TYPE_REPORT) {
                    OpenHandler.openReportActivity(NewBaoliaoDetailActivity.this, content);
                }
                return false;
            }
        });
    }
    /**
     * Null detail data clears content. Otherwise content is created once with fixed defaults and
     * then overwritten field by field on every load, so the same instance is kept across
     * refreshes.
     */
    private void parseBaoLiao2Content() {
        if (newBaoLiaoDetailData == null) {
            content = null;
            return;
        }
        if (content == null) {
            content = new Content();
            content.setContentType(Content.Type.BAO_LIAO.value());
            // Set only when the object is first created, so refreshes keep it.
            content.setLikeType("12");
            content.setIsAllowComment(true);
        }

       //评论增加用户昵称
        content.setEditor(newBaoLiaoDetailData.getMemberNickname());

        content.setId(newBaoLiaoDetailData.getId());
        content.setContentCreationTime(newBaoLiaoDetailData.getContentCreationTime());
        content.setPublishTime(newBaoLiaoDetailData.getPublishTime());
        content.setCommentCount(newBaoLiaoDetailData.getCommentCount());
        content.setTopCount(newBaoLiaoDetailData.getTopCount());

        // Reapplied on every load together with the other fields; the title is always the fixed
        // "报料" label, and the subtitle falls back from the description to the introduction.
        content.setContentType(Content.Type.BAO_LIAO.value());
        content.setShareUrl(newBaoLiaoDetailData.getShareUrl());
        content.setTitle("报料");
        String desc = newBaoLiaoDetailData.getDescription();
        String intro = newBaoLiaoDetailData.getIntroduction();
        content.setSubtitle(StringUtil.isEmpty(desc) ? intro : desc);
        // Uses the same picture-or-video-thumbnail rule as the share button, so both shares show
        // the same image.
        content.setImgUrl(getShareImg(newBaoLiaoDetailData));
    }
}
