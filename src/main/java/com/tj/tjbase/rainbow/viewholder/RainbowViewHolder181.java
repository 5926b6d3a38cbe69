/*
 * Binds one feed row made of a title, an optional source label and an optional single photo. The
 * whole row opens the bean's content when tapped, and the tap is reported to the analytics
 * tracker.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * Describe:首页一张图片的视图
 */

public class RainbowViewHolder181 extends BaseRainbowViewHolder {

    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvCommentNum;

    public RainbowViewHolder181(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_1_layout, parent, false));
    }

    /**
     * Views are looked up once and reused on every bind.
     */
    public RainbowViewHolder181(View itemView) {
        super(itemView);
        ivPhoto = (JImageView) itemView.findViewById(R.id.iv_photo);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvSource = (TextView) itemView.findViewById(R.id.tv_source);
        tvCommentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        // An empty or null source hides the label, so the row leaves no gap where the source would
        // be.
        if (TextUtils.isEmpty(rainbowBean.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(rainbowBean.getSource());
        }
        // Only the first URL is used. A null or empty list loads an empty URL and then hides the
        // photo.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
            ivPhoto.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled row always opens the bean it was
        // bound to last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }
}
