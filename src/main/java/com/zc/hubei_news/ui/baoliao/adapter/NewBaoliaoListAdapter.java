/*
 * Binds a RecyclerView of user-submitted reports: each row shows the author's avatar, name,
 * identity badge and time, a topic-highlighted description, an optional address, like and comment
 * counts, a share button, and media. The media can be a single video in an inline player, a single
 * image sized by its aspect ratio, or a three-column grid. onBindViewHolder fills the text fields,
 * then configImgAndVideo picks one media layout and returns the picture list that the share button
 * later uses for its image. Every row shares one measured title width, and each holder keeps its
 * own player, option builder, thumbnail view and orientation helper. The orientation helper is
 * released when the holder is recycled.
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
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.ui.base.ComZanStateCallback;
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
 * 爆料列表适配器
 */
public class NewBaoliaoListAdapter extends RecyclerView.Adapter<NewBaoliaoListAdapter.BLViewHolder> {

    private Context mContext;

    /**
     * Stays null until setOnItemClickListener is called, so every click path below checks it
     * before forwarding a view and the bind-time position.
     */
    private OnItemClickListener onItemClickListener;

    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Holds the caller's list by reference once the constructor runs, so the caller's later
     * changes show here after a notify call.
     */
    private List<BaoLiaoListResponse.DataBean.ListBean> contentList = new ArrayList<>(); //爆料列表数据

    /**
     * Shared by every row; 0 means no title has been measured yet, and the first measured width is
     * then reused for all later binds.
     */
    private int titleWidth;


    /**
     * Keeps the given list as it is; a null list is allowed and makes getItemCount return 0.
     */
    public NewBaoliaoListAdapter(Context context, List<BaoLiaoListResponse.DataBean.ListBean> contentList) {
        this.mContext = context;
        this.contentList = contentList;
    }

    /**
     * Returns the raw list entry at the position, typed as Object; an index outside the list
     * throws from List.get.
     */
    public Object getItem(int position) {
        return contentList.get(position);
    }


    @NonNull
    @Override
    public BLViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the root's layout_ attributes, so RecyclerView gives
        // the item view its default layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_lookbaoliao_new_list_item, null);

