/*
 * Concrete video picture holder adding nothing to BaseVideoSinglePicViewHolder.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.view.View;

public class VideoSinglePicViewHolder extends BaseVideoSinglePicViewHolder {

    public VideoSinglePicViewHolder(View itemView) {
        super(itemView);
    }
}
