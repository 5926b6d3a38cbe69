/*
 * Binds one live-room comment to a template row with an avatar, a role badge, a nickname, a time,
 * HTML text and one media area. setData fills the header and text, then showResource picks the
 * media case: a video thumbnail first, otherwise one or several pictures, otherwise nothing. Each
 * show method sets all three media containers so only its own stays visible on a recycled row.
 * Click listeners forward the member id, the video comment, or the picture list with the tapped
 * index to the caller's callbacks, and record the click with ClickTracker.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickAvataListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.CircleImageView;
import com.zc.hubei_news.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomViewGuestTemplateListHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.icon_live_room_user_mark)
    public TextView tvUserMark; // 嘉宾标识
    @ViewInject(R.id.tv_live_room_nick)
    public TextView tvUserNick; // 用户昵称或嘉宾昵称
    @ViewInject(R.id.tv_live_room_time)
    public TextView tvTime; // 发布时间
    @ViewInject(R.id.icon_live_room_user_photo)
    public CircleImageView ivUserPhoto; // 用户头像
    @ViewInject(R.id.tv_live_room_gr_info)
    public TextView tvInfo; // 内容

    @ViewInject(R.id.iv_live_room_void_video)
    public ImageView ivLiveVoidVideo; // 底部视频Id
    @ViewInject(R.id.iv_live_room_void_image)
    public ImageView ivLiveVoidImage; // 底部视频缩略图id
    @ViewInject(R.id.iv_live_room_void_play)
    public ImageView ivLiveVoidPlay; // 底部视频播放图片id

    @ViewInject(R.id.rel_live_bottem_void)
    public RelativeLayout rlVoid; // 底部单个视频或图片显示
    @ViewInject(R.id.rel_live_bottem_void_video)
    public RelativeLayout rlVoidVideo; // 底部单个视频显示
    @ViewInject(R.id.tr_live_bottem_image)
    public LinearLayout ll_three_image; // 底部三图显示
    @ViewInject(R.id.iv_live_room_image_one)
    public RatioImageView ivImageOne;
    @ViewInject(R.id.iv_live_room_image_two)
    public RatioImageView ivImageTwo;
    @ViewInject(R.id.iv_live_room_image_three)
    public RatioImageView ivImageThree;
    @ViewInject(R.id.space_live_room_img_12)
    public View spacingImage12;
    @ViewInject(R.id.space_live_room_img_23)
    public View spacingImage23;

    /**
     * 直播间图文消息模板View
     *
     * @param view
     */
    public LiveRoomViewGuestTemplateListHolder(View view) {
        super(view);
        // Injects the annotated fields; every show method writes to them, so this must run before
        // setData.
        x.view().inject(this, view);
    }

    /**
     * 根据返回的信息设置直播间图文展示
     *
     * @param model         该直播间模型
     * @param gridWidth     未使用
     * @param mContext      上下文
     * @param avataListener 点击头像事件
     * @param playVLis      视频播放事件
     * @param onClickImage  图片点击事件  void
     */
    public void setData(final Comment model, final int gridWidth, Context mContext, final OnClickAvataListener avataListener,
                        View.OnClickListener playVLis, final OnClickImage onClickImage, final CommentListener listener) {
        String avatar = model.getMemberImg();
        // An empty avatar URL hides the avatar view entirely. Otherwise Glide loads the avatar
        // center-cropped, with the default avatar as placeholder and on error, and without
        // animation.
        if (TextUtils.isEmpty(avatar)) {
            ivUserPhoto.setVisibility(View.GONE);
        } else {
            ivUserPhoto.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.defaultavatar)
                    .error(R.mipmap.defaultavatar)
                    .dontAnimate()
                    .priority(Priority.NORMAL);
            GlideApp.with(mContext).load(avatar)
                    .apply(requestOptions)
                    .into(ivUserPhoto);
        }
        // The id is captured as a final local for the listener, which is reset on each bind so a
        // recycled row reports the current item's id.
        final int memberId = model.getMemberId();
        ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Even with a null avatar callback, the click is still tracked.
                if (avataListener != null) avataListener.onClick(v, memberId);
                //统计onClick
                ClickTracker.trackViewOnClick(v);
            }
        });
        if (!TextUtils.isEmpty(model.getRoleName())) {
            tvUserMark.setVisibility(View.VISIBLE);
            tvUserMark.setText(model.getRoleName());
        } else {
            tvUserMark.setVisibility(View.GONE);
        }
        tvUserNick.setText(model.getMemberName());
        tvTime.setText(model.getCreateTime());
        String txt = model.getTextStr();
        // Empty text hides the text view. Otherwise the text is parsed as HTML, so markup such as
        // bold tags renders as styling rather than as literal characters.
        if (TextUtils.isEmpty(txt)) {
            tvInfo.setVisibility(View.GONE);
        } else {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(Html.fromHtml(txt));
        }
        showResource(mContext, model, playVLis, onClickImage);
    }

    /**
     * 根据图片或视频内容加载图片和视频内容
     *
     * @param mContext
     * @param model
     * @param playVLis
     * @param onClickImage void
     */
    private void showResource(Context mContext, final Comment model, View.OnClickListener playVLis, final OnClickImage onClickImage) {
        String videoUrl = model.getVideoUrl();
        String videoUrlpicture = model.getVideoUrlpicture();
        // A non-empty video URL takes precedence over pictures, and the play icon is visible only
        // in this case.
        if (!TextUtils.isEmpty(videoUrl)) {
            ivLiveVoidPlay.setVisibility(View.VISIBLE);
            showVideoResource(mContext, model, videoUrlpicture, playVLis);
        } else {
            ivLiveVoidPlay.setVisibility(View.GONE);
            // Clears the tag on the single-picture view in the non-video path; the video path tags
            // a different view, ivLiveVoidVideo.
            ivLiveVoidImage.setTag(null);
            final List<String> list = model.getPictureList();
            // A null or empty picture list is treated as no media.
            if (list == null || list.isEmpty()) {
                showNoResource();
            } else {
                showPicResource(mContext, list, onClickImage);
            }
        }
    }

    /**
     * 只加载图片
     *
     * @param mContext
     * @param list
     * @param onClickImage void
     */
    private void showPicResource(Context mContext, final List<String> list, final OnClickImage onClickImage) {
        // One picture uses the single large container; two or more go to the three-slot row.
        if (list.size() == 1) {
            showOnePicResource(mContext, list, onClickImage);
        } else {
            showMorePicResource(mContext, list, onClickImage);
        }
    }

    /**
     * 只加载单张图片
     *
     * @param mContext
     * @param list
     * @param onClickImage void
     */
    private void showOnePicResource(Context mContext, final List<String> list, final OnClickImage onClickImage) {
        //显示单张图片布局
        ll_three_image.setVisibility(View.GONE); //三图
        // Only the single-picture container stays visible. The video container must be hidden
        // because a recycled row may have shown a video.
        rlVoidVideo.setVisibility(View.GONE); //单张视频
        rlVoid.setVisibility(View.VISIBLE); //单张图片
        GlideUtils.loaderImage(mContext, list.get(0), ivLiveVoidImage);
        // Tapping the single picture reports index 0 together with the whole list.
        ivLiveVoidImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickImage != null) onClickImage.onClick(v, (ArrayList<String>) list, 0);
                //统计onClick
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * 加载多张图片
     *
     * @param mContext
     * @param list
     * @param onClickImage void
     */
    private void showMorePicResource(Context mContext, final List<String> list, final OnClickImage onClickImage) {
        //显示多张图片布局
        ll_three_image.setVisibility(View.VISIBLE);
        rlVoidVideo.setVisibility(View.GONE); //单张视频
        rlVoid.setVisibility(View.GONE); //单张图片
        //显示图片一二三
        int picCount = list.size();
        // showPicResource sends only lists of two or more here. For example, two pictures show
        // slots one and two with the spacer between them, and hide slot three and its spacer.
        if (picCount >= 1) {
            ivImageOne.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(mContext, list.get(0), ivImageOne);
            ivImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickImage != null)
                        onClickImage.onClick(v, (ArrayList<String>) list, 0);
                    //统计onClick
                    ClickTracker.trackViewOnClick(v);
                }
            });
        } else {
            ivImageOne.setVisibility(View.INVISIBLE);
        }
        // The spacer between slots one and two follows slot two's visibility, so a lone first
        // picture has no trailing gap.
        if (picCount >= 2) {
            ivImageTwo.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(mContext, list.get(1), ivImageTwo);
            ivImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickImage != null)
                        onClickImage.onClick(v, (ArrayList<String>) list, 1);
                    //统计onClick
                    ClickTracker.trackViewOnClick(v);
                }
            });
            spacingImage12.setVisibility(View.VISIBLE);
        } else {
            spacingImage12.setVisibility(View.GONE);
            ivImageTwo.setVisibility(View.GONE);
        }
        // With more than three pictures only the first three are shown, but every click passes the
        // full list, so the callback receives all of them.
        if (picCount >= 3) {
            ivImageThree.setVisibility(View.VISIBLE);
            GlideUtils.loaderImage(mContext, list.get(2), ivImageThree);
            ivImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickImage != null)
                        onClickImage.onClick(v, (ArrayList<String>) list, 2);
                    //统计onClick
                    ClickTracker.trackViewOnClick(v);
                }
            });
            spacingImage23.setVisibility(View.VISIBLE);
        } else {
            spacingImage23.setVisibility(View.GONE);
            ivImageThree.setVisibility(View.GONE);
        }
    }

    /**
     * 加载视频资源
     *
     * @param mContext
     * @param model
     * @param videoUrlpicture
     * @param playVLis        void
     */
    private void showVideoResource(Context mContext, Comment model, String videoUrlpicture, final View.OnClickListener playVLis) {
        //显示单个视频布局
        ll_three_image.setVisibility(View.GONE); //三图
        rlVoid.setVisibility(View.GONE); //单张图片
        rlVoidVideo.setVisibility(View.VISIBLE); //单张视频
        // Loads the video's preview image, not the video itself, into the video view.
        GlideUtils.loaderImage(mContext, videoUrlpicture, ivLiveVoidVideo);// 视频截图
        // The tag carries the whole model so playVLis, which receives only the view, can find
        // which comment to play.
        ivLiveVoidVideo.setTag(model);
        ivLiveVoidVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Even with a null play listener, the click is still tracked.
                if (playVLis != null) playVLis.onClick(v);
                //统计onClick
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * 此时没有图片也没有视频 隐藏所有显示区域
     */
    private void showNoResource() {
        // Hides all three media containers; showResource has already hidden the play icon in this
        // case.
        ll_three_image.setVisibility(View.GONE); //三图
        rlVoid.setVisibility(View.GONE); //单张图片
        rlVoidVideo.setVisibility(View.GONE); //单张视频
    }

}