        return new BLViewHolder(inflate);
    }

    /**
     * Passes titleWidth to the SuffixTextView first, then sets the description after
     * BaoLiaoHelper.handlerDescription has processed it and TopicHelper has marked its associated
     * topics.
     */
    private void initTitleByTitleWidth(final BLViewHolder viewHolder, BaoLiaoListResponse.DataBean.ListBean content, final int p) {
        viewHolder.title.initWidth(titleWidth);

        //维护TopicName的高亮和点击
        String description = BaoLiaoHelper.handlerDescription(content.getDescription());
        // Tapping a topic opens that topic's detail page, while tapping any other part of the text
        // acts like tapping the row.
        viewHolder.title.setOriginalText(TopicHelper.showTextWithTopic(description
                , content.getAssTopicList(), new TopicHelper.OnTopicClickListener() {
                    @Override
                    public void onTopicClick(Topic topic) {
                        OpenHandler.openTopicDetail(mContext, topic.getId());
                    }

                    @Override
                    public void onOtherClick() {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(viewHolder.title, p);
                        }
                    }
                }));

        // The suffix click is forwarded the same way, with the title view and the bind-time
        // position.
        viewHolder.title.setOnSuffixClickListener(new SuffixTextView.OnSuffixClickListener() {
            @Override
            public void onSuffixClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder.title, p);
                }
            }
        });
    }

    /**
     * Defers title setup until the first layout when no width is known; later binds use the stored
     * width at once.
     */
    private void initTitle(final BLViewHolder viewHolder, final BaoLiaoListResponse.DataBean.ListBean content, final int p) {
        if (titleWidth == 0) {
            viewHolder.title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removes itself on the first callback so the width is measured once, not on
                    // every later layout pass of this view.
                    viewHolder.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    titleWidth = viewHolder.title.getMeasuredWidth();
                    initTitleByTitleWidth(viewHolder, content, p);
                }
            });
        } else {
            initTitleByTitleWidth(viewHolder, content, p);
        }
    }

    /**
     * Runs for each bind of a holder, including reused ones, so every view with optional content
     * is set both ways (shown with data, or hidden and cleared) to clear what the previous row
     * left behind.
     */
    @Override
    public void onBindViewHolder(@NonNull final BLViewHolder viewHolder, final int p) {

        // A new OrientationUtils is made on each bind, and the cast means the adapter's context
        // must be an Activity or binding throws ClassCastException.
        viewHolder.orientationUtils = new OrientationUtils((Activity) mContext, viewHolder.gsyVideoPlayer);
        //初始不可横屏
        viewHolder.orientationUtils.setEnable(false);

        // The position p captured here is the bind-time index; it is what all listeners in this
        // row report.
        viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, p);
                }

                ClickTracker.trackViewOnClick(view);
            }
        });

        //获得数据
        final BaoLiaoListResponse.DataBean.ListBean content = contentList.get(p);

        // For a null entry only the media container is hidden; name, time and counts keep whatever
        // the holder showed before.
        if (content != null) {
            //*********        标题       *************
            initTitle(viewHolder, content, p);

            String username = content.getMemberNickname();
            viewHolder.Uname.setText(username);

            //显示时间
            String pubTime1 = content.getPublishTime();

            viewHolder.time.setText(pubTime1);

            // The returned list is the one actually displayed, which for a grid may be reordered
            // and cut to nine items; the share handler below reads it.
            List<PictureBean> showPictureList = configImgAndVideo(viewHolder, content, p); //配置图片或视频

            GlideUtils.loaderHead(mContext, content.getMemberResourceUrl(), viewHolder.photo);

            //地址
            String address = content.getAddress();
            if (!TextUtils.isEmpty(address)) {
                viewHolder.llAddress.setVisibility(View.VISIBLE);
                viewHolder.tvBaoLiaoAddress.setText(address);
            } else {
                viewHolder.llAddress.setVisibility(View.GONE);
            }

            // Zero or negative counts both show as "0"; for example a count of -2 displays "0",
            // and 15 displays "15".
            int topCount = content.getTopCount();
            if (topCount > 0) {
                viewHolder.tvLikeNum.setText(topCount + "");
            } else {
                viewHolder.tvLikeNum.setText("0");
            }

            /**********设置点赞**********/
            Content top = new Content();
            // Builds a minimal Content for this report so TopHandler.easyTop can bind the like
            // icon and count view; the type codes are passed through unchanged.
            top.setContentType(16);
            top.setId(contentList.get(p).getId());
            top.setIsAllowComment(true);
            top.setLikeType("12");
            top.setTopCount(contentList.get(p).getTopCount());
            // The callback only makes the count visible; the count text itself is left to
            // TopHandler.
            TopHandler.easyTop(mContext, top.toTop(), viewHolder.ivLike, viewHolder.tvLikeNum, new ComZanStateCallback() {
                @Override
                public void onComplete(boolean isLiked, boolean animate, int likeCount) {
                    viewHolder.tvLikeNum.setVisibility(View.VISIBLE);
                }
            });

            //设置评论
            TopHandler.easyComment(content.getCommentCount(), viewHolder.tvCommentCount);

            IdentityInfoBean identityInfo = content.getIdentityInfo();
            UserIdentityUtil.setUserIdentity(mContext, identityInfo, viewHolder.ivUserLevel, false);
            // The badge text is shown only when an identity exists and its identification is
            // non-empty; otherwise it is hidden and emptied so a reused holder shows no stale
            // badge.
            if (identityInfo != null && !TextUtils.isEmpty(identityInfo.getIdentification())) {
                viewHolder.userIdentity.setVisibility(View.VISIBLE);
                viewHolder.userIdentity.setText(identityInfo.getIdentification());
            } else {
                viewHolder.userIdentity.setVisibility(View.GONE);
                viewHolder.userIdentity.setText("");
            }
            // The share payload is built on each click from the bound entry, not at bind time.
            viewHolder.llBaoLiaoShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewBaoLiaoShare shareWach = new NewBaoLiaoShare();
                    shareWach.setId(content.getId());
                    shareWach.setContentType(16);
                    shareWach.setShareUrl(content.getShareUrl());
                    shareWach.setShareTitle("报料");
                    final String description = content.getDescription();
                    // An empty or null description becomes an empty subtitle rather than null.
                    shareWach.setShareSubTitle(StringUtil.isEmpty(description) ? "" : description);
                    // showPictureList is the list configImgAndVideo returned for this row, so the
                    // share image follows the order shown on screen.
                    shareWach.setShareImg(getShareImg(showPictureList));
                    OpenHandler.openShareDialog(mContext, shareWach, ShareItem.getSimpleShareList());

                    ClickTracker.trackViewOnClick(view);
                }
            });
        } else {
            viewHolder.flImgVideoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the first displayed item: for a video (type 2) GlideUtils.getImgWithBaoliao derives an
     * image URL from the video URL, for an image the URL is used as is, and a null or empty list
     * gives "".
     */
    private String getShareImg(List<PictureBean> showPictureList) {
        if (showPictureList != null && !showPictureList.isEmpty()) {
            final PictureBean pictureBean = showPictureList.get(0);
            if (pictureBean.getType() == 2) {
                return GlideUtils.getImgWithBaoliao(pictureBean.getPicUrl());
            } else {
                return pictureBean.getPicUrl();
            }
        } else {
            return "";
        }
    }

    /**
     * Sets up the holder's inline player for one video: the thumbnail is loaded from the video URL
     * into the holder's own JImageView, and the reusable option builder is applied to the player
     * with this row's URL and position.
     */
    private void configSingVideo(final BLViewHolder viewHolder, String videoUrl, final BaoLiaoListResponse.DataBean.ListBean content, final int p) {
        GlideUtils.loaderImageWithBaoliao(mContext, videoUrl, viewHolder.imageView);
        // The thumbnail view may still be attached from an earlier bind, and Android throws if a
        // view that already has a parent is added again, so it is detached before the builder
        // receives it.
        if (viewHolder.imageView.getParent() != null) {
            ((ViewGroup) (viewHolder.imageView.getParent())).removeView(viewHolder.imageView);
        }

        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");

        // The shared play tag together with the row position identifies which list row owns the
        // playing video.
        viewHolder.gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(viewHolder.imageView)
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
                .setPlayPosition(p)
                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                .setAutoFullWithSize(true)
                .setVideoAllCallBack(new QianChuanVideoCallback() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        viewHolder.gsyVideoPlayer.isIfCurrentIsFullscreen();
                    }

                    // Reports a play event with this report's id, the report content type and the
                    // current player's duration.
                    @Override
                    protected void onVideoPlay() {
                        if (content != null) {
                            QianChuanBPHelper.videoPlay(content.getId(), Content.Type.BAO_LIAO.value()
                                    , viewHolder.gsyVideoPlayer.getCurrentPlayer().getDuration()
                                    , false, "", "", "", "", "", 0L);
                        }
                    }

                    // Reports leaving the video, passing the duration in both duration slots.
                    @Override
                    protected void onVideoOut() {
                        if (content != null) {
                            QianChuanBPHelper.videoPlayOut(content.getId()
                                    , Content.Type.BAO_LIAO.value()
                                    , viewHolder.gsyVideoPlayer.getCurrentPlayer().getDuration()
                                    , viewHolder.gsyVideoPlayer.getCurrentPlayer().getDuration()
                                    , "", "", "", 0L);
                        }
                    }

                    // orientationUtils may have been nulled by onRecycled, so both fullscreen
                    // callbacks check it before rotating back or rotating for fullscreen.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (viewHolder.orientationUtils != null) {
                            viewHolder.orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        if (viewHolder.orientationUtils != null) {
                            viewHolder.orientationUtils.resolveByClick();
                        }
                    }

                })
                .build(viewHolder.gsyVideoPlayer);
        // Title and back button are hidden because the inline player shows no title and has
        // nowhere to go back to.
        viewHolder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        viewHolder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Replaces the player's own fullscreen handling with resolveFullBtn.
        viewHolder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(viewHolder.gsyVideoPlayer);

                ClickTracker.trackViewOnClick(v);
            }
        });

        // The thumbnail layout belongs to the current player, which may be the fullscreen copy
        // rather than the inline view.
        GSYBaseVideoPlayer currPlayer = viewHolder.gsyVideoPlayer.getCurrentPlayer();
        final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, p);
                }

                ClickTracker.trackViewOnClick(view);
            }
        };
        // The wifi tip is turned off on the player itself because the center start listener below
        // shows its own mobile-data dialog.
        viewHolder.gsyVideoPlayer.setNeedShowWifiTip(false); //不显示流量提示
        viewHolder.gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When mobile playback is already allowed, playback starts at once; otherwise the
                // user must confirm, and cancelling does nothing.
                if (Utils.isCanMobileNetPlay(mContext)) {
                    viewHolder.gsyVideoPlayer.startPlayLogic();
                } else {
                    DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int which) {
                            if (viewHolder.gsyVideoPlayer != null) {
                                viewHolder.gsyVideoPlayer.startPlayLogic();
                            }
                            // Confirming records through ConfigKeep that mobile playback is
                            // allowed, so later taps that pass the Utils.isCanMobileNetPlay check
                            // start at once.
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

        // Tapping the thumbnail opens the item like a row tap; only the center start control
        // begins playback.
        currPlayer.getThumbImageViewLayout().setOnClickListener(itemClickListener);

    }

    /**
     * Opens the player in window fullscreen with both boolean options set to true; rotation then
     * follows the onEnterFullscreen callback.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);

    }

    /**
     * Chooses one of four media states from the entry's picture list: hidden (null or empty),
     * single video, single image, or grid. It returns the list that was actually shown.
     */
    private List<PictureBean> configImgAndVideo(final BLViewHolder viewHolder, final BaoLiaoListResponse.DataBean.ListBean content, final int p) {
        List<PictureBean> pictureUrlList = content.getPictureUrlList();
        // The tag is cleared first so a late image callback from an earlier bind of this holder
        // sees a mismatch and stops.
        viewHolder.flImgVideoContainer.setTag(null);
        if (pictureUrlList != null && !pictureUrlList.isEmpty()) {
            viewHolder.flImgVideoContainer.setVisibility(View.VISIBLE);
            // A single item returns the original list right away and never reaches the grid path
            // or its nine-item cap.
            if (pictureUrlList.size() == 1) {
                final PictureBean pictureBean = pictureUrlList.get(0);
                final String picUrl = pictureBean.getPicUrl();
                // Type 2 marks a video item; in both single-item branches the grid adapter is set
                // to null so the reused holder holds no adapter from a previous row.
                if (pictureBean.getType() == 2) {//视频
                    viewHolder.mRecyclerView.setVisibility(View.GONE);
                    viewHolder.mRecyclerView.setAdapter(null);
                    viewHolder.ivSingleImg.setVisibility(View.GONE);
                    viewHolder.rlSingleVideo.setVisibility(View.VISIBLE);
                    configSingVideo(viewHolder, picUrl, content, p);
                } else {
                    viewHolder.mRecyclerView.setVisibility(View.GONE);
                    viewHolder.mRecyclerView.setAdapter(null);
                    viewHolder.rlSingleVideo.setVisibility(View.GONE);
                    viewHolder.ivSingleImg.setVisibility(View.GONE);
                    // Tags the container with the bound entry; the image callback compares against
                    // this exact object.
                    viewHolder.flImgVideoContainer.setTag(content);
                    // This low-resolution load is used only to read the image's size; the visible
                    // image is loaded afterwards by GlideUtils into ivSingleImg.
                    Glide.with(mContext).load(picUrl).thumbnail(0.1f).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Uses an identity check: if the holder was rebound to another entry
                            // or to another media type, the tag differs and this stale result is
                            // ignored.
                            if (viewHolder.flImgVideoContainer.getTag() != content) {
                                return;
                            }
                            // Width divided by height; for example 800x600 gives 1.33 (wide
                            // branch), 600x800 gives 0.75, and an exactly square image gives 1,
                            // which also goes to the tall branch.
                            float fl = (resource.getIntrinsicWidth() * 1.0f / (resource.getIntrinsicHeight()));
                            //判断图片是横图还是竖图
                            if (fl > 1) {//宽图
                                ViewGroup.LayoutParams layoutParams = viewHolder.ivSingleImg.getLayoutParams();
                                layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_250);
                                // Wide images get a 4:3 box from the dp_250 dimension; if it
                                // resolves to 500 px, the height is 500 * 3 / 4 = 375 px.
                                layoutParams.height = layoutParams.width * 3 / 4;
                                viewHolder.ivSingleImg.setLayoutParams(layoutParams);
                                if (viewHolder.flImgVideoContainer.getTag() != null) {
                                    viewHolder.ivSingleImg.setVisibility(View.VISIBLE);
                                }
                                GlideUtils.loaderImageWithBaoliao(mContext, picUrl, viewHolder.ivSingleImg);
                            } else {
                                ViewGroup.LayoutParams layoutParams = viewHolder.ivSingleImg.getLayoutParams();
                                layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_245);
                                // Tall and square images get a 3:4 box from the dp_245 dimension;
                                // if it resolves to 490 px, the height is (int) 653.33 = 653 px.
                                layoutParams.height = (int) (layoutParams.width * 4 * 1.0f / 3);
                                viewHolder.ivSingleImg.setLayoutParams(layoutParams);
                                if (viewHolder.flImgVideoContainer.getTag() != null) {
                                    viewHolder.ivSingleImg.setVisibility(View.VISIBLE);
                                }
                                GlideUtils.loaderImageWithBaoliao(mContext, picUrl, viewHolder.ivSingleImg);
                            }
                        }
                    });
                    // Tapping the single image opens the image viewer with that one URL at index
                    // 0.
                    viewHolder.ivSingleImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> imgs = new ArrayList<>();
                            imgs.add(picUrl);
                            OpenHandler.openImagesActivity(mContext, imgs, 0);

                            ClickTracker.trackViewOnClick(view);
                        }
                    });

                }

                return pictureUrlList;
            }
            /**
             * 处理数据
             */
            final List<PictureBean> newPictureUrlList = getShowPictureList(pictureUrlList);
            // More than one item always uses the three-column grid, and the single-video and
            // single-image views are hidden.
            viewHolder.mRecyclerView.setVisibility(View.VISIBLE);
            viewHolder.rlSingleVideo.setVisibility(View.GONE);
            viewHolder.ivSingleImg.setVisibility(View.GONE);
            //将图片url放入ArrayList中
            final ArrayList<String> imagList = getImagList(newPictureUrlList);

            // A new layout manager and PhotoAdapter are made on each bind, built from the
            // reordered list and its size.
            viewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            PhotoAdapter adapter = new PhotoAdapter(mContext, newPictureUrlList, newPictureUrlList.size());
            viewHolder.mRecyclerView.setAdapter(adapter);
            adapter.setmOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    final PictureBean pictureBean = newPictureUrlList.get(position);
                    // In the grid, a video cell opens the full video player with the cell's URL,
                    // while an image cell opens the image viewer over the image-only list.
                    if (pictureBean.getType() == 2) {
                        //视频，跳转到视频播放器
                        OpenHandler.openVideoPlayer(mContext, "", pictureBean.getPicUrl(), true);
                    } else {
                        // The image's place in imagList is looked up by its URL, since videos may
                        // still sit between images in the grid.
                        OpenHandler.openImagesActivity(mContext, imagList, imagList.indexOf(pictureBean.getPicUrl()));
                    }
                }
            });
            // The reordered, possibly shortened list goes back to onBindViewHolder, so the share
            // image reflects the grid order.
            return newPictureUrlList;
        } else {
            // For a null or empty list the container is hidden and the same list is returned,
            // which getShareImg turns into "".
            viewHolder.flImgVideoContainer.setVisibility(View.GONE);
            return pictureUrlList;
        }
    }

    /**
     * Returns a new empty list for null input and the same list for input with no video. Otherwise
     * it moves the first video to the end of the given list in place and, only in that case, caps
     * the result at nine items.
     */
    private List<PictureBean> getShowPictureList(List<PictureBean> pictureUrlList) {
        if (pictureUrlList == null) {
            return new ArrayList<>();
        }
        int videoItemIndex = indexVideoType(pictureUrlList);
        if (videoItemIndex == -1) {
            return pictureUrlList;
        }
        final PictureBean pictureBean = pictureUrlList.get(videoItemIndex);
        // Removing then appending changes the caller's list itself, so the entry's own picture
        // list is reordered too.
        pictureUrlList.remove(videoItemIndex);
        pictureUrlList.add(pictureBean);
        // The cap uses subList, which is a view over the first nine items; for example ten items
        // with the video at index 2 end with the video at index 9, which falls outside the kept
        // nine.
        if (pictureUrlList.size() > 9) {//最多九张
            return pictureUrlList.subList(0, 9);
        }
        return pictureUrlList;
    }

    /**
     * Linear scan returning the index of the first type 2 item, or -1 when there is none or the
     * list is empty.
     */
    private int indexVideoType(List<PictureBean> pictureUrlList) {
        for (int i = 0; i < pictureUrlList.size(); i++) {
            if (pictureUrlList.get(i).getType() == 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the URLs of all non-video items in their grid order; the grid's image clicks look up
     * positions in this list.
     */
    private ArrayList<String> getImagList(List<PictureBean> dataList) {
        ArrayList<String> imageUrlList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            final PictureBean pictureBean = dataList.get(i);
            if (pictureBean.getType() != 2) {
                imageUrlList.add(pictureBean.getPicUrl());
            }
        }
        return imageUrlList;
    }

    /**
     * A null list counts as empty, so a null list does not throw here.
     */
    @Override
    public int getItemCount() {
        if (contentList == null) {
            return 0;
        }
        return contentList.size();
    }

    //设置点击监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Each holder owns one inline player, one option builder and one programmatically created
     * thumbnail view, all reused across the rows it is bound to.
     */
    public static class BLViewHolder extends RecyclerView.ViewHolder {
        public static final String TAG = "BLViewHolder";

        /**
         * Built once per holder and reapplied on each video bind, so options set for one row stay
         * unless overwritten by the next.
         */
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;
        public OrientationUtils orientationUtils;
        private RecyclerView mRecyclerView;
        public LinearLayout imgLayout;
        // 用户头像
        public ImageView photo, ivUserLevel;
        // 标题
        public SuffixTextView title;

        // 用户名
        public TextView Uname;
        // 时间
        public TextView time;
        public LinearLayout llLike;
        // 喜欢数量
        public ImageView ivLike;
        public TextView tvLikeNum;

        // 整体选项
        public LinearLayout llRoot;

        private FrameLayout flImgVideoContainer;
        private ImageView ivSingleImg;
        private JImageView imageView;
        public RelativeLayout rlSingleVideo;
        public VodVideoPlayer gsyVideoPlayer;

        private LinearLayout llAddress;
        public TextView tvBaoLiaoAddress;
        private LinearLayout llBaoLiaoShare;
        private TextView tvCommentCount;
        public TextView userIdentity;

        public BLViewHolder(View view) {
            super(view);
            llAddress = view.findViewById(R.id.line_address);
            userIdentity = view.findViewById(R.id.baoliao_item_identity);
            tvLikeNum = view.findViewById(R.id.tv_baoliao_praise);
            mRecyclerView = view.findViewById(R.id.recyclerView);
            tvBaoLiaoAddress = view.findViewById(R.id.tv_baoliao_address);
            imgLayout = view.findViewById(R.id.baoliao_item_image_layout);

            photo = view.findViewById(R.id.baoliao_item_userphoto);
            title = view.findViewById(R.id.baoliao_item_title);
            llRoot = view.findViewById(R.id.ll_root);
            time = view.findViewById(R.id.baoliao_item_time);

            Uname = view.findViewById(R.id.baoliao_item_username);
            llLike = view.findViewById(R.id.ll_baoliao_praise);
            ivLike = view.findViewById(R.id.iv_baoliao_praise);
            ivUserLevel = view.findViewById(R.id.iv_study_user);

            flImgVideoContainer = view.findViewById(R.id.fl_img_video_container);
            ivSingleImg = view.findViewById(R.id.iv_single_img);
            rlSingleVideo = view.findViewById(R.id.rl_single_video);
            gsyVideoPlayer = view.findViewById(R.id.vvp_single_video);

            llBaoLiaoShare = view.findViewById(R.id.ll_baoliao_share);
            tvCommentCount = view.findViewById(R.id.tv_baoliao_comment);

            // Not in the layout; configSingVideo hands it to the player as the thumbnail and
            // detaches it from any previous parent first.
            imageView = new JImageView(view.getContext());
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        }

        /**
         * Disables and releases the orientation listener, then nulls it; the fullscreen callbacks
         * check for null, and the next bind makes a new one.
         */
        protected void onRecycled() {
            if (orientationUtils != null) {
                orientationUtils.setEnable(false);
                orientationUtils.releaseListener();
                orientationUtils = null;
            }
        }
    }

    /**
     * Without this hook the per-bind OrientationUtils would never be released when a row leaves
     * the screen.
     */
    @Override
    public void onViewRecycled(@NonNull BLViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onRecycled();
    }

    /**
     * Receives the clicked view and the bind-time position; the row, title text, title suffix,
     * video thumbnail and grid-less single rows all report through it.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int p);
    }

    /**
     * Returns a boolean in the usual long-click style, reporting whether the event was handled.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int p);
    }

}
