/*
 * Binds one video Content in a wide-screen card showing a title, duration, a count from
 * getPartCount and a cover image. A tap on the card opens the item, and separate comment and share
 * icons are provided. setData attaches three listeners: the comment and share listeners read the
 * Content back from their view's tag and use the context captured from setData's parameter rather
 * than a field. A null Content leaves the card as it was.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类描述：首页视频-宽屏显示样式
 */
public class HomeVideoWideScreenItemViewHolder extends RecyclerView.ViewHolder implements
        ImageLoaderInterface {

    @ViewInject(R.id.layout_video)
    private ViewGroup layout;

    @ViewInject(R.id.image)
    private RatioImageView image;        //图片

    @ViewInject(R.id.tv_home_void_title)
    private TextView title;                  //标题

    @ViewInject(R.id.duration_item)
    private TextView tvDuration;                          //时长

    @ViewInject(R.id.look_item)
    private TextView tvLookNum;                              //点击量

    @ViewInject(R.id.iv_home_void_comment)
    private ImageView ivCommentItem;

    @ViewInject(R.id.iv_home_void_share)
    private ImageView ivShareItem;


    @ViewInject(R.id.iv_play_center)
    private ImageView ivPlayCenter;

    public HomeVideoWideScreenItemViewHolder(View view) {
        super(view);
        // xUtils binds every @ViewInject field to its view in this item by id, so setData can use
        // them afterwards.
        x.view().inject(this, view);
    }

    /**
     * 设置显示数据
     */
    public void setData(final Content content, final Context context) {
        if (content == null) {
            return;
        }
        title.setText(content.getTitle());
        tvDuration.setText(content.getDuration());
        // The count shown in the look field comes from getPartCount, while the other video holders
        // show getPlayCount; appending "" makes it text.
        tvLookNum.setText(content.getPartCount() + "");
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        // Each bind replaces the card's listener, so the tap opens this call's content.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(v.getContext(), content);
                ClickTracker.trackViewOnClick(v);
            }
        });

        // The comment listener reads the item back from this tag rather than from the captured
        // parameter.
        ivCommentItem.setTag(content);
        ivCommentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the outer content and is taken from the tag; a null tag skips
                // the comment screen but the click is still tracked.
                final Content content = (Content) v.getTag();
                if (content == null) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                OpenHandler.openCommentActivity(context, content);
                ClickTracker.trackViewOnClick(v);
            }
        });

        // Like the comment icon, the share icon gets its item through the view tag.
        ivShareItem.setTag(content);
        ivShareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Content content = (Content) v.getTag();
                if (content != null) {
                    // Uses setData's context parameter captured by the anonymous class; a null tag
                    // shows a toast instead of the dialog.
                    OpenHandler.openShareDialog(context, content, ShareItem.getSimpleShareListWithCard());
                } else {
                    ToastUtils.showToast("分享暂无分享");
                }
                ClickTracker.trackViewOnClick(v);
            }
        });


    }
}
