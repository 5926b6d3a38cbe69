/*
 * A RecyclerView adapter for a mixed feed in which an entry that is a List becomes a topic strip
 * and any other entry is cast to a report item and drawn as a card. The card shows the author,
 * identity, time, address, like and comment counts, a share button and a media area. Data enters
 * through setContentList or addContentList, getItemViewType picks the row kind, and
 * onBindViewHolder fills the card through initTitle, which measures the title width once and keeps
 * it in titleWidth for every later card. The media area goes through configImgAndVideo, which
 * shows one sized image, one video player, or a 3-column grid. Row clicks go to the listener set
 * by setOnItemClickListener, and onViewRecycled frees each card's orientation helper.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.baoliao.topic.Topic;
import com.tj.baoliao.utils.BaoLiaoHelper;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.ui.baoliao.helper.BLTopHandler;
import com.zc.hubei_news.ui.baoliao.helper.BLZanStateCallback;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.topic.helper.TopicHelper;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.UserIdentityUtil;
import com.zc.hubei_news.videoview.QianChuanVideoCallback;
import com.zc.hubei_news.view.expland.SuffixTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mutable state is the shared feed list and the title width that is measured once; both live as
 * long as the adapter and apply to every row it binds.
 */
public class BaoliaoMainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds each item in feed order: a List of Topic for a topic strip, or a report item for a
     * card.
     */
    private List<Object> contentList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Is 0 until the first title has been laid out, then keeps that measured pixel width for the
     * titles of all later cards.
     */
    private int titleWidth;
    public BaoliaoMainListAdapter(Context context) {
        this.mContext = context;
    }
    /**
     * A null or empty argument clears the current list in place. Otherwise the adapter keeps the
     * caller's own list object, so a later addContentList also grows the caller's list.
     */
    public void setContentList(List<Object> contentList) {
        if (contentList == null || contentList.isEmpty()) {
            this.contentList.clear();
        } else {
            this.contentList = contentList;
        }
        notifyDataSetChanged();
    }
    /**
     * Null or empty input is ignored and triggers no refresh; otherwise the items are appended and
     * the whole list is redrawn.
     */
    public void addContentList(List<Object> contentList) {
        if (contentList != null && !contentList.isEmpty()) {
            this.contentList.addAll(contentList);
            notifyDataSetChanged();
        }
    }
    /**
     * Reads straight from the list, so a position outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return contentList.get(position);
    }
    @Override
    public int getItemViewType(int position) {
        // Any List entry gives type 1 (topic strip) and anything else gives type 0 (card);
        // onCreateViewHolder and onBindViewHolder rely on this mapping.
        Object o = contentList.get(position);
        if (o instanceof List) {
            return 1;
        } else {
            return 0;
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_baoliao_main_list_topic_item, parent, false));
        } else {
            return new BLViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_baoliao_main_list_item, parent, false));
        }
    }
    /**
     * The width must be set on the SuffixTextView before the text so it can work out where to cut
     * and attach the suffix. The description is cleaned by BaoLiaoHelper, then TopicHelper makes
     * its linked topics clickable: a tap on a topic opens that topic, and a tap on other text
     * counts as a click on the row.
     */
    private void initTitleByTitleWidth(BLViewHolder holder, BaoLiaoListResponse.DataBean.ListBean content, int position) {
        holder.title.initWidth(titleWidth);
        String showContentText = BaoLiaoHelper.handlerDescription(content.getDescription());
        holder.title.setOriginalText(TopicHelper.showTextWithTopic(showContentText, content.getAssTopicList(), new TopicHelper.OnTopicClickListener() {
            @Override
            public void onTopicClick(Topic topic) {
                OpenHandler.openTopicDetail(mContext, topic.getId());
            }
            @Override
            public void onOtherClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.title, position);
                }
            }
        }));
        // Tapping the suffix also counts as a row click, using the position captured at bind time.
        holder.title.setOnSuffixClickListener(new SuffixTextView.OnSuffixClickListener() {
            @Override
            public void onSuffixClick() {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(holder.title,position);
                }
            }
        });
    }
    /**
     * On the first bind the title view is not measured yet and has width 0, so setup waits for the
     * next global layout pass. Later binds reuse the cached width at once; for example, if the
     * first title measures 900 px, every later card is set up at 900 px without waiting.
     */
    private void initTitle(BLViewHolder holder, BaoLiaoListResponse.DataBean.ListBean content, int position) {
        if (titleWidth == 0) {
            holder.title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so it runs only once and does not fire
                    // again on every later layout pass.
                    holder.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    titleWidth = holder.title.getMeasuredWidth();
                    initTitleByTitleWidth(holder, content, position);
                }
            });
        } else {
            initTitleByTitleWidth(holder,content,position);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int position) {
        Object o = contentList.get(position);
        // A topic strip only needs its topic list; none of the card setup below applies to it.
        if (holder2 instanceof TopicViewHolder) {
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder2;
            topicViewHolder.setTopicList((List<Topic>) o);
            return;
        }
        BLViewHolder holder = (BLViewHolder) holder2;
        // A new OrientationUtils is made on each bind. It needs the context to be an Activity,
        // otherwise the cast throws ClassCastException. Automatic rotation is turned off, so
        // fullscreen changes come only from the player's enter and quit callbacks.
        holder.orientationUtils = new OrientationUtils((Activity) mContext, holder.gsyVideoPlayer);
        holder.orientationUtils.setEnable(false);
        // A tap anywhere on the card forwards the position captured at this bind to the item
        // listener and records the click for analytics.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });
        BaoLiaoListResponse.DataBean.ListBean content = (BaoLiaoListResponse.DataBean.ListBean) o;
        if (content != null) {
            initTitle(holder, content, position);
            String editorName = content.getMemberNickname();
            holder.Uname.setText(editorName);
            holder.time.setText(content.getPublishTime());
            //设置图片内容
            List<PictureBean> pictureUrlList = configImgAndVideo(holder, content, position);
            GlideUtils.loaderHead(mContext, content.getMemberResourceUrl(), holder.photo);
            //添加爆料位置
            String address = content.getAddress();
            if (!TextUtils.isEmpty(address)) {
                holder.llAddress.setVisibility(View.VISIBLE);
                holder.tvBaoLiaoAddress.setText(address);
            } else {
                holder.llAddress.setVisibility(View.GONE);
            }
            //获取到点赞的数量
            int topCount = content.getTopCount();
            // A count of zero or below is shown as "0".
            if (topCount > 0) {
                holder.tvLikeNum.setText(topCount + "");
            } else {
                holder.tvLikeNum.setText("0");
            }
            // Builds a Content object only to carry the id, like type and current count in the
            // shape that toTop expects. BLTopHandler then drives the like icon and the count text
            // from it.
            Content topContent = new Content();
            topContent.setContentType(16);
            topContent.setId(content.getId());
            topContent.setIsAllowComment(true);
            topContent.setLikeType("12");
            topContent.setTopCount(content.getTopCount());
            topContent.setEditor(content.getMemberNickname());
            //爆料点赞的方法
            BLTopHandler.easyTopBaoLiao(topContent.toTop(),holder.ivLike, holder.tvLikeNum, new BLZanStateCallback() {
                @Override
                public void onComplete(boolean historyOperation, boolean canOperation, String message) {
                    holder.tvLikeNum.setVisibility(View.VISIBLE);
                }
            });
            TopHandler.easyComment(content.getCommentCount(), holder.tvCommentCount);
            //用户等级
            IdentityInfoBean identityInfo = content.getIdentityInfo();
            // The level icon is always set by UserIdentityUtil. The identity label appears only
            // when its text is not empty, and it is cleared otherwise so a reused row does not
            // keep the previous author's label.
            UserIdentityUtil.setUserIdentity(mContext, identityInfo, holder.ivUserLevel, false);
            if(identityInfo != null && !TextUtils.isEmpty(identityInfo.getIdentification())) {
                holder.userIdentity.setVisibility(View.VISIBLE);
                holder.userIdentity.setText(identityInfo.getIdentification());
            }else {
                holder.userIdentity.setVisibility(View.GONE);
                holder.userIdentity.setText("");
            }

            //分享爆料图的方法
            holder.llBaoLiaoShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewBaoLiaoShare baoLiaoShare = new NewBaoLiaoShare();
                    baoLiaoShare.setId(content.getId());
                    baoLiaoShare.setContentType(16);
                    baoLiaoShare.setShareUrl(content.getShareUrl());
                    baoLiaoShare.setShareTitle("报料");
                    String share_subtitle = content.getDescription();
                    baoLiaoShare.setShareSubTitle(StringUtil.isEmpty(share_subtitle) ? "" : share_subtitle);
                    baoLiaoShare.setShareImg(getShareImg(pictureUrlList));
                    OpenHandler.openShareDialog(mContext, baoLiaoShare, ShareItem.getSimpleShareList());
                    ClickTracker.trackViewOnClick(v);
                }
            });
            return;
        } else {
            // A null entry only hides the media area.
            holder.flImgVideoContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Returns "" when there is no media. If the first entry is a video (type 2), the share image
     * is derived from its URL through GlideUtils.getImgWithBaoliao; otherwise the first picture
     * URL is used as it is.
     */
    private String getShareImg(List<PictureBean> pictureUrlList) {
        if (pictureUrlList == null || pictureUrlList.isEmpty()) {
            return "";
        }
        PictureBean pictureBean = pictureUrlList.get(0);
        if (pictureBean.getType() == 2) {
            //视频
            return GlideUtils.getImgWithBaoliao(pictureBean.getPicUrl());
        } else {
            //图片
            return pictureBean.getPicUrl();
        }
    }
    /**
     * The tag is cleared first so that an image load still running from this holder's previous
     * item fails its tag check and does nothing. There are three cases after that: exactly one
     * media entry (a video player or a sized image), several entries (a grid), or none (the media
     * area is hidden).
     */
    private List<PictureBean> configImgAndVideo(BLViewHolder holder, BaoLiaoListResponse.DataBean.ListBean bean, int position) {
        List<PictureBean> pictureUrlList = bean.getPictureUrlList();
        holder.flImgVideoContainer.setTag(null);
        if (pictureUrlList != null && !pictureUrlList.isEmpty()) {
            holder.flImgVideoContainer.setVisibility(View.VISIBLE);
            int singleSize = pictureUrlList.size();
            if (singleSize == 1) {
                //只有一个的时候要进行处理
                PictureBean pictureBean = pictureUrlList.get(0);
                String one_image = pictureBean.getPicUrl();
                // Type 2 marks a video: the grid and the single image are hidden, and the grid's
                // adapter is dropped so a reused row does not keep the old cells.
                if (pictureBean.getType() == 2) {
                    //视频
                    holder.mRecyclerView.setVisibility(View.GONE);
                    holder.mRecyclerView.setAdapter(null);
                    holder.ivSingleImg.setVisibility(View.GONE);
                    holder.rlSingleVideo.setVisibility(View.VISIBLE);
                    configSingVideo(holder, one_image, bean, position);
                } else {
                    //图片
                    holder.mRecyclerView.setVisibility(View.GONE);
                    holder.mRecyclerView.setAdapter(null);
                    holder.rlSingleVideo.setVisibility(View.GONE);
                    // The single image stays hidden until its size has been chosen from the
                    // image's shape, so it never appears at the wrong size first.
                    holder.ivSingleImg.setVisibility(View.GONE);
                    // Tagging the container with this exact item object marks this load as the
                    // current one for the holder.
                    holder.flImgVideoContainer.setTag(bean);
                    // This first load only reads the image's real dimensions, using a small
                    // thumbnail. The image is then loaded again into the view through GlideUtils
                    // after the size has been set.
                    Glide.with(mContext).load(one_image).thumbnail(0.1f).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // An identity check: if the holder has since been bound to another
                            // item, or its tag was cleared, this result is dropped.
                            if (holder.flImgVideoContainer.getTag() != bean) {
                                return;
                            }
                            float width = resource.getIntrinsicWidth();
                            float height = resource.getIntrinsicHeight();
                            // A ratio above 1 (wider than tall) uses the dp_250 width with a 4:3
                            // box; square or tall images use dp_245 with a 3:4 box. For example, a
                            // 750 px width gives a height of 750*3/4 = 562 (integer division), and
                            // a 735 px width gives 980. Intrinsic sizes of -1 by -1 give a ratio
                            // of 1 and take the tall branch.
                            float aspectRatio = width * 1.0f / height;
                            if (aspectRatio > 1) {
                                ViewGroup.LayoutParams params = holder.ivSingleImg.getLayoutParams();
                                params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_250);
                                params.height = params.width * 3 / 4;
                                holder.ivSingleImg.setLayoutParams(params);
                                if (holder.flImgVideoContainer.getTag() != null) {
                                    holder.ivSingleImg.setVisibility(View.VISIBLE);
                                }
                                GlideUtils.loaderImageWithBaoliao(mContext, one_image, holder.ivSingleImg);
                            } else {
                                ViewGroup.LayoutParams params = holder.ivSingleImg.getLayoutParams();
                                params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_245);
                                params.height = (int) (params.width * 4.0F / 3.0F);
                                holder.ivSingleImg.setLayoutParams(params);
                                if (holder.flImgVideoContainer.getTag() != null) {
                                    holder.ivSingleImg.setVisibility(View.VISIBLE);
                                }
                                GlideUtils.loaderImageWithBaoliao(mContext, one_image, holder.ivSingleImg);
                            }
                        }
                    });
                    // Opens the image viewer with just this one URL at index 0.
                    holder.ivSingleImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> imageUrls = new ArrayList<>();
                            imageUrls.add(one_image);
                            OpenHandler.openImagesActivity(mContext, imageUrls, 0);
                            ClickTracker.trackViewOnClick(view);
                        }
                    });
                }
                return pictureUrlList;
            }
            // With two or more entries the grid is used. The list may be reordered so that a video
            // goes last, and it may be cut to 9 items.
            List<PictureBean> showPictureList = getShowPictureList(pictureUrlList);
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.rlSingleVideo.setVisibility(View.GONE);
            holder.ivSingleImg.setVisibility(View.GONE);
            //设置图片的集合
            ArrayList<String> imageList = getImagList(showPictureList);
            // A new grid layout manager and a new PhotoAdapter are made on every bind, and the
            // adapter is given the list size as its count.
            holder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            PhotoAdapter photoAdapter = new PhotoAdapter(mContext, showPictureList, showPictureList.size());
            holder.mRecyclerView.setAdapter(photoAdapter);
            photoAdapter.setmOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    PictureBean tempModel = showPictureList.get(position);
                    if (tempModel.getType() == 2) {
                        //打开视频
                        OpenHandler.openVideoPlayer(mContext, "", tempModel.getPicUrl(), true);
                    } else {
                        //打开图片
                        int imageIndex = 0;
                        // Turns the tapped grid position into an index in the video-free imageList
                        // by counting the pictures before it. For example, in [img, video, img,
                        // video], tapping position 2 counts one picture, so the viewer opens at
                        // imageList index 1.
                        for (int i = 0; i < position; i++) {
                            if (showPictureList.get(i).getType() != 2) {
                                imageIndex++;
                            }
                        }
                        OpenHandler.openImagesActivity(mContext, imageList, imageIndex);
                    }
                }
            });
            return showPictureList;
        } else {
            holder.flImgVideoContainer.setVisibility(View.GONE);
        }
        return pictureUrlList;
    }
    /**
     * The cover image is loaded into the holder's own JImageView. The holder's option builder is
     * reused on each bind and applied to its player by build. The play tag and play position tie
     * playback to this holder's TAG and row position.
     */
    private void configSingVideo(BLViewHolder holder, String videoUrl, BaoLiaoListResponse.DataBean.ListBean content, int position) {
        //设置封面的图片
        GlideUtils.loaderImageWithBaoliao(mContext, videoUrl, holder.imageView);
        // A view can have only one parent, so the cover is detached from the player it was given
        // on the previous bind before it is handed over as the thumbnail again; attaching it while
        // it still has a parent would throw.
        if (holder.imageView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) holder.imageView.getParent();
            viewGroup.removeView(holder.imageView);
        }
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        holder.gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(holder.imageView)
                .setUrl(videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(BLViewHolder.TAG)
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
                        holder.gsyVideoPlayer.isIfCurrentIsFullscreen();
                    }
                    @Override
                    protected void onVideoPlay() {
                        // Reports the start of playback with the item id, the report content type
                        // and the player's current duration.
                        if (content != null) {
                            //开始播放的回调
                            QianChuanBPHelper.videoPlay(content.getId(), Content.Type.BAO_LIAO.value(), holder.gsyVideoPlayer.getCurrentPlayer().getDuration(), false, "", "", "", "", "", 0);
                        }
                    }
                    @Override
                    protected void onVideoOut() {
                        if (content != null) {
                            // Reports leaving the video and passes the current player's duration
                            // in both duration arguments.
                            QianChuanBPHelper.videoPlayOut(content.getId(), Content.Type.BAO_LIAO.value(), holder.gsyVideoPlayer.getCurrentPlayer().getDuration(), holder.gsyVideoPlayer.getCurrentPlayer().getDuration(), "", "", "", 0);
                        }
                    }
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // orientationUtils is null once the row has been recycled, so both
                        // fullscreen callbacks check for it before use.
                        if (holder.orientationUtils != null) {
                            holder.orientationUtils.backToProtVideo();
                        }
                    }
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        if (holder.orientationUtils != null) {
                            holder.orientationUtils.resolveByClick();
                        }
                    }
                })
                .build(holder.gsyVideoPlayer);
        // Hides the player's title and back button inside the list row.
        holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏回调和按钮
        holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolveFullBtn(holder.gsyVideoPlayer);
                ClickTracker.trackViewOnClick(view);
            }
        });
        GSYBaseVideoPlayer player = holder.gsyVideoPlayer.getCurrentPlayer();
        // Tapping the video cover acts as a row click and does not start playback; playback starts
        // only from the center start button.
        View.OnClickListener thumbClickListener = new View.OnClickListener() { //设置封面的覆盖视图
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        };
        // Set on the player after build, so the player's own Wi-Fi prompt is not used; the start
        // listener below makes its own mobile-data check.
        holder.gsyVideoPlayer.setNeedShowWifiTip(false);
        holder.gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If Utils.isCanMobileNetPlay allows it, playback starts at once. Otherwise a
                // confirm dialog is shown: confirming starts playback and records the choice with
                // ConfigKeep.setAllowPlay(true), and cancelling does nothing.
                if (Utils.isCanMobileNetPlay(mContext)) {
                    holder.gsyVideoPlayer.startPlayLogic();
                } else {
                    DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int type) {
                            if (holder.gsyVideoPlayer != null) {
                                holder.gsyVideoPlayer.startPlayLogic();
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
        player.getThumbImageViewLayout().setOnClickListener(thumbClickListener);
    }

    /**
     * Opens the player in window fullscreen with the action bar and status bar flags both set to
     * true.
     */
    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer1) {
        standardGSYVideoPlayer1.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Null gives a new empty list. With no video the input is returned unchanged and is not cut,
     * so 10 pictures stay 10. Otherwise the first video is moved to the end of the list it was
     * given, in place, and the result is cut to 9. For example, 11 entries with a video at index 2
     * become 10 pictures plus the video last, and subList(0, 9) then keeps only the first 9
     * pictures.
     */
    private List<PictureBean> getShowPictureList(List<PictureBean> pictureUrlList) {
        if (pictureUrlList == null) {
            return new ArrayList<>();
        }
        int videoIndex = indexVideoType(pictureUrlList);
        if (videoIndex == -1) {
            return pictureUrlList;
        }
        PictureBean pictureBean = pictureUrlList.get(videoIndex);
        pictureUrlList.remove(videoIndex);
        pictureUrlList.add(pictureBean);
        if (pictureUrlList.size() > 9) {
            return pictureUrlList.subList(0, 9);
        }
        return pictureUrlList;
    }

    /**
     * Returns the index of the first type-2 (video) entry, or -1 if there is none.
     */
    private int indexVideoType(List<PictureBean> list) {
        for (int i = 0; i < list.size(); i++) {
            PictureBean pictureBean = list.get(i);
            if (pictureBean.getType() == 2) {
                return i;
            }
        }
        return -1;
    }

    //获取所有的图片列表(除去视频)
    private ArrayList<String> getImagList(List<PictureBean> list) {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PictureBean bean = list.get(i);
            if (bean.getType() != 2) {
                //非视频
                images.add(bean.getPicUrl());
            }
        }
        return images;
    }
    @Override
    public int getItemCount() {
        // Returns 0 only when the list is null.
        if (contentList == null) return 0;
        return contentList.size();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
    /**
     * Looks up all card views once per holder. It also creates its own cover image view and video
     * option builder, which configSingVideo reuses on every bind.
     */
    public static class BLViewHolder extends RecyclerView.ViewHolder {
        /**
         * Used as the video play tag for every card, so all card players share one tag.
         */
        public static final String TAG = "BLViewHolder";
        public LinearLayout llRoot;
        public ImageView photo;
        public TextView time, Uname, tvBaoLiaoAddress;
        public TextView tvLikeNum;
        public SuffixTextView title;
        public ImageView ivLike;
        public LinearLayout imgLayout, llLike;
        public ImageView ivUserLevel;
        private FrameLayout flImgVideoContainer; //图片视频容器
        private RecyclerView mRecyclerView;
        private ImageView ivSingleImg;
        public RelativeLayout rlSingleVideo;
        public VodVideoPlayer gsyVideoPlayer;
        private OrientationUtils orientationUtils;
        private LinearLayout llAddress, llBaoLiaoShare;//添加爆料地址
        public TextView userIdentity;
        private TextView tvCommentCount;
        private JImageView imageView;//单个视频的封面:
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;
        public BLViewHolder(View itemView) {
            super(itemView);
            llAddress = itemView.findViewById(R.id.line_address);
            userIdentity = itemView.findViewById(R.id.baoliao_item_identity);
            tvLikeNum = itemView.findViewById(R.id.tv_baoliao_praise);
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
            tvBaoLiaoAddress = itemView.findViewById(R.id.tv_baoliao_address);
            imgLayout = itemView.findViewById(R.id.baoliao_item_image_layout);
            photo = itemView.findViewById(R.id.baoliao_item_userphoto);
            title = itemView.findViewById(R.id.baoliao_item_title);
            llRoot = itemView.findViewById(R.id.ll_root);
            time = itemView.findViewById(R.id.baoliao_item_time);
            Uname = itemView.findViewById(R.id.baoliao_item_username);
            llLike = itemView.findViewById(R.id.ll_baoliao_praise);//点赞的按钮
            ivLike = itemView.findViewById(R.id.iv_baoliao_praise);//点赞的图标
            ivUserLevel = itemView.findViewById(R.id.iv_study_user);
            flImgVideoContainer = itemView.findViewById(R.id.fl_img_video_container);
            ivSingleImg = itemView.findViewById(R.id.iv_single_img);
            rlSingleVideo = itemView.findViewById(R.id.rl_single_video);
            gsyVideoPlayer = itemView.findViewById(R.id.vvp_single_video);
            llBaoLiaoShare = itemView.findViewById(R.id.ll_baoliao_share);
            tvCommentCount = itemView.findViewById(R.id.tv_baoliao_comment);
            imageView = new JImageView(itemView.getContext());
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        }
        /**
         * Turns off and releases the orientation listener, then sets the helper to null so the
         * fullscreen callbacks skip it. The next bind creates a new one.
         */
        public void onRecycled() {
            if (orientationUtils != null) {
                orientationUtils.setEnable(false);
                orientationUtils.releaseListener();
                orientationUtils = null;
            }
        }
    }
    /**
     * A topic strip: its "more" button opens the full topic list, and its inner list is laid out
     * vertically; both are set up once per holder.
     */
    private static class TopicViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private RecyclerView mRecyclerView;
        public TopicViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            itemView.findViewById(R.id.iv_topic_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openTopicMainListActivity(context);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        /**
         * Reuses the inner adapter when there already is one and only swaps its data; otherwise it
         * creates the adapter on the first bind.
         */
        public void setTopicList(List<Topic> topicList) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter instanceof TopicListAdapter) {
                ((TopicListAdapter) adapter).setDataList(topicList);
            } else {
                TopicListAdapter topicListAdapter = new TopicListAdapter(topicList);
                mRecyclerView.setAdapter(topicListAdapter);
            }
        }
        private static class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.TopicItemViewHolder> {
            private List<Topic> topicList;

            public TopicListAdapter(List<Topic> topicList) {
                this.topicList = topicList;
            }
            /**
             * Replaces the reference to the list rather than copying it, then redraws every row.
             */
            public void setDataList(List<Topic> topicList) {
                this.topicList = topicList;
                notifyDataSetChanged();
            }
            @NonNull
            @Override
            public TopicItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_baoliao_main_list_topic_item_inner, parent, false);
                return new TopicItemViewHolder(itemView);
            }
            @Override
            public void onBindViewHolder(@NonNull TopicItemViewHolder holder, int position) {
                // Each row opens its own topic by id when tapped.
                Topic topic = topicList.get(position);
                holder.setData(topic);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OpenHandler.openTopicDetail(view.getContext(), topic.getId());
                        ClickTracker.trackViewOnClick(view);
                    }
                });
            }
            @Override
            public int getItemCount() {
                // A null list counts as zero rows.
                return topicList != null ? topicList.size() : 0;
            }

            private static class TopicItemViewHolder extends RecyclerView.ViewHolder {
                private final JTextView textView;

                public TopicItemViewHolder(@NonNull View itemView) {
                    super(itemView);
                    // The inner row layout's root view must be a JTextView, or this cast throws
                    // ClassCastException.
                    textView = (JTextView) itemView;
                }

                public void setData(Topic topic) {
                    // Formats the title with the baoliao library's TopicHelper, which is a
                    // different class from the TopicHelper imported at the top of this file.
                    String title = com.tj.baoliao.utils.TopicHelper.getTopicNameShow(topic.getTopicTitle());
                    textView.setText(title);
                }
            }
        }
    }
    /**
     * Only card holders own an orientation helper; topic strips need no cleanup.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof BLViewHolder) {
            ((BLViewHolder) holder).onRecycled();
        }
    }
}
