/*
 * Shows a text item with an optional large cover below or beside the text bound by the base class.
 * When the item has images, the first is loaded into ivPhoto, sized to 16:9 of the screen width
 * less 20dp. Without images ivPhoto is set GONE so it takes no space. A click listener opens the
 * item and tracks the click.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 文本+大图样式，图片宽度占满，高度按16:9；无图时隐藏图片
 */
public class RainbowViewHolder153 extends BaseRainbowTextViewHolder {

    protected JImageView ivPhoto;

    public RainbowViewHolder153(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_3_layout, parent, false));
    }

    public RainbowViewHolder153(View view) {
        super(view);
        ivPhoto = view.findViewById(R.id.iv_photo);

    }


    /**
     * Runs the base text binding first, then handles the image and the listener.
     */
    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Height is only recalculated when an image exists; for a 1080 px screen with 20dp = 60 px
        // it becomes (1080 - 60) * 9 / 16 = 573 px.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            // The cast requires ivPhoto's parent to be a LinearLayout, else ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
            layoutParams.height = ((ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20)) * 9 / 16);
            ivPhoto.setLayoutParams(layoutParams);
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses the space, and visibility is set in both branches so a reused view
            // never keeps the previous item's image shown.
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
            ivPhoto.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });

    }
}
