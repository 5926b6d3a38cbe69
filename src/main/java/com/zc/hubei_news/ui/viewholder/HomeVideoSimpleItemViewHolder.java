/*
 * Binds up to two video Content items side by side in a simple style. Each half shows a title,
 * duration, play count and cover image, and has a tap-to-open area and a share icon. setData hides
 * the whole double_item_layout when both items are null. Otherwise each null half becomes
 * INVISIBLE, so the filled half keeps its position. Share icons hold their Content as a view tag,
 * and the inner OnClickShare reads that tag and the stored context to open the share dialog.
 * Unlike the two-info style, this style shows no subtitle or summary and loads images through the
 * plain loaderImage.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * 类描述：首页-视频-简单显示样式
 */
public class HomeVideoSimpleItemViewHolder extends RecyclerView.ViewHolder implements
        ImageLoaderInterface {

    @ViewInject(R.id.rel_info_left)
    private RelativeLayout layoutInfoLeft;

    @ViewInject(R.id.rel_info_right)
    private RelativeLayout layoutInfoRight;

    @ViewInject(R.id.layout_video_left)
    private ViewGroup layoutLeft;

    @ViewInject(R.id.layout_video_right)
    private ViewGroup layoutRight;

    @ViewInject(R.id.image_one)
    private RatioImageView imageLeft;        //图片

    @ViewInject(R.id.image)
    private ImageView imageRight;        //图片

    @ViewInject(R.id.title_one)
    private TextView titleleft;                  //标题

    @ViewInject(R.id.title)
    private TextView titleRight;

    @ViewInject(R.id.duration_item_one)
    private TextView durationLeft;                          //时长

    @ViewInject(R.id.duration_item)
    private TextView durationRight;                          //时长

    @ViewInject(R.id.hits_item_one)
    private TextView hitsLeft;                              //点击量

    @ViewInject(R.id.hits_item)
    private TextView hitsRight;                              //点击量

    @ViewInject(R.id.top_left_mark_one)
    private ImageView imageLeftMark;

    @ViewInject(R.id.share_item_one)
    private ImageView ivShareLeft;

    @ViewInject(R.id.share_item)
    private ImageView ivShareRight;

    @ViewInject(R.id.double_item_layout)
    private ViewGroup double_item_layout;

    /**
     * Assigned only by a setData call with at least one non-null item, and read by OnClickShare
     * when a share icon is tapped.
     */
    private Context context;

    public HomeVideoSimpleItemViewHolder(View view) {
        super(view);
        // xUtils binds every @ViewInject field to its view in this item by id before any setData
        // call can use it.
        x.view().inject(this, view);
    }

    /**
     * 设置显示数据
     */
    public void setData(final Content content1, final Content content2, Context context) {
        // Either item is enough to show the row; only the case where both are null collapses it.
        if (content1 != null || content2 != null) {
            this.context = context;
            double_item_layout.setVisibility(View.VISIBLE);
            if (content1 != null) {
                // layoutLeft is made visible here; when content1 is null both layoutInfoLeft
                // and the image area are hidden below.
                layoutInfoLeft.setVisibility(View.VISIBLE);
                layoutLeft.setVisibility(View.VISIBLE);
                titleleft.setText(content1.getTitle());
                durationLeft.setText(content1.getDuration());
                // Appending "" turns the count into a String before setText, so it is shown as
                // text.
                hitsLeft.setText(content1.getPlayCount() + "");
                GlideUtils.loaderImage(this.context, content1.getImgUrl(), imageLeft);
                // A fresh listener replaces the one from the previous bind, so the tap opens the
                // current content1.
                layoutLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), content1);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
                // This tag is the only link OnClickShare has to the item, so it is rewritten on
                // each bind.
                ivShareLeft.setTag(content1);
                ivShareLeft.setOnClickListener(new OnClickShare());
            } else {
                layoutInfoLeft.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the empty half's width, so a lone right card
                // stays on the right side of the row.
                layoutLeft.setVisibility(View.INVISIBLE);
            }

            if (content2 != null) {
                layoutInfoRight.setVisibility(View.VISIBLE);
                layoutRight.setVisibility(View.VISIBLE);
                titleRight.setText(content2.getTitle());
                durationRight.setText(content2.getDuration());
                hitsRight.setText(content2.getPlayCount() + "");
                // The right cover loads the same way into a plain ImageView, while the left cover
                // uses a RatioImageView.
                GlideUtils.loaderImage(this.context, content2.getImgUrl(), imageRight);
                layoutRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), content2);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
                ivShareRight.setTag(content2);
                ivShareRight.setOnClickListener(new OnClickShare());
            } else {
                layoutInfoRight.setVisibility(View.GONE);
                // Same reasoning as the left half: the empty right half keeps its space, so a lone
                // left card does not stretch or shift.
                layoutRight.setVisibility(View.INVISIBLE);
            }
        } else {
            // With both items null the row takes no space, and all children keep whatever state
            // they had.
            double_item_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the tapped icon's tag. It opens the share dialog with the card share list for a
     * Content, or shows a toast when the tag is null, and records the click either way.
     */
    private class OnClickShare implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final Content content = (Content) v.getTag();
            if (content != null) {
                OpenHandler.openShareDialog(context, content, ShareItem.getSimpleShareListWithCard());
            } else {
                ToastUtils.showToast("分享暂无分享");
            }
            ClickTracker.trackViewOnClick(v);
        }
    }


}
