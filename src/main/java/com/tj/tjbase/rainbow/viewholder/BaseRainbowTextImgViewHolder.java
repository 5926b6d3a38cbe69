/*
 * Adds one leading image to the shared text binding: the first entry of the image list is loaded
 * with rounded corners into ivPhoto. The image and its direct parent are shown or hidden together,
 * so a wrapper around the image collapses along with it.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class BaseRainbowTextImgViewHolder extends BaseRainbowTextViewHolder {

    protected JImageView ivPhoto;

    public BaseRainbowTextImgViewHolder(View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Layouts without an iv_photo view skip all image handling and bind only the text fields.
        if (ivPhoto != null) {
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                //加载显示图片
                GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
                ivPhoto.setVisibility(View.VISIBLE);
                try{
                    ((View)ivPhoto.getParent()).setVisibility(View.VISIBLE);
                }catch(Exception e){
                    e.printStackTrace();
                }
            } else {
                // With a null or empty list an empty URL is still passed before hiding, instead of
                // the view being left as it was.
                GlideUtils.loaderRoundImage("", ivPhoto, 2);
                ivPhoto.setVisibility(View.GONE);
                try{
                    ((View)ivPhoto.getParent()).setVisibility(View.GONE);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
