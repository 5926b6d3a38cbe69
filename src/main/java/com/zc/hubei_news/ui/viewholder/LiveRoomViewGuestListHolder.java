/*
 * Binds one live-room comment to a row with an avatar, an optional role badge, a nickname, a time,
 * the text and one media area. The media area is chosen in order: a video thumbnail, then a single
 * large picture, then a row of two or three pictures. Every branch sets the visibility of each
 * area so a recycled row never shows the previous item's media. Click listeners pass the member
 * id, the video comment, or the picture list with an index to the caller's callbacks. Images load
 * through imageLoader with the options values, which this class reaches through
 * ImageLoaderInterface.
 */
package com.zc.hubei_news.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickAvataListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomViewGuestListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.icon_live_room_user_photo)
    public CircleImageView ivUserPhoto; // 用户头像
    @ViewInject(R.id.icon_live_room_user_mark)
    public TextView tvUserMark; // 嘉宾标识
    @ViewInject(R.id.tv_live_room_nick)
    public TextView tvUserNick; // 用户昵称或嘉宾昵称
    @ViewInject(R.id.tv_live_room_time)
    public TextView tvTime; // 发布时间
    @ViewInject(R.id.tv_live_room_gr_info)
    public TextView tvInfo; // 内容

    @ViewInject(R.id.rel_live_bottem_void)
    public RelativeLayout relVoid; // 底部视频区
    @ViewInject(R.id.iv_live_room_void_play)
    public ImageView ivLiveVoidPlay; // 视频播放按钮
    @ViewInject(R.id.iv_live_room_void_image)
    public ImageView ivLiveVoidImage; // 视频缩略图

    @ViewInject(R.id.tr_live_bottem_image)
    public TableRow tRImage; // 底部显示图片区
    @ViewInject(R.id.iv_live_room_image)
    public ImageView ivImage;
    @ViewInject(R.id.iv_live_room_image_one)
    public ImageView ivImageOne;
    @ViewInject(R.id.iv_live_room_image_two)
    public ImageView ivImageTwo;
    @ViewInject(R.id.iv_live_room_image_three)
    public ImageView ivImageThree;

    public LiveRoomViewGuestListHolder(View view) {
        super(view);
        // Injects the annotated view fields, all of which setData writes to.
        x.view().inject(this, view);
    }

    /**
     * 设置图文直播间信息
     *
     * @param model
     * @param avataListener   点击头像事件
     * @param voidLis         视频点击事件
     * @param onClickBigImage 图片点击事件
     */
    public void setData(final Comment model, final OnClickAvataListener avataListener, View.OnClickListener voidLis, final OnClickImage onClickBigImage) {
        // The avatar loads with optionsPhoto; every media image below loads with options.
        imageLoader.displayImage(model.getMemberImg(), ivUserPhoto, optionsPhoto);
        // With no role name the badge is GONE rather than blank, so it takes no space in the row.
        if (!TextUtils.isEmpty(model.getRoleName())) {
            tvUserMark.setVisibility(View.VISIBLE);
            tvUserMark.setText(model.getRoleName());
        } else {
            tvUserMark.setVisibility(View.GONE);
        }
        tvUserNick.setText(model.getMemberName());
        tvTime.setText(model.getCreateTime());
        tvInfo.setText(model.getText());
        // The id is copied into a final local so the anonymous listener captures it. The listener
        // is replaced on each bind, so a recycled row reports the id of the item it currently
        // shows.
        final int memberId = model.getMemberId();
        ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar callback is optional, but the click is tracked either way.
                if (avataListener != null)
                    avataListener.onClick(v, memberId);
                //统计onClick
                ClickTracker.trackViewOnClick(v);
            }
        });
        // A non-empty video URL takes precedence over any pictures, and the comment shows as a
        // 16:9 thumbnail with a play button. The button's tag carries the model so the shared
        // voidLis can tell which comment to play.
        if (!TextUtils.isEmpty(model.getVideoUrl())) {
            relVoid.setVisibility(View.VISIBLE);
            ivLiveVoidPlay.setTag(model);
            ivLiveVoidPlay.setOnClickListener(voidLis);// 播放
            tRImage.setVisibility(View.GONE); // 隐藏图片
            ivImage.setVisibility(View.GONE);
            imageLoader.displayImage(model.getVideoUrlpicture(), ivLiveVoidImage, options);
            ViewUtils.setViewRate(ivLiveVoidImage, 16, 9);
        } else if (model.getPictureList() != null) {
            // Exactly one picture uses the large 16:9 view; any other size goes to the row of
            // small 4:3 views.
            if (model.getPictureList().size() == 1) {
                tRImage.setVisibility(View.GONE);
                relVoid.setVisibility(View.GONE); // 隐藏视频
                ivImage.setVisibility(View.VISIBLE);
                imageLoader.displayImage(model.getPictureList().get(0).toString(), ivImage, options);
                ViewUtils.setViewRate(ivImage, 16, 9);
            } else {
                tRImage.setVisibility(View.VISIBLE);
                relVoid.setVisibility(View.GONE); // 隐藏视频
                ivImage.setVisibility(View.GONE);
                // Three or more pictures fill the three slots with the first three entries. With 5
                // pictures, entries 3 and 4 are not shown but stay in the list passed to the click
                // callback.
                if (model.getPictureList().size() >= 3) {
                    ivImageThree.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(model.getPictureList().get(0).toString(), ivImageOne, options);
                    ViewUtils.setViewRate(ivImageOne, 4, 3);
                    imageLoader.displayImage(model.getPictureList().get(1).toString(), ivImageTwo, options);
                    ViewUtils.setViewRate(ivImageTwo, 4, 3);
                    imageLoader.displayImage(model.getPictureList().get(2).toString(), ivImageThree, options);
                    ViewUtils.setViewRate(ivImageThree, 4, 3);
                } else if (model.getPictureList().size() == 2) {
                    ivImageThree.setVisibility(View.GONE);
                    imageLoader.displayImage(model.getPictureList().get(0).toString(), ivImageOne, options);
                    ViewUtils.setViewRate(ivImageOne, 4, 3);
                    imageLoader.displayImage(model.getPictureList().get(1).toString(), ivImageTwo, options);
                    ViewUtils.setViewRate(ivImageTwo, 4, 3);
                } else {
                    tRImage.setVisibility(View.GONE);
                }
            }
            // Every picture view gets the same full list, both as its tag and in its click
            // callback. Only the index differs: 0 for the large view and the first slot, 1 and 2
            // for the others.
            final List<String> pictureList = model.getPictureList();
            ivImage.setTag(pictureList);
            ivImageOne.setTag(model.getPictureList());
            ivImageTwo.setTag(model.getPictureList());
            ivImageThree.setTag(model.getPictureList());
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBigImage.onClick(v, (ArrayList<String>) pictureList, 0);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            ivImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBigImage.onClick(v, (ArrayList<String>) pictureList, 0);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            ivImageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBigImage.onClick(v, (ArrayList<String>) pictureList, 1);
                ClickTracker.trackViewOnClick(v);
            }
        });
            ivImageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBigImage.onClick(v, (ArrayList<String>) pictureList, 2);
                ClickTracker.trackViewOnClick(v);
            }
        });

        } else {
            // With no video and no picture list, all media areas are hidden.
            relVoid.setVisibility(View.GONE); // 隐藏视频
            tRImage.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
        }
    }

}
