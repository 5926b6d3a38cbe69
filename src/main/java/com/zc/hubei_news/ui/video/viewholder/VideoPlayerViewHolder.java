/*
 * Video player row that takes all its behaviour from BaseVideoPlayerViewHolder, passing it the
 * view and context.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.view.View;

public class VideoPlayerViewHolder extends BaseVideoPlayerViewHolder {

    public VideoPlayerViewHolder(View view, Context context) {
        super(view, context);
    }


}
