/*
 * Single-picture video row that adds nothing to BaseVideoSinglePicViewHolder.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.view.View;

public class VideoInNewsSinglePicViewHolder extends BaseVideoSinglePicViewHolder {
    
    public VideoInNewsSinglePicViewHolder(View v) {
        super(v);
    }
}
