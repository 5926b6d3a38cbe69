/*
 * Recommend-channel variant of ImageVideoBannerViewHolder that adds nothing; it passes its view
 * and context straight to the parent constructor.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;

/**
 * 推荐频道的ImageVideo轮播ViewHolder
 */

public class ReTuiImageVideoBannerViewHolder extends ImageVideoBannerViewHolder {
    public ReTuiImageVideoBannerViewHolder(View itemView, Context context){
     super(itemView, context);

    }



}
