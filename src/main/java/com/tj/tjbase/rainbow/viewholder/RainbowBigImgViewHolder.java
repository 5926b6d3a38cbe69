/*
 * Full-width large-image row. It binds the inherited title, time, source and comment fields, then
 * an optional label tag, then one image sized to 16:9 of the screen width minus 20dp. Tapping
 * anywhere on the row opens the item's content. The LayoutInflater constructor inflates its own
 * layout, and the View constructor then finds the image and tag views by id in that layout.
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

public class RainbowBigImgViewHolder extends BaseRainbowTextViewHolder {

    protected JImageView ivPhoto;

    private TextView tvTag;

    public RainbowBigImgViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_rainbow_big_img_layout, parent, false));
    }

    public RainbowBigImgViewHolder(View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        // getTypeContent() is used without a null check, so every bean bound here needs a type
        // content; an empty label hides the tag.
        if (!TextUtils.isEmpty(rainbowBean.getTypeContent().label())) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(rainbowBean.getTypeContent().label());
        } else {
            tvTag.setVisibility(View.GONE);
        }

        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            // The cast requires the image to sit in a LinearLayout. For example, on a 1080 px
            // screen where 20dp is 60 px, (1080 - 60) * 9 / 16 = 573 px tall after integer
            // division.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
            layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20)) * 9 / 16;
            ivPhoto.setLayoutParams(layoutParams);
            //加载显示图片
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            // A null or empty image list still passes an empty URL before the image is hidden.
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
            ivPhoto.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on every bind, so a recycled row opens the bean it
        // currently shows; the click is reported to ClickTracker after the content is opened.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });

    }
}
