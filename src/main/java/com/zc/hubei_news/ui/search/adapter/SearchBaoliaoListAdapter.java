/*
 * Binds search-result disclosure items into RecyclerView rows. Each row shows the author, time,
 * address, like and comment counts, and a topic-aware collapsible description. Below that it shows
 * either nothing, one image, one inline video, or a three-column grid of pictures.
 * onBindViewHolder fills the text fields, calls configImgAndVideo to choose the media layout, and
 * wires click handlers that first report the click through qianchuanBp and then forward it to the
 * item click listener. The title width is measured from a laid-out row and cached in titleWidth
 * for later rows. Each bind creates an OrientationUtils for the row's player, and onViewRecycled
 * releases it through BLViewHolder.onRecycled.
 */
package com.zc.hubei_news.ui.search.adapter;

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
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SearchBaoliaoDataBean;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.baoliao.adapter.PhotoAdapter;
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

public class SearchBaoliaoListAdapter extends RecyclerView.Adapter<SearchBaoliaoListAdapter.BLViewHolder> {

    /**
     * Must be an Activity, because onBindViewHolder casts it to Activity for OrientationUtils; any
     * other Context throws ClassCastException on the first bind.
     */
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list by reference.
     * getShowPictureList later reorders picture lists inside these items in place.
     */
    private List<SearchBaoliaoDataBean.DataBean.DiscloseMaterialListBean> contentList = new ArrayList<>();
    private SearchBaoliaoListAdapter.OnItemClickListener onItemClickListener;
    private SearchBaoliaoListAdapter.OnItemLongClickListener onItemLongClickListener;
    /**
     * Optional. When it is null, qianchuanBp does nothing, and clicks still reach
     * onItemClickListener.
     */
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;

    public SearchBaoliaoListAdapter(Context context, List<SearchBaoliaoDataBean.DataBean.DiscloseMaterialListBean> contentList) {
        this.mContext = context;
        this.contentList = contentList;
    }

    /**
     * No bounds check is done; a position outside the list throws IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public BLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout regardless of viewType. attachToRoot is false so the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lookbaoliao_new_list_item, parent, false);
        return new BLViewHolder(view);
    }

    /**
     * Zero means not measured yet. One value serves all rows, since every title uses the same
     * layout width.
     */
    private int titleWidth;

