/*
 * Binds up to two video Content items into one home-screen row: content1 fills the left card and
 * content2 fills the right card. Each card shows a title, sub-info, duration, play count and a
 * rounded cover image. The constructor injects the @ViewInject views with xUtils, then setData
 * fills both halves, and the whole double_item_layout is hidden when both items are null. A card
 * tap opens its item through OpenHandler.openContent. Each share icon carries its Content as its
 * view tag, which the shared OnClickShare listener reads back, together with the context stored by
 * setData, to open the share dialog.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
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
 * 类描述：首页-视频-两个信息显示样式
 */
public class HomeVideoInfoShowTwoItemViewHolder extends RecyclerView.ViewHolder implements
        ImageLoaderInterface {

    @ViewInject(R.id.rel_info)
    private RelativeLayout layoutInfo;

    @ViewInject(R.id.rel_info_left)
    private RelativeLayout layoutInfoLeft;

    @ViewInject(R.id.layout_right)
    private ViewGroup layoutRight;

    @ViewInject(R.id.layout_left)
    private ViewGroup layoutLeft;

    @ViewInject(R.id.look_item)
    private TextView tvLookNum;

    @ViewInject(R.id.sub_info)
    private TextView tvRightSubTitle;

    @ViewInject(R.id.sub_info_left)
    private TextView tvLeftSubTitle;

    @ViewInject(R.id.look_item_left)
    private TextView tvLeftLookNum;

    @ViewInject(R.id.image)
    private RatioImageView imageRight;        //图片

    @ViewInject(R.id.image_left)
    private RatioImageView imageLeft;        //图片

    @ViewInject(R.id.title)
    private TextView titleRight;                  //标题

    @ViewInject(R.id.title_left)
    private TextView titleLeft;

    @ViewInject(R.id.duration_item)
    private TextView duration;                          //时长

    @ViewInject(R.id.duration_item_one)
    private TextView durationLeft;                          //时长

    @ViewInject(R.id.hits_item)
    private TextView hits;                              //点击量

    @ViewInject(R.id.hits_item_one)
    private TextView hitsLeft;                         //点击量

    @ViewInject(R.id.share_item)
    private ImageView ivShare;

    @ViewInject(R.id.share_item_one)
    private ImageView ivShareLeft;

    @ViewInject(R.id.double_item_layout)
    private ViewGroup double_item_layout;


    /**
     * Assigned at the start of every setData call and read later by OnClickShare when a share icon
     * is tapped, so it stays null until setData has run once.
     */
    private Context context;

    public HomeVideoInfoShowTwoItemViewHolder(View view) {
        super(view);
        // xUtils fills every @ViewInject field from this item view by resource id; the fields are
        // null before this call, so setData can only work after construction completes.
        x.view().inject(this, view);
    }

    /**
     * 设置显示数据
     */
    public void setData(final Content content1, final Content content2, Context context) {
        this.context = context;
        // The row collapses only when both slots are empty; a single null slot keeps the row and
        // hides just that half.
        if (content1 == null && content2 == null) {
            double_item_layout.setVisibility(View.GONE);
        } else {
            double_item_layout.setVisibility(View.VISIBLE);
            if (content1 != null) {
                // The separate look-count view is hidden even though its text is set below; the
                // visible play count is the one written into hitsLeft.
                tvLeftLookNum.setVisibility(View.GONE);
                imageLeft.setVisibility(View.VISIBLE);
                layoutLeft.setVisibility(View.VISIBLE);
                layoutInfoLeft.setVisibility(View.VISIBLE);
                titleLeft.setText(content1.getTitle());
                tvLeftLookNum.setText(content1.getPlayCount() + "");
                // Sub-info prefers the subtitle, falls back to the summary, and is empty when both
                // are empty. The empty case hides the view, so a recycled row does not keep
                // showing the previous item's text.
                String subInfo = getSubInfo(content1);
                if (!TextUtils.isEmpty(subInfo)) {
                    tvLeftSubTitle.setText(subInfo);
                    tvLeftSubTitle.setVisibility(View.VISIBLE);
                } else {
                    tvLeftSubTitle.setVisibility(View.GONE);
                }
                durationLeft.setText(content1.getDuration());
                hitsLeft.setText(content1.getPlayCount() + "");
                GlideUtils.loaderHanldeRoundImage(this.context, content1.getImgUrl(), imageLeft, 6);
                // A new listener replaces the one from whatever item this holder showed before, so
                // a tap opens the content1 of the current bind.
                layoutLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), content1);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
                // OnClickShare has no reference to the item other than this tag, so the tag must
                // be set on each bind for the icon to share the current content.
                ivShareLeft.setTag(content1);
                ivShareLeft.setOnClickListener(new OnClickShare());
            } else {
                tvLeftLookNum.setVisibility(View.GONE);
                imageLeft.setVisibility(View.GONE);
                layoutInfoLeft.setVisibility(View.GONE);
            }

            // The right half repeats the left-half steps with content2 and the right-side views.
            if (content2 != null) {
                imageRight.setVisibility(View.VISIBLE);
                tvLookNum.setVisibility(View.GONE);
                layoutRight.setVisibility(View.VISIBLE);
                layoutInfo.setVisibility(View.VISIBLE);

                tvLookNum.setText(content2.getPlayCount() + "");

                titleRight.setText(content2.getTitle());

                // Uses the same subtitle-then-summary rule as the left half, for example an empty
                // subtitle with summary "Clip" shows "Clip".
                String subInfo = getSubInfo(content2);
                if (!TextUtils.isEmpty(subInfo)) {
                    tvRightSubTitle.setText(subInfo);
                    tvRightSubTitle.setVisibility(View.VISIBLE);
                } else {
                    tvRightSubTitle.setVisibility(View.GONE);
                }
                duration.setText(content2.getDuration());
                hits.setText(content2.getPlayCount() + "");
                GlideUtils.loaderHanldeRoundImage(this.context, content2.getImgUrl(), imageRight, 6);
                layoutRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), content2);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
                // The right share icon gets its own OnClickShare instance, but the behaviour
                // depends only on the tag set here.
                ivShare.setTag(content2);
                ivShare.setOnClickListener(new OnClickShare());
            } else {
                // With no right content, the image and info are hidden, and layoutRight is made
                // invisible so it keeps its space but takes no clicks.
                layoutRight.setVisibility(View.INVISIBLE);
                imageRight.setVisibility(View.GONE);
                tvLookNum.setVisibility(View.GONE);
                layoutInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the subtitle when it is non-empty, otherwise the summary when that is non-empty,
     * otherwise an empty string. It never returns null, but content itself must be non-null.
     */
    private String getSubInfo(Content content) {
        String info = "";

        if (!TextUtils.isEmpty(content.getSubtitle())) {
            info = content.getSubtitle();
        } else if (!TextUtils.isEmpty(content.getSummary())) {
            info = content.getSummary();
        }
        return info;
    }

    /**
     * Shared by both share icons, the listener reads the tapped view's tag. It opens the share
     * dialog with the card share list when the tag holds a Content, shows a toast when it is null,
     * and records the click in either case.
     */
    private class OnClickShare implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final Content content = (Content) v.getTag();
            if (content != null) {
                // Uses the outer context field rather than the view's own context, so it relies on
                // setData having stored one.
                OpenHandler.openShareDialog(context, content, ShareItem.getSimpleShareListWithCard());
            } else {
                ToastUtils.showToast("分享暂无分享");
            }
            ClickTracker.trackViewOnClick(v);
        }
    }

}
