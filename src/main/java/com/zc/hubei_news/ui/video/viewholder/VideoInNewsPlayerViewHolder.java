/*
 * Player row that reuses BaseVideoPlayerViewHolder and only overrides the cover scale type,
 * returning CENTER_CROP.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class VideoInNewsPlayerViewHolder extends BaseVideoPlayerViewHolder {


    public VideoInNewsPlayerViewHolder(View view, Context context) {
        super(view, context);
    }


    @Override
    protected ImageView.ScaleType getCoverScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }
}
