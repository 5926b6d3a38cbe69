/*
 * Binds up to three images in a row under the shared text fields and sizes that row from the
 * screen width. With a non-empty list the first image always goes into ivPhoto1; slots two and
 * three load only when the list has that many entries, otherwise they are set INVISIBLE so they
 * keep their space. A null or empty list hides the whole row.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class BaseRainbowTextThreeImgViewHolder extends BaseRainbowTextViewHolder {

    protected View ll_photo;
    protected JImageView ivPhoto1;
    protected JImageView ivPhoto2;
    protected JImageView ivPhoto3;

    public BaseRainbowTextThreeImgViewHolder(View itemView) {
        super(itemView);
        ll_photo = itemView.findViewById(R.id.ll_photo);
        ivPhoto1 = itemView.findViewById(R.id.iv_photo1);
        ivPhoto2 = itemView.findViewById(R.id.iv_photo2);
        ivPhoto3 = itemView.findViewById(R.id.iv_photo3);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Only the row container is null-checked; the three image views are used directly, so a
        // layout with ll_photo must also define all three.
        if (ll_photo != null) {
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {

                // The cast requires ll_photo to sit in a LinearLayout. The height (screenWidth -
                // 30dp) * 9 / 48 is that of a 16:9 tile one third of the remaining width; for
                // example, on a 1080 px screen where 30dp is 90 px, (1080 - 90) * 9 / 48 = 185 px
                // after integer division.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_photo.getLayoutParams();
                layoutParams.height = (ViewUtils.getScreenWidth(ll_photo.getContext()) - ViewUtils.dp2px(ll_photo.getContext(), 30)) * 9 / 48;
                ll_photo.setLayoutParams(layoutParams);

                int photoSize = rainbowBean.getImgList().size();
                //加载显示图片
                if (photoSize >= 2) {
                    ivPhoto2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(1), ivPhoto2, 2);
                    if (photoSize >= 3) {
                        ivPhoto3.setVisibility(View.VISIBLE);
                        GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(2), ivPhoto3, 2);
                    } else {
                        ivPhoto3.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivPhoto2.setVisibility(View.INVISIBLE);
                    ivPhoto3.setVisibility(View.INVISIBLE);
                }

                GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto1, 2);
                ll_photo.setVisibility(View.VISIBLE);
            } else {
                ll_photo.setVisibility(View.GONE);
            }
        }
    }
}
