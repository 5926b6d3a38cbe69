/*
 * Shows up to maxNum pictures and videos of a report as a grid of tiles, choosing which corners of
 * each tile to round from the tile count and its position. Tapping a picture is passed to an
 * OnItemClickListener. Tapping a video (type 2) either opens a local file in the PictureSelector
 * preview, or plays a network URL in one shared VodVideoPlayer that is added to the tapped item's
 * view and switched to fullscreen. The player, its option builder and OrientationUtils are created
 * lazily and reused across taps. Quitting fullscreen releases the player, detaches it from its
 * parent and drops orientationUtils, so the next video tap attaches the player again and builds a
 * fresh OrientationUtils.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tj.picchoosetools.GlideImageEngine;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.ui.baoliao.view.CustomRoundImageView;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private List<PictureBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Caps the count reported by getItemCount, so list entries beyond this index are never bound.
     */
    private int maxNum;//最多展示几张
    /**
     * One player instance serves every video tile in this adapter; it is moved into whichever item
     * was tapped last.
     */
    private VodVideoPlayer player;
    private OrientationUtils orientationUtils;//设置旋转
    /**
     * Built only on the first network-video tap, so values captured then, such as
     * setPlayPosition(position), stay those of the first tapped tile; only the URL is reset on
     * later taps.
     */
    private GSYVideoOptionBuilder playerOption;

    public PhotoAdapter(Context context, List<PictureBean> list, int maxNum) {
        this.mList = list;
        this.mContext = context;
        this.maxNum = maxNum;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_baoliao_images, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Uses getItemCount, so corners follow the displayed (capped) count rather than the full
        // list size.
        configImageRoundCorner(holder.ivPhoto, position);
        final PictureBean bean = mList.get(position);
        String picUrl = bean.getPicUrl();
        // Type 2 marks a video. The same picUrl is used both for the thumbnail and as the playback
        // source.
        if (bean.getType() == 2) {
            holder.ivVideoTag.setVisibility(View.VISIBLE);
        } else {
            holder.ivVideoTag.setVisibility(View.GONE);
        }
        GlideUtils.loaderImageWithBaoliao(mContext, picUrl, holder.ivPhoto);
        // The count overlay in the item layout is always hidden by this adapter.
        holder.tVNum.setVisibility(View.GONE);
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the position captured at bind time; with no listener set,
                // the tap is only tracked.
                if (bean.getType() != 2) {//非video
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(view, position);
                    }
                    ClickTracker.trackViewOnClick(view);
                } else {//video
                    final String videoUrl = picUrl;
                    // An empty URL shows a "video missing" toast and stops. The click is tracked
                    // on every exit path.
                    if (TextUtils.isEmpty(videoUrl)) {
                        ToastUtils.showToast("视频不存在");
                        ClickTracker.trackViewOnClick(view);
                        return;
                    }
                    if (!videoUrl.startsWith("http")) {//本地视频
                        File file = new File(videoUrl);
                        if (!file.exists()) {
                            ToastUtils.showToast("视频不存在");
                            ClickTracker.trackViewOnClick(view);
                            return;
                        }
                        // The local file is wrapped as a single MP4 LocalMedia and previewed at
                        // index 0 with autoplay.
                        LocalMedia media = LocalMedia.generateLocalMedia(videoUrl, PictureMimeType.ofMP4());
                        ArrayList<LocalMedia> selectedPictures = new ArrayList<>();
                        selectedPictures.add(media);
                        PictureSelector.create(mContext).openPreview()
                                .isAutoVideoPlay(true)
                                .setImageEngine(GlideImageEngine.createGlideEngine())
                                .startActivityPreview(0, false, selectedPictures);
                        ClickTracker.trackViewOnClick(view);
                        return;
                    } else {//网络视频
                        // The player is created once and filled to its parent with MATCH_PARENT
                        // params before it is first attached.
                        if (player == null) {
                            player = new VodVideoPlayer(mContext);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//设置撑满全屏
                            player.setLayoutParams(layoutParams);
                        }
                        // Builds shared options once: touch gestures off, empty title, caching
                        // while playing, no automatic rotation, a fixed header map and the play
                        // tag shared with NewBaoliaoListAdapter's holders.
                        if (playerOption == null) {
                            Map<String, String> header = new HashMap<>();
                            header.put("ee", "33");
                            playerOption = new GSYVideoOptionBuilder();
                            playerOption.setIsTouchWiget(false)
                                    .setVideoTitle("")//设置title 视频 一载时候 不让显示
                                    .setCacheWithPlay(true)
                                    .setRotateViewAuto(false)
                                    .setLockLand(false)
                                    .setShowPauseCover(false)
                                    .setPlayTag(NewBaoliaoListAdapter.BLViewHolder.TAG)
                                    .setMapHeadData(header)
                                    .setShowFullAnimation(false)
                                    .setNeedLockFull(false)
                                    .setNeedShowWifiTip(true)
                                    .setPlayPosition(position)
                                    .setAutoFullWithSize(true)
                                    .setVideoAllCallBack(new GSYSampleCallBack() {
                                        @Override
                                        public void onPrepared(String url, Object... objects) {
                                            super.onPrepared(url, objects);
                                        }

                                        @Override
                                        public void onQuitFullscreen(String url, Object... objects) {
                                            super.onQuitFullscreen(url, objects);
                                            if (orientationUtils != null) {
                                                orientationUtils.backToProtVideo();
                                                orientationUtils.releaseListener();
                                                orientationUtils = null;

                                            }
                                            // Releasing before detaching stops playback, and
                                            // detaching clears the player's parent so a later
                                            // addView into another item is accepted.
                                            player.release();
                                            // 从当前所在的条目中移除，该条目不一定是首次创建回调时的条目
                                            if (player.getParent() instanceof ViewGroup) {
                                                ((ViewGroup) player.getParent()).removeView(player);//退出全屏
                                            }
                                        }

                                        @Override
                                        public void onEnterFullscreen(String url, Object... objects) {
                                            super.onEnterFullscreen(url, objects);
                                            // Only acts if an orientation helper exists. It is
                                            // created after the options are applied, so it is
                                            // present by the time fullscreen is entered.
                                            if (orientationUtils != null) {
                                                orientationUtils.resolveByClick();
                                            }
                                        }
                                    });
                        }
                        // The URL is set on every tap and the builder is reapplied, so the reused
                        // player plays the tapped tile's video.
                        playerOption.setUrl(bean.getPicUrl());//设置播放地址
                        playerOption.build(player);
                        ((ViewGroup)holder.itemView).addView(player);// 添加view

                        if (orientationUtils == null) {
                            // Requires mContext to be an Activity, otherwise the cast throws.
                            // setEnable(false) turns off sensor-driven rotation, leaving rotation
                            // to resolveByClick on entering fullscreen.
                            orientationUtils = new OrientationUtils((Activity) mContext, player);
                            orientationUtils.setEnable(false);
                        }
                        // Playback starts first, and the player is then switched to fullscreen
                        // with its action bar and status bar hidden.
                        player.startPlayLogic();
                        player.startWindowFullscreen(mContext, true, true);//全屏
                        ClickTracker.trackViewOnClick(view);
                    }
                }
            }
        });
    }

    /**
     * 设置图片圆角
     */
    private void configImageRoundCorner(CustomRoundImageView imageView, int position) {
        // Flag order is top-left, top-right, bottom-left, bottom-right. For example, with 2 tiles,
        // position 0 rounds top-left and bottom-left and position 1 rounds the right pair; with 3
        // tiles the middle one gets none. A count of 0 or above 9 leaves the view's corners
        // unchanged.
        int size = getItemCount();
        if (size == 1) {
            imageView.setRoundedCorners(true,true,true,true);//左上、右上、左下、右下
        } else if (size == 2) {
            if (position == 0) {//左1
                imageView.setRoundedCorners(true,false,true,false);
            } else {//左2
                imageView.setRoundedCorners(false,true,false,true);
            }
        }else if (size == 3) {
            if (position == 0) {//左1
                imageView.setRoundedCorners(true,false,true,false);
            } else if(position == 1){//左2
                imageView.setRoundedCorners(false,false,false,false);
            }else {//左3
                imageView.setRoundedCorners(false,true,false,true);
            }
        }else if (size == 4) {
            if (position == 0) {//左一
                imageView.setRoundedCorners(true,false,false,false);
            } else if(position == 1){//右一
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 2){//左二
                imageView.setRoundedCorners(false,true,false,true);
            }else {//右二
                imageView.setRoundedCorners(false,false,true,true);
            }
        } else if (size == 5) {
            if (position == 0) {//左一上
                imageView.setRoundedCorners(true,false,false,false);
            } else if(position == 1){//中一上
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 2){//右上
                imageView.setRoundedCorners(false,true,false,true);
            }else if(position == 3){//左一下
                imageView.setRoundedCorners(false,false,true,false);
            }else {//中右下
                imageView.setRoundedCorners(false,false,false,true);
            }
        }else if (size == 6) {
            if (position == 0) {//左一上
                imageView.setRoundedCorners(true,false,false,false);
            } else if(position == 1){//中一上
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 2){//右上
                imageView.setRoundedCorners(false,true,false,false);
            }else if(position == 3){//左一下
                imageView.setRoundedCorners(false,false,true,false);
            }else if(position == 4){//中下
                imageView.setRoundedCorners(false,false,false,false);
            }else {//右下下
                imageView.setRoundedCorners(false,false,false,true);
            }
        }else if (size == 7) {
            if (position == 0) {//左一上
                imageView.setRoundedCorners(true,false,false,false);
            } else if(position == 1){//中一上
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 2){//右上
                imageView.setRoundedCorners(false,true,false,false);
            }else if(position == 3){//左一中
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 4){//中中
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 5){//右中
                imageView.setRoundedCorners(false,false,false,true);
            }else {//左一下
                imageView.setRoundedCorners(false,false,true,true);
            }
        }else if (size == 8) {
            if (position == 0) {//左一上
                imageView.setRoundedCorners(true,false,false,false);
            } else if(position == 1){//中一上
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 2){//右上1
                imageView.setRoundedCorners(false,true,false,false);
            }else if(position == 3){//左一上2
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 4){//中一中上1
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 5){//右中上
                imageView.setRoundedCorners(false,false,false,true);
            }else if(position == 6){//左一下
                imageView.setRoundedCorners(false,false,true,false);
            }else {//右下
                imageView.setRoundedCorners(false,false,false,true);
            }
        }else if (size == 9) {
            if (position == 0) {//左一上
                imageView.setRoundedCorners(true,false,false,false);
            } else if(position == 1){//中一上
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 2){//右上1
                imageView.setRoundedCorners(false,true,false,false);
            }else if(position == 3){//左一上2
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 4){//中一中上1
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 5){//右中上
                imageView.setRoundedCorners(false,false,false,false);
            }else if(position == 6){//左一下
                imageView.setRoundedCorners(false,false,true,false);
            }else if(position == 7){//中下
                imageView.setRoundedCorners(false,false,false,false);
            }else {//右下
                imageView.setRoundedCorners(false,false,false,true);
            }
        }
    }

    private String parseUri(Context context, String path) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(path.trim()))
            return path;
        else if (path.startsWith("http")) {
            return path;
        }

        return "file://" + path;
    }

    @Override
    public int getItemCount() {
        // The smaller of the list size and maxNum; for example, 12 entries with maxNum 9 shows 9
        // tiles, and 4 entries shows 4.
        return mList.size() > maxNum ? maxNum : mList.size();
    }

    /**
     * Caches the tile's image, count text and video marker so binding does not search the view
     * tree again.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private CustomRoundImageView ivPhoto;
        private TextView tVNum;
        private ImageView ivVideoTag;

        public PhotoViewHolder(View itemView) {

            super(itemView);
            ivPhoto = (CustomRoundImageView) itemView.findViewById(R.id.iv_photo);
            tVNum = (TextView) itemView.findViewById(R.id.tv_imags_num);
            ivVideoTag = (ImageView) itemView.findViewById(R.id.iv_video_tag);
        }
    }

    /**
     * Receives the tapped view and its adapter position for picture tiles only; video tiles are
     * handled inside the adapter.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Can be called at any time, because the listener field is read when a tap happens, not when
     * the tile is bound.
     */
    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
