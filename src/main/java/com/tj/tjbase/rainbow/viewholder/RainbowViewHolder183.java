/*
 * Binds one feed row made of a title, an optional source label and a single wide photo. The
 * photo's height is recomputed from the screen width on each bind. The whole row opens the bean's
 * content when tapped and reports the click to the analytics tracker.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * Describe:首页一张图片
 */

public class RainbowViewHolder183 extends BaseRainbowViewHolder {

    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvCommentNum;

    public RainbowViewHolder183(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_3_layout, parent, false));
    }

    public RainbowViewHolder183(View itemView) {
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
        // A null or empty source hides the label.
        if (TextUtils.isEmpty(rainbowBean.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(rainbowBean.getSource());
        }
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            // The cast requires the photo's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
            int spLength = ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20);
            // The height is 9/16 of the screen width less 20dp. For example, 1080px at density 3
            // gives 1020 * 9 / 16 = 573.
            layoutParams.height = spLength * 9 / 16;
            ivPhoto.setLayoutParams(layoutParams);
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
            ivPhoto.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled row opens its current bean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }
}