    private void initTitle(final SearchBaoliaoListAdapter.BLViewHolder holder, final SearchBaoliaoDataBean.DataBean.DiscloseMaterialListBean content, final int position) {
        // On an early bind the title is not laid out and its measured width would be 0, so the
        // work waits for the next global layout. If several rows bind before that layout, each row
        // registers its own one-shot listener.
        if (titleWidth == 0) {
            holder.title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before doing any work, so later layouts,
                    // including those caused by setting the text below, do not run it again.
                    holder.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    titleWidth = holder.title.getMeasuredWidth();
                    initTitleWithWidth(holder, content, position);
                }
            });
        } else {
            initTitleWithWidth(holder, content, position);
        }
    }

    /**
     * The text is built in three steps: BaoLiaoHelper cleans the description, StringUtils.getTitle
     * combines it with the highlighted title, and TopicHelper attaches the item's topics as
     * clickable parts. initWidth is called before setOriginalText so the width is in place when
     * the text arrives.
     */
    private void initTitleWithWidth(final SearchBaoliaoListAdapter.BLViewHolder holder, final SearchBaoliaoDataBean.DataBean.DiscloseMaterialListBean content, final int position) {
        holder.title.initWidth(titleWidth);
        String description = content.getDescription();
        description = BaoLiaoHelper.handlerDescription(description);
        description = StringUtils.getTitle(description, content.getHlTitle());
        holder.title.setOriginalText(TopicHelper.showTextWithTopic(description, content.getAssTopicList(), new TopicHelper.OnTopicClickListener() {
            @Override
            public void onTopicClick(Topic topic) {
                // A tap on a topic opens that topic and does not count as a row click.
                OpenHandler.openTopicDetail(mContext, topic.getId());
            }

            @Override
            public void onOtherClick() {
                // A tap anywhere else in the text behaves like a row tap: report first, then
                // forward with the title view.
                qianchuanBp(holder.title, content);
                onItemClick(holder.title, position);
            }
        }));
        // The suffix tap is handled the same as a row tap, so the title has no separate expand
        // action here.
        holder.title.setOnSuffixClickListener(new SuffixTextView.OnSuffixClickListener() {
            @Override
            public void onSuffixClick() {
                qianchuanBp(holder.title, content);
                onItemClick(holder.title, position);
            }
        });
    }

    /**
     * With no listener set, the click is dropped silently.
     */
    private void onItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, position);
        }
    }

    /**
     * The item's id and description identify the click. The author id and name are sent as the
     * constants 0 and an empty string, with content type BAO_LIAO.
     */
    private void qianchuanBp(View view, SearchBaoliaoDataBean.DataBean.DiscloseMaterialListBean anchoredBaoliao) {
        if (onBPItemClickListener != null) {
            Map<String, Object> otherParams = new HashMap<>();
            otherParams.put("authorId", 0);
            otherParams.put("authorName", "");
            onBPItemClickListener.onBPItemClick(anchoredBaoliao.getId(), anchoredBaoliao.getDescription(), 0, Content.Type.BAO_LIAO.value(), otherParams);
        }
    }


    @Override
    public void onBindViewHolder(final SearchBaoliaoListAdapter.BLViewHolder holder, final int position) {
        // A new OrientationUtils is made on every bind and disabled at once. The player turns only
        // through the fullscreen callbacks in configSingVideo, which call it explicitly.
        holder.orientationUtils = new OrientationUtils((Activity) mContext, holder.gsyVideoPlayer);
        holder.orientationUtils.setEnable(false);
        final SearchBaoliaoDataBean.DataBean.DiscloseMaterialListBean content = contentList.get(position);
        // The row listener is set before the null check on content. It passes the title view, not
        // the clicked root, to the item listener.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qianchuanBp(holder.title, content);
                onItemClick(holder.title, position);
                ClickTracker.trackViewOnClick(v);
            }
        });
        // A null entry skips all other binding, so the row keeps whatever its previous item
        // showed.
        if (content != null) {
            initTitle(holder, content, position);
            String name = content.getMemberNickname();
            holder.Uname.setText(name);
            holder.time.setText(content.getPublishTime());
            // The returned list is the one the share image is taken from. For two or more
            // pictures, it is the reordered list in which the first video has moved to the end.
            List<PictureBean> imgList = configImgAndVideo(holder, content, position);
            GlideUtils.loaderHead(mContext, content.getMemberResourceUrl(), holder.photo);
            //地址
            String address = content.getAddress();
            if (!TextUtils.isEmpty(address)) {
                holder.llAddress.setVisibility(View.VISIBLE);
                holder.tvBaoLiaoAddress.setText(address);
            } else {
                holder.llAddress.setVisibility(View.GONE);
            }
            int likeNum = content.getTopCount();
            // Counts of zero or below show "0"; for example, 5 shows "5" and -1 shows "0".
            if (likeNum > 0) {
                holder.tvLikeNum.setText(likeNum + "");
            } else {
                holder.tvLikeNum.setText("0");
            }
            // The like handler works on a Content, so one is built from the item's id, like count
            // and nickname, with comments allowed. The numeric type codes are passed as they are.
            Content data = new Content();
            data.setContentType(16);
            data.setId(content.getId());
            data.setIsAllowComment(true);
            data.setLikeType("12");
            data.setTopCount(content.getTopCount());
            data.setEditor(content.getMemberNickname());
            BLTopHandler.easyTopBaoLiao(data.toTop(), holder.ivLike, holder.tvLikeNum, new BLZanStateCallback() {
                @Override
                public void onComplete(boolean isSuccess, boolean isThumbs, String msg) {
                    // The count view is made visible whether or not the like action succeeded.
                    holder.tvLikeNum.setVisibility(View.VISIBLE);
                }
            });
            //评论数
            TopHandler.easyComment(content.getCommentCount(), holder.tvCommentCount);
            IdentityInfoBean identityInfo = content.getIdentityInfo(); //身份标识
            // The level image is always updated. The identification text row depends on the check
            // below.
            UserIdentityUtil.setUserIdentity(mContext, identityInfo, holder.ivUserLevel, false);
            if (identityInfo != null && !TextUtils.isEmpty(identityInfo.getIdentification())) {
                holder.userIdentity.setVisibility(View.VISIBLE);
                holder.userIdentity.setText(identityInfo.getIdentification());
            } else {
                holder.userIdentity.setVisibility(View.GONE);
                // The text is cleared as well as hidden, so a recycled row cannot show the
                // previous author's label.
                holder.userIdentity.setText("");
            }
            holder.llBaoLiaoShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share data is built at tap time from the item. The title is fixed, and
                    // an empty description becomes an empty subtitle.
                    NewBaoLiaoShare share = new NewBaoLiaoShare();
                    share.setId(content.getId());
                    share.setContentType(16);
                    share.setShareUrl(content.getShareUrl());
                    share.setShareTitle("报料");
                    String content1 = content.getDescription();
                    share.setShareSubTitle(StringUtil.isEmpty(content1) ? "" : content1);
                    // imgList is the list captured at bind time, so a video at the end of a grid
                    // is not used as the share image while an image is first.
                    share.setShareImg(getShareImg(imgList));
                    OpenHandler.openShareDialog(mContext, share, ShareItem.getSimpleShareListWithCard());
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Only the first entry is used. A type 2 entry is converted through
     * GlideUtils.getImgWithBaoliao, and any other type returns its URL unchanged. A null or empty
     * list gives "".
     */
    private String getShareImg(List<PictureBean> imgList) {
        if (imgList == null || imgList.isEmpty()) {
            return "";
        }
        PictureBean picture = imgList.get(0);
        if (picture.getType() == 2) {
            return GlideUtils.getImgWithBaoliao(picture.getPicUrl());
        }
        return picture.getPicUrl();
    }

    /**
     * Picks one of three layouts: no pictures hides the container; exactly one entry shows either
     * the inline video or a sized single image; two or more show a grid. It returns the list that
     * the row actually shows.
     */
    private List<PictureBean> configImgAndVideo(BLViewHolder holder, SearchBaoliaoDataBean.DataBean.DiscloseMaterialListBean content, int position) {
        // Clearing the tag makes any image load still pending from an earlier bind of this row
        // ignore its result, because that callback compares the tag with its own item.
        holder.flImgVideoContainer.setTag(null);
        List<PictureBean> imgList = content.getPictureUrlList();
        if (imgList == null || imgList.isEmpty()) {
            holder.flImgVideoContainer.setVisibility(View.GONE);
            return imgList;
        }
        holder.flImgVideoContainer.setVisibility(View.VISIBLE);
        if (imgList.size() == 1) {
            PictureBean pictureBean = imgList.get(0);
            String imgUrl = pictureBean.getPicUrl();
            if (pictureBean.getType() == 2) { //视频
                holder.mRecyclerView.setVisibility(View.GONE);
                // Removing the adapter drops the grid left over from a previous item in this
                // recycled row.
                holder.mRecyclerView.setAdapter(null);
                holder.ivSingleImg.setVisibility(View.GONE);
                holder.rlSingleVideo.setVisibility(View.VISIBLE);
                configSingVideo(holder, imgUrl, content, position);
            } else { //单图
                holder.mRecyclerView.setVisibility(View.GONE);
                holder.mRecyclerView.setAdapter(null);
                holder.rlSingleVideo.setVisibility(View.GONE);
                // The single image stays hidden until its size is known, so it never appears
                // briefly with the previous item's dimensions.
                holder.ivSingleImg.setVisibility(View.GONE);
                // The item itself is the tag, and the load callback compares against it by
                // identity.
                holder.flImgVideoContainer.setTag(content);
                // This load is only used to read the picture's aspect ratio. The visible picture
                // is loaded separately into ivSingleImg through GlideUtils.
                Glide.with(mContext)
                        .load(imgUrl)
                        .thumbnail(0.1f)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable model, Transition<? super Drawable> transition) {
                                // If the row has since been bound to another item, or to a layout
                                // without a single image (tag null), the result is dropped.
                                if (holder.flImgVideoContainer.getTag() != content) {
                                    return;
                                }
                                ViewGroup.LayoutParams params;
                                // Example: 1600x900 gives 1.78, so the box is dp_250 wide and 3/4
                                // as high, with integer division; a width of 750 px gives a height
                                // of 562. A ratio of 1 or less (900x1600, or a square) uses dp_245
                                // with height width×4/3, so 735 px gives 980. A zero intrinsic
                                // height with a positive width gives Infinity and takes the
                                // landscape branch; 0/0 is NaN and takes the other branch.
                                float a = model.getIntrinsicWidth() * 1.0f / model.getIntrinsicHeight();
                                if (a > 1.0f) {
                                    params = holder.ivSingleImg.getLayoutParams();
                                    params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_250);
                                    params.height = params.width * 3 / 4;
                                    holder.ivSingleImg.setLayoutParams(params);
                                    if (holder.flImgVideoContainer.getTag() != null) {
                                        holder.ivSingleImg.setVisibility(View.VISIBLE);
                                    }
                                    GlideUtils.loaderImageWithBaoliao(mContext, imgUrl, holder.ivSingleImg);
                                } else {
                                    params = holder.ivSingleImg.getLayoutParams();
                                    params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_245);
                                    params.height = (int) (params.width * 4.0f / 3);
                                    holder.ivSingleImg.setLayoutParams(params);
                                    if (holder.flImgVideoContainer.getTag() != null) {
                                        holder.ivSingleImg.setVisibility(View.VISIBLE);
                                    }
                                    GlideUtils.loaderImageWithBaoliao(mContext, imgUrl, holder.ivSingleImg);
                                }
                            }
                        });
                //点击查看大图
                holder.ivSingleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(imgUrl);
                        OpenHandler.openImagesActivity(mContext, list, 0);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            }
            return imgList;
        }
        // The first video is moved to the end of the list, which is reordered in place. Videos may
        // still sit between images, so the click handler looks an image up in imgLists by URL.
        final List<PictureBean> showImgList = getShowPictureList(imgList);
        holder.mRecyclerView.setVisibility(View.VISIBLE);
        holder.rlSingleVideo.setVisibility(View.GONE);
        holder.ivSingleImg.setVisibility(View.GONE);
        // Holds only non-video URLs, in display order, so the image viewer pages through images
        // and skips videos.
        final ArrayList<String> imgLists = getImagList(showImgList);
        // A new layout manager and a new adapter are set on every bind of a multi-picture item.
        holder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        PhotoAdapter adapter = new PhotoAdapter(mContext, showImgList, showImgList.size());
        holder.mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new com.zc.hubei_news.ui.baoliao.adapter.PhotoAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Example: showImgList [a, b, video, c] gives imgLists [a, b, c]. Tapping c at
                // grid position 3 opens the viewer at index 2. If two entries share a URL, indexOf
                // returns the first one.
                PictureBean picture = showImgList.get(position);
                if (picture.getType() == 2) {
                    OpenHandler.openVideoPlayer(mContext, "", picture.getPicUrl(), true);
                } else {
                    OpenHandler.openImagesActivity(mContext, imgLists, imgLists.indexOf(picture.getPicUrl()));
                }
            }
        });
        return showImgList;
    }

    /**
     * Prepares the inline player for a single video. The cover is the holder's JImageView, created
     * once, and the builder is the holder's own, reused on each bind. Every setting is applied
     * again before build copies them onto the player.
     */
    private void configSingVideo(BLViewHolder holder, String imgUrl, SearchBaoliaoDataBean.DataBean.DiscloseMaterialListBean content, int position) {
        GlideUtils.loaderImageWithBaoliao(mContext, imgUrl, holder.imageView);
        // A view can have only one parent, so the cover is detached from wherever a previous bind
        // placed it before it is handed to the builder as the thumbnail.
        if (holder.imageView.getParent() != null) {
            ViewGroup parent = (ViewGroup) holder.imageView.getParent();
            parent.removeView(holder.imageView);
        }
        final String videoUrl = imgUrl;
        Map<String, String> headData = new HashMap<>();//header
        headData.put("ee", "33");
        // The play tag and play position tie the player instance to this list row inside the
        // player library.
        holder.gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(holder.imageView)
                .setUrl(videoUrl)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(BLViewHolder.TAG)
                .setMapHeadData(headData)
                .setShowFullAnimation(true)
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
                        if (content != null) {
                            // Reports the start of playback with the item's id and the current
                            // player's duration.
                            QianChuanBPHelper.videoPlay(content.getId(), Content.Type.BAO_LIAO.value(), holder.gsyVideoPlayer.getCurrentPlayer().getDuration(), false, "", "", "", "", "", 0L);
                        }
                    }

                    @Override
                    protected void onVideoOut() {
                        if (content != null) {
                            // Reports leaving playback with the duration and the position reached
                            // when playing stopped.
                            QianChuanBPHelper.videoPlayOut(content.getId(), Content.Type.BAO_LIAO.value(), holder.gsyVideoPlayer.getCurrentPlayer().getDuration(), holder.gsyVideoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying(), "", "", "", 0L);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //列表返回的样式判断
                        if (holder.orientationUtils != null) {
                            holder.orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        if (holder.orientationUtils != null) {
                            // On entering fullscreen, the disabled OrientationUtils is driven by
                            // hand. backToProtVideo undoes this on exit.
                            holder.orientationUtils.resolveByClick();
                        }
                    }
                }).build(holder.gsyVideoPlayer);
        holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // The fullscreen button is replaced, so a tap goes through resolveFullBtn instead of the
        // player's own handler.
        holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(holder.gsyVideoPlayer);
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Taken after build so that it refers to the player instance the options were applied to.
        GSYBaseVideoPlayer currentPlayer = holder.gsyVideoPlayer.getCurrentPlayer();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up by the bind-time position when the tap happens, not
                // captured as an object.
                qianchuanBp(v, contentList.get(position));
                onItemClick(v, position);
                ClickTracker.trackViewOnClick(v);
            }
        };
        //是否需要显示wifi提示
        holder.gsyVideoPlayer.setNeedShowWifiTip(false);
        holder.gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If mobile playback is already allowed, the video starts at once. Otherwise a
                // confirm dialog about using mobile data is shown.
                if (Utils.isCanMobileNetPlay(mContext)) {
                    holder.gsyVideoPlayer.startPlayLogic();
                } else {
                    DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {

                        @Override
                        public void confirm(int which) {
                            if (holder.gsyVideoPlayer != null) {
                                holder.gsyVideoPlayer.startPlayLogic();
                            }
                            // Confirming starts playback and records the choice through
                            // ConfigKeep. Cancelling does nothing, and the video stays unstarted.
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
        // A tap on the cover area opens the item like a row tap; it does not start playback.
        currentPlayer.getThumbImageViewLayout().setOnClickListener(onClickListener);
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer gsyVideoPlayer) {
        // Both flags are passed as true.
        gsyVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Moves the first type 2 entry to the end of the caller's list, in place. Example: [v1, a, v2,
     * b] becomes [a, v2, b, v1]. Binding the same item again then moves v2, giving [a, b, v1, v2];
     * with only one video, the order stays the same after the first bind. The 9-entry cap applies
     * only when a video was found, and a list with no video is returned whole.
     */
    private List<PictureBean> getShowPictureList(List<PictureBean> pictures) {
        if (pictures == null) {
            return new ArrayList<>();
        }
        int videoIndex = indexVideoType(pictures);
        if (videoIndex == -1) {
            return pictures;
        }
        PictureBean video = pictures.get(videoIndex);
        pictures.remove(videoIndex);
        pictures.add(video);
        return pictures.size() > 9 ? pictures.subList(0, 9) : pictures;
    }

    /**
     * A linear scan returns the first type 2 index, or -1 for an empty list or a list with no
     * videos.
     */
    private int indexVideoType(List<PictureBean> pictures) {
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).getType() == 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps every non-type-2 URL in order. The list must not be null.
     */
    private ArrayList<String> getImagList(List<PictureBean> imgList) {
        ArrayList<String> imgLists = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            PictureBean bean = imgList.get(i);
            if (bean.getType() != 2) {
                imgLists.add(bean.getPicUrl());
            }
        }
        return imgLists;
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor accepts, shows as an empty adapter.
        if (contentList == null) {
            return 0;
        }
        return contentList.size();
    }

    /**
     * Receives the title view for text and row taps, and the tapped view itself for taps on the
     * video cover.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(SearchBaoliaoListAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener listener) {
        this.onBPItemClickListener = listener;
    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(View view, int position);
    }

    public void setOnItemLongClickListener(SearchBaoliaoListAdapter.OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }


    /**
     * Looks up the row's views once. It also owns per-row player objects: a cover image created in
     * code, a reusable option builder, and an OrientationUtils that is set on each bind and
     * cleared on recycle.
     */
    public static class BLViewHolder extends RecyclerView.ViewHolder {
        public static final String TAG = "BLViewHolder";

        public LinearLayout llRoot;
        public ImageView photo;
        public TextView Uname;
        public TextView time;
        public SuffixTextView title;
        public LinearLayout imgLayout;
        private RecyclerView mRecyclerView;
        public ImageView ivLike;
        public TextView tvLikeNum;
        public LinearLayout llLike;
        private TextView tvCommentCount;
        public TextView tvBaoLiaoAddress;
        public ImageView ivUserLevel;
        private LinearLayout llAddress;
        public RelativeLayout rlSingleVideo;
        public VodVideoPlayer gsyVideoPlayer;
        private ImageView ivSingleImg;
        private FrameLayout flImgVideoContainer;
        private LinearLayout llBaoLiaoShare;
        public TextView userIdentity;
        /**
         * Null between recycling and the next bind; the player callbacks check for null before
         * using it.
         */
        private OrientationUtils orientationUtils;
        private JImageView imageView;
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;

        public BLViewHolder(View convertView) {
            super(convertView);
            llAddress = convertView.findViewById(R.id.line_address);
            userIdentity = convertView.findViewById(R.id.baoliao_item_identity);
            tvLikeNum = convertView.findViewById(R.id.tv_baoliao_praise);
            mRecyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
            tvBaoLiaoAddress = convertView.findViewById(R.id.tv_baoliao_address);
            imgLayout = convertView.findViewById(R.id.baoliao_item_image_layout);
            photo = convertView
                    .findViewById(R.id.baoliao_item_userphoto);
            title = convertView.findViewById(R.id.baoliao_item_title);
            llRoot = convertView.findViewById(R.id.ll_root);
            time = convertView
                    .findViewById(R.id.baoliao_item_time);
            Uname = convertView
                    .findViewById(R.id.baoliao_item_username);
            llLike = convertView.findViewById(R.id.ll_baoliao_praise);
            ivLike = convertView.findViewById(R.id.iv_baoliao_praise);
            ivUserLevel = convertView.findViewById(R.id.iv_study_user);
            flImgVideoContainer = convertView.findViewById(R.id.fl_img_video_container);
            ivSingleImg = convertView.findViewById(R.id.iv_single_img);
            rlSingleVideo = convertView.findViewById(R.id.rl_single_video);
            gsyVideoPlayer = convertView.findViewById(R.id.vvp_single_video);
            llBaoLiaoShare = convertView.findViewById(R.id.ll_baoliao_share);
            tvCommentCount = convertView.findViewById(R.id.tv_baoliao_comment);
            // Created in code, not found in the layout, so it has no parent until configSingVideo
            // hands it to the player as the thumbnail.
            imageView = new JImageView(convertView.getContext());
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        }


        /**
         * Disables the OrientationUtils, releases its listener and nulls the field, so fullscreen
         * callbacks that arrive late skip orientation handling.
         */
        protected void onRecycled() {
            if (orientationUtils != null) {
                orientationUtils.setEnable(false);
                orientationUtils.releaseListener();
                orientationUtils = null;
            }
        }

    }

    @Override
    public void onViewRecycled(final BLViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onRecycled();
    }
}
