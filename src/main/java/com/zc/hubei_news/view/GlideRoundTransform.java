package com.zc.hubei_news.view;

import android.content.Context;

/**
 * Glide 圆角变换，同播放器模块的 GlideRoundTransform
 */
public class GlideRoundTransform extends com.tj.tjplayer.video.utils.GlideRoundTransform {

    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }

    public GlideRoundTransform(Context context, int dp, int corners) {
        super(context, dp, corners);
    }
}
