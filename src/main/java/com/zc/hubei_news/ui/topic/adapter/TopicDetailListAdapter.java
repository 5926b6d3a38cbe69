/*
 * Binds a list of report entries into RecyclerView cards, each showing the author, a description
 * with linked topics, an address, like, comment and share controls, and either up to nine pictures
 * or a single video. Callers fill the list with setContentList and page more in with
 * addContentList. onBindViewHolder then builds each card: the description goes through initTitle,
 * the media through configImgAndVideo, and a lone video through configSingVideo. The title width
 * is a single value shared by all cards, taken from whichever title layout pass reports last
 * before any bind finds it set. Taps on the card, the title body and the expand suffix all reach
 * the one OnItemClickListener with the bound position, while topic links, images, video and share
 * open their own screens through OpenHandler.
 */
package com.zc.hubei_news.ui.topic.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.baoliao.adapter.PhotoAdapter;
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

public class TopicDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. setContentList swaps in the caller's own non-empty list, so later appends from
     * addContentList go into that same list object.
     */
    private List<BaoLiaoListResponse.DataBean.ListBean> contentList = new ArrayList<>();
    private Context mContext;
    private TopicDetailListAdapter.OnItemClickListener onItemClickListener;
    private TopicDetailListAdapter.OnItemLongClickListener onItemLongClickListener;
    /**
     * Measured pixel width of a card title, shared by every card. While it is 0, initTitle waits
     * for a layout pass before setting any text.
     */
    private int titleWidth;

    public TopicDetailListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null or empty argument clears the current list instead of replacing it, and either way the
     * whole list is redrawn. A non-empty list is kept by reference, not copied.
     */
    public void setContentList(List<BaoLiaoListResponse.DataBean.ListBean> contentList) {
        if (contentList == null || contentList.isEmpty()) {
            this.contentList.clear();
        } else {
            this.contentList = contentList;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page and notifies only the new range: with 20 items shown and 10 added, positions
     * 20 to 29 are reported as inserted. Null or empty input changes nothing and sends no
     * notification.
     */
    public void addContentList(List<BaoLiaoListResponse.DataBean.ListBean> contentList) {
        if (contentList == null || contentList.isEmpty()) {
            return;
        }
        int start = this.contentList.size();
        this.contentList.addAll(contentList);
        notifyItemRangeInserted(start, contentList.size());
    }

    /**
     * There is no bounds check, so pos must lie between 0 and getItemCount() - 1 or List.get
     * throws.
     */
    public BaoLiaoListResponse.DataBean.ListBean getItem(int pos) {
        return contentList.get(pos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_list_item, parent, false);
        return new BLViewHolder(view);
    }

    /**
     * The view gets its width before its text, so the suffix text view can lay the description out
     * at that width. A tap on a linked topic opens that topic. A tap elsewhere in the text, or on
     * the expand suffix, is reported as a click on this card's position.
     */
    private void initTitleByTitleWidth(BLViewHolder holder, BaoLiaoListResponse.DataBean.ListBean SPbean, int position) {
        holder.title.initWidth(titleWidth);
        String title = BaoLiaoHelper.handlerDescription(SPbean.getDescription());
        holder.title.setOriginalText(TopicHelper.showTextWithTopic(title, SPbean.getAssTopicList(), new TopicHelper.OnTopicClickListener() {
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
        //设置展开监听
        holder.title.setOnSuffixClickListener(new SuffixTextView.OnSuffixClickListener() {
            @Override
            public void onSuffixClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.title, position);
                }
            }
        });
    }
    
    /**
     * 初始化标题,标题宽度尚未测量时,等布局完成测得宽度后再设置内容
     * @param holder            BLViewHolder对象
     * @param SPbean            SPbean对象
     * @param position          position参数
     */
    private void initTitle(BLViewHolder holder, BaoLiaoListResponse.DataBean.ListBean SPbean, int position){
        // While no width is known, each bind registers its own one-shot layout listener, and each
        // listener that fires writes its measured width into the shared field. Once titleWidth is
        // set, later binds go straight to initTitleByTitleWidth, so all cards reuse a width
        // measured from one title view.
        if (titleWidth == 0){
            holder.title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so it runs once; otherwise every later
                    // layout of this view would set the text again.
                    holder.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    titleWidth = holder.title.getMeasuredWidth();
                    initTitleByTitleWidth(holder, SPbean, position);
                }
            });
        }else{
            initTitleByTitleWidth(holder, SPbean, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final BaoLiaoListResponse.DataBean.ListBean SPbean = contentList.get(position);
        final BLViewHolder sHolder = (BLViewHolder) holder;
        // A new OrientationUtils is made on every bind for this card's player and is disabled, so
        // turning the device does not rotate the video. The fullscreen callbacks in
        // configSingVideo use it, and onRecycled releases it. The cast requires the adapter's
        // Context to be an Activity.
        sHolder.orientationUtils = new OrientationUtils((Activity) mContext, sHolder.gsyVideoPlayer);
        sHolder.orientationUtils.setEnable(false);

        // The listener captures the position passed to this bind, and that is the value reported
        // on click.
        sHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        // 卡片内容详情
        if (SPbean != null) {
            initTitle(sHolder, SPbean, position);
            String userName = SPbean.getMemberNickname();
            sHolder.Uname.setText(userName);
            sHolder.time.setText(SPbean.getPublishTime());
            // The returned list is what the share button takes its image from: the bean's own list
            // when it has zero or one item, or the reordered grid list capped at nine otherwise.
            List<PictureBean> pictureUrlList = configImgAndVideo(sHolder, SPbean, position);

            // 头像等信息
            GlideUtils.loaderHead(mContext, SPbean.getMemberResourceUrl(), sHolder.photo);
            // 地址
            String address = SPbean.getAddress();
            if (TextUtils.isEmpty(address)) {
                sHolder.llAddress.setVisibility(View.GONE);
            } else {
                sHolder.llAddress.setVisibility(View.VISIBLE);
                sHolder.tvBaoLiaoAddress.setText(address);
            }

            // 点赞
            int topCount = SPbean.getTopCount();
            // A count of zero or below is shown as "0".
            if (topCount > 0) {
                sHolder.tvLikeNum.setText(topCount + "");
            } else {
                sHolder.tvLikeNum.setText("0");
            }
            // A Content is built from this entry's fields so that its toTop() value can drive the
            // like button. The share payload below uses the same content type, 16.
            final Content sourceBean = new Content();
            sourceBean.setContentType(16);
            sourceBean.setId(SPbean.getId());
            sourceBean.setIsAllowComment(true);
            sourceBean.setLikeType("12");
            sourceBean.setTopCount(SPbean.getTopCount());
            sourceBean.setEditor(SPbean.getMemberNickname());

            // BLTopHandler wires the like icon and count to this content. Whatever the outcome,
            // the callback only makes sure the count stays visible.
            BLTopHandler.easyTopBaoLiao(sourceBean.toTop(), sHolder.ivLike, sHolder.tvLikeNum, new BLZanStateCallback() {

                @Override
                public void onComplete(boolean isSuccess, boolean isTop, String reason) {
                    sHolder.tvLikeNum.setVisibility(View.VISIBLE);
                }
            });
            // 评论
            TopHandler.easyComment(SPbean.getCommentCount(), sHolder.tvCommentCount);
            IdentityInfoBean identityInfoBean = SPbean.getIdentityInfo();
            // The level badge is filled from the identity info. The text label is shown only when
            // that identity has a non-empty identification string; otherwise it is hidden and
            // cleared, so a recycled card shows no earlier label.
            UserIdentityUtil.setUserIdentity(mContext, identityInfoBean, sHolder.ivUserLevel,
                    false);
            if (identityInfoBean != null && !TextUtils.isEmpty(identityInfoBean.getIdentification())) {
                sHolder.userIdentity.setVisibility(View.VISIBLE);
                sHolder.userIdentity.setText(identityInfoBean.getIdentification());
            } else {
                sHolder.userIdentity.setVisibility(View.GONE);
                sHolder.userIdentity.setText("");
            }

            // The share payload is built at tap time from this entry. A null or empty description
            // becomes an empty subtitle, and the image comes from the first media item via
            // getShareImg.
            sHolder.llBaoLiaoShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewBaoLiaoShare share = new NewBaoLiaoShare();
                    share.setId(SPbean.getId());
                    share.setContentType(16);
                    share.setShareUrl(SPbean.getShareUrl());
                    share.setShareTitle("报料");
                    String description = SPbean.getDescription();
                    description = StringUtil.isEmpty(description) ? "" : description;
                    share.setShareSubTitle(description);
                    share.setShareImg(getShareImg(pictureUrlList));
                    OpenHandler.openShareDialog(mContext, share, ShareItem.getSimpleShareList());
                    ClickTracker.trackViewOnClick(v);
                }
            });
        } else {
            // A null entry hides only the media area.
            sHolder.flImgVideoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string when there is no media. When the first item is type 2 (a video), its
     * URL is passed through GlideUtils.getImgWithBaoliao first; otherwise the picture URL is used
     * as is.
     */
    private String getShareImg(List<PictureBean> pictureUrlList) {
        if (pictureUrlList == null || pictureUrlList.isEmpty()) {
            return "";
        }
        PictureBean pictureBean = pictureUrlList.get(0);
        if (pictureBean.getType() == 2) {
            return GlideUtils.getImgWithBaoliao(pictureBean.getPicUrl());
        }
        return pictureBean.getPicUrl();
    }

    /**
     * Picks one of three layouts for the media area: hidden when there is no media, a lone video
     * player or lone sized image for one item, or a three-column grid of up to nine items. The
     * container tag is reset at the start of every bind and set to the bean only in the lone-image
     * case, so the async image callback can check that the holder still shows this entry.
     */
    private List<PictureBean> configImgAndVideo(final BLViewHolder holder, final BaoLiaoListResponse.DataBean.ListBean bean, final int position) {
        List<PictureBean> pictureBeanArrayList = bean.getPictureUrlList();
        // This is cleared before anything else, so a Glide callback started by an earlier bind of
        // this recycled holder finds a different tag and does nothing.
        holder.flImgVideoContainer.setTag(null);
        if (pictureBeanArrayList == null || pictureBeanArrayList.isEmpty()) {
            holder.flImgVideoContainer.setVisibility(View.GONE);
            return pictureBeanArrayList;
        }
        holder.flImgVideoContainer.setVisibility(View.VISIBLE);
        if (pictureBeanArrayList.size() == 1) {
            // 仅一张img或视频
            PictureBean pictureBean = pictureBeanArrayList.get(0);
            final String imgUrl = pictureBean.getPicUrl();
            if (pictureBean.getType() == 2) {
                holder.mRecyclerView.setVisibility(View.GONE);
                // The grid adapter is dropped so the hidden grid keeps no photos from an earlier
                // entry.
                holder.mRecyclerView.setAdapter(null);
                holder.ivSingleImg.setVisibility(View.GONE);
                holder.rlSingleVideo.setVisibility(View.VISIBLE);
                configSingVideo(holder, imgUrl, bean, position);
            } else {
                holder.mRecyclerView.setVisibility(View.GONE);
                holder.mRecyclerView.setAdapter(null);
                holder.rlSingleVideo.setVisibility(View.GONE);
                // The image stays hidden until Glide reports the drawable, so it never appears at
                // a size left over from a previous entry.
                holder.ivSingleImg.setVisibility(View.GONE);
                holder.flImgVideoContainer.setTag(bean);
                // The drawable delivered to this target is used only for its proportions. The
                // image actually shown is loaded into ivSingleImg separately by GlideUtils.
                Glide.with(mContext).load(imgUrl).thumbnail(0.1f).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        // Stops when the holder has since been rebound to another entry or to a
                        // non-image layout, because its tag is then no longer this bean.
                        if (holder.flImgVideoContainer.getTag() != bean) {
                            return;
                        }
                        //如果是横屏图片
                        if (drawable.getIntrinsicWidth() * 1.0f / drawable.getIntrinsicHeight() > 1) {
                            // An image wider than tall (ratio above 1) gets a dp_250-wide box at
                            // 4:3. If dp_250 resolves to 750 px, the box is 750 by 562, since the
                            // integer division drops the half pixel.
                            ViewGroup.LayoutParams layoutParams = holder.ivSingleImg.getLayoutParams();
                            layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_250);
                            layoutParams.height = layoutParams.width * 3 / 4;
                            holder.ivSingleImg.setLayoutParams(layoutParams);
                            if (holder.flImgVideoContainer.getTag() != null) {
                                holder.ivSingleImg.setVisibility(View.VISIBLE);
                            }
                            GlideUtils.loaderImageWithBaoliao(mContext, imgUrl, holder.ivSingleImg);
                        } else {
                            //如果是竖屏
                            ViewGroup.LayoutParams layoutParams = holder.ivSingleImg.getLayoutParams();
                            // Square and taller images land here and get a dp_245-wide box at 3:4.
                            // A 600 px width, for example, gives 800 px of height.
                            layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_245);
                            layoutParams.height = (int) (layoutParams.width * 4f / 3f);
                            holder.ivSingleImg.setLayoutParams(layoutParams);
                            if (holder.flImgVideoContainer.getTag() != null) {
                                holder.ivSingleImg.setVisibility(View.VISIBLE);
                            }
                            GlideUtils.loaderImageWithBaoliao(mContext, imgUrl, holder.ivSingleImg);
                        }
                    }
                });
                // The viewer opens with just this one URL, at index 0.
                holder.ivSingleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> imgList = new ArrayList<>();
                        imgList.add(imgUrl);
                        OpenHandler.openImagesActivity(mContext, imgList, 0);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            }
            return pictureBeanArrayList;
        } else {
            // 多图，或有视频, 使用九宫格显示
            final List<PictureBean> imgList = getShowPictureList(pictureBeanArrayList);
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.rlSingleVideo.setVisibility(View.GONE);
            holder.ivSingleImg.setVisibility(View.GONE);
            // Holds only the image URLs shown in the grid, in grid order, with video entries
            // skipped.
            final ArrayList<String> imagList = getImagList(imgList);
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
            holder.mRecyclerView.setLayoutManager(mGridLayoutManager);
            PhotoAdapter photoAdapter = new PhotoAdapter(mContext, imgList, imgList.size());
            holder.mRecyclerView.setAdapter(photoAdapter);

            photoAdapter.setmOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int pos) {
                    // pos is a grid position, and the grid can include a video entry, so pos
                    // indexes imgList rather than imagList.
                    PictureBean pictureBean = imgList.get(pos);
                    // A type 2 item opens the video player. An image opens the viewer over
                    // imagList; if the same URL appears twice, the viewer starts at its first
                    // occurrence.
                    if (pictureBean.getType() == 2) {
                        OpenHandler.openVideoPlayer(mContext, "", pictureBean.getPicUrl(), true);
                    } else {
                        // The image is looked up in imagList by its URL, since videos may still sit
                        // between images in the grid.
                        OpenHandler.openImagesActivity(mContext, imagList, imagList.indexOf(pictureBean.getPicUrl()));
                    }
                }
            });
            // Returns the grid list rather than the bean's full list, so share uses the first item
            // actually shown.
            return imgList;
        }
    }

    /**
     * Sets up the card's VodVideoPlayer for a single video: a cover image, the player options and
     * callbacks, the fullscreen button, and a centre start button that asks before playing on
     * mobile data. The holder's builder and cover view are reused and reconfigured on every call.
     * imgUrl is the video URL itself, loaded both as the cover image and as the play URL.
     */
    private void configSingVideo(final BLViewHolder holder, final String imgUrl, final BaoLiaoListResponse.DataBean.ListBean bean, final int position) {
        GlideUtils.loaderImageWithBaoliao(mContext, imgUrl, holder.imageView);

        // The cover view is detached from any previous parent before it goes to setThumbImageView,
        // because an Android view can have only one parent and a rebind would otherwise attach it
        // a second time.
        if (holder.imageView.getParent() != null) {
            ((ViewGroup) holder.imageView.getParent()).removeView(holder.imageView);
        }

        // These extra request headers reach the player through setMapHeadData.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");

        //增加封面
        holder.gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(holder.imageView)
                .setUrl(imgUrl)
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
                        // The result of isIfCurrentIsFullscreen is not used here; only the super
                        // call affects preparation.
                        holder.gsyVideoPlayer.isIfCurrentIsFullscreen();
                    }

                    // Reports a play event for this entry, with the report content type and the
                    // current player's duration; the remaining arguments are passed empty or zero.
                    @Override
                    protected void onVideoPlay() {
                        // 视频播放了
                        if (bean != null) {
                            QianChuanBPHelper.videoPlay(bean.getId(), Content.Type.BAO_LIAO.value(), holder.gsyVideoPlayer.getCurrentPlayer().getDuration(), false, "", "", "",
                                    "", "", 0L);
                        }
                    }

                    // When playback is left, the current player's duration is passed for both time
                    // arguments.
                    @Override
                    protected void onVideoOut() {
                        // 退出视频播放
                        if (bean != null) {
                            QianChuanBPHelper.videoPlayOut(bean.getId(), Content.Type.BAO_LIAO.value(), holder.gsyVideoPlayer.getCurrentPlayer().getDuration(),
                                    holder.gsyVideoPlayer.getCurrentPlayer().getDuration(), "", "", "", 0L);
                        }
                    }

                    // The OrientationUtils is disabled at bind time, so the screen turns only
                    // through these two callbacks: backToProtVideo when leaving fullscreen, and
                    // resolveByClick when entering it. Both skip the call once onRecycled has
                    // cleared the field.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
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

        //隐藏title
        holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);

        //隐藏返回键
        holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen button is routed to resolveFullBtn, which opens a fullscreen
                // window directly.
                resolveFullBtn(holder.gsyVideoPlayer);
                ClickTracker.trackViewOnClick(v);
            }
        });
        // The thumb layout belongs to the player returned by getCurrentPlayer, captured once here
        // so the cover click can be attached to it.
        final GSYBaseVideoPlayer gsyBaseVideoPlayer = holder.gsyVideoPlayer.getCurrentPlayer();
        final View.OnClickListener thumbClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        };
        // 视频中间开始按钮
        holder.gsyVideoPlayer.setNeedShowWifiTip(false);
        // Utils.isCanMobileNetPlay decides whether playback may start right away. If not, a
        // confirm dialog warns about mobile data use. Confirming starts playback and records the
        // choice with ConfigKeep.setAllowPlay(true), while cancel does nothing. Every tap is also
        // tracked.
        holder.gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isCanMobileNetPlay(mContext)) {
                    holder.gsyVideoPlayer.startPlayLogic();
                } else {
                    DialogUtils.showConfirmDialog(mContext, "温馨提示","当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int index) {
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
                ClickTracker.trackViewOnClick(view);
            }
        });
        // 点击封面区域的事件
        gsyBaseVideoPlayer.getThumbImageViewLayout().setOnClickListener(thumbClickListener);
    }

    /**
     * The two true flags fill the actionBar and statusBar parameters of GSY's
     * startWindowFullscreen.
     */
    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Moves the first type 2 item to the end of the list in place, then caps the result at nine.
     * For example, [video, a, b] becomes [a, b, video], and twelve images with no video return
     * only the first nine. Only the first video is moved, so any others keep their place. Because
     * the bean's own list is changed, a later bind of the same entry finds the video already last
     * and keeps the same order.
     */
    private List<PictureBean> getShowPictureList(List<PictureBean> pictureBeanArrayList) {
        if (pictureBeanArrayList == null) {
            return new ArrayList<>();
        }
        int videoIndex = indexVideoType(pictureBeanArrayList);
        if (videoIndex == -1) {
            return pictureBeanArrayList.size() > 9 ? pictureBeanArrayList.subList(0, 9) : pictureBeanArrayList;
        }
        PictureBean temp = pictureBeanArrayList.get(videoIndex);
        pictureBeanArrayList.remove(videoIndex);
        pictureBeanArrayList.add(temp);//把视频元素丢到末尾
        // The 9-item cap returns a subList view of the bean's list. When no video is present the
        // method has already returned with the same cap applied.
        return pictureBeanArrayList.size() > 9 ? pictureBeanArrayList.subList(0, 9) : pictureBeanArrayList;//最多显示9张
    }

    /**
     * Returns the index of the first type 2 item, or -1 when there is none, including for an empty
     * list.
     */
    private int indexVideoType(final List<PictureBean> pictureBeanArrayList) {
        int videoIndex = -1;
        for (int i = 0; i < pictureBeanArrayList.size(); i++) {
            PictureBean pictureBean = pictureBeanArrayList.get(i);
            if (pictureBean.getType() == 2) {
                return i;
            }
        }
        return videoIndex;
    }

    /**
     * Collects picture URLs in order and skips type 2 items, so a list made only of videos gives
     * an empty result.
     */
    private ArrayList<String> getImagList(List<PictureBean> pictureBeanArrayList) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < pictureBeanArrayList.size(); i++) {
            PictureBean pictureBean = pictureBeanArrayList.get(i);
            if (pictureBean.getType() == 2) {
                continue;
            }
            imageUrls.add(pictureBean.getPicUrl());
        }
        return imageUrls;
    }

    @Override
    public int getItemCount() {
        return contentList == null ? 0 : contentList.size();
    }

    public void setOnItemClickListener(TopicDetailListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(TopicDetailListAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Releases the card's OrientationUtils when RecyclerView recycles the holder; the next bind
     * creates a fresh one.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof BLViewHolder) {
            ((BLViewHolder) holder).onRecycled();
        }
    }

    /**
     * Holds a card's views plus its player state: a cover JImageView and a GSYVideoOptionBuilder,
     * both made once and reused on each bind, and the OrientationUtils that each bind replaces.
     */
    public static class BLViewHolder extends RecyclerView.ViewHolder {
        /**
         * Given to the player as its play tag, alongside the card position passed to
         * setPlayPosition.
         */
        public static final String TAG = "BLViewHolder";
        private JImageView imageView;
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;
        public TextView userIdentity;
        public TextView tvLikeNum;
        
        private LinearLayout llAddress;
        
        private TextView tvBaoLiaoAddress;
        
        public LinearLayout llRoot;
        
        public ImageView ivUserLevel;
        
        private FrameLayout flImgVideoContainer;
        
        private ImageView ivSingleImg;
        
        public RelativeLayout rlSingleVideo;
        
        private TextView tvCommentCount;

        private LinearLayout llBaoLiaoShare;
        
        public VodVideoPlayer gsyVideoPlayer;
        
        /**
         * Set in onBindViewHolder and cleared in onRecycled, which is why the fullscreen callbacks
         * check it for null.
         */
        private OrientationUtils orientationUtils;
        public LinearLayout imgLayout, llLike;
        // item 标题
        public SuffixTextView title;
        public ImageView photo, ivLike;
        public TextView time, Uname;
        private RecyclerView mRecyclerView;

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
            llLike = itemView.findViewById(R.id.ll_baoliao_praise);
            ivLike = itemView.findViewById(R.id.iv_baoliao_praise);
            ivUserLevel = itemView.findViewById(R.id.iv_study_user);
            flImgVideoContainer = itemView.findViewById(R.id.fl_img_video_container);
            ivSingleImg = itemView.findViewById(R.id.iv_single_img);
            rlSingleVideo = itemView.findViewById(R.id.rl_single_video);
            gsyVideoPlayer = itemView.findViewById(R.id.vvp_single_video);
            llBaoLiaoShare = itemView.findViewById(R.id.ll_baoliao_share);
            tvCommentCount = itemView.findViewById(R.id.tv_baoliao_comment);
            // The cover view is built in code rather than found in the layout; configSingVideo
            // detaches it and hands it to the player as its thumbnail.
            imageView = new JImageView(itemView.getContext());
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        }

        /**
         * Disables and unhooks the orientation listener, then drops the reference, so a recycled
         * card holds no OrientationUtils until its next bind.
         */
        protected void onRecycled() {
            if (orientationUtils != null) {
                orientationUtils.setEnable(false);
                orientationUtils.releaseListener();
                orientationUtils = null;
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the adapter position captured when the card was bound, not one looked up at
         * click time.
         */
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    /**
     * Shows a topic header: its display title, a collapsible description that starts at two lines,
     * and a cover image.
     */
    private static class TopicDetailViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final SuffixTextView tvDesc;
        private final ImageView ivCover;
        private final View llDesc;

        public TopicDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_topic_title);
            tvDesc = itemView.findViewById(R.id.tv_topic_desc);
            ivCover = itemView.findViewById(R.id.iv_topic_cover);
            llDesc = itemView.findViewById(R.id.ll_desc);
        }

        public void setTopic(@NonNull Topic topic) {
            tvTitle.setText(com.tj.baoliao.utils.TopicHelper.getTopicNameShow(topic.getTopicTitle()));
            // An empty description hides the whole description block.
            if (TextUtils.isEmpty(topic.getTopicDescribe())) {
                llDesc.setVisibility(View.GONE);
            } else {
                llDesc.setVisibility(View.VISIBLE);
                // The description is set only after a layout pass gives tvDesc a measured width,
                // because initWidth needs that width before the text goes in.
                tvDesc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tvDesc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        tvDesc.initWidth(tvDesc.getMeasuredWidth());
                        tvDesc.setSuffix(" 展开");
                        tvDesc.setMaxLines(2);
                        tvDesc.setSuffixColor(Color.parseColor("#DB2439"));
                        tvDesc.setOriginalText(topic.getTopicDescribe());
                        tvDesc.setOnSuffixClickListener(new SuffixTextView.OnSuffixClickListener() {
                            @Override
                            public void onSuffixClick() {
                                // Tapping expand raises the line limit to the description's
                                // character count and switches the suffix to the collapse label.
                                tvDesc.setMaxLines(topic.getTopicDescribe().length());
                                tvDesc.setSuffix(" 收起");
                                tvDesc.setOriginalText(topic.getTopicDescribe());
                            }
                        });
                    }
                });
            }
            // Loads the topic's background picture into the cover, with no placeholder, whether it
            // is a GIF or a still image.
            GlideUtils.loaderGifORImageNoHolder(itemView.getContext(), topic.getBgPicUrl(), ivCover);
        }
    }
}
