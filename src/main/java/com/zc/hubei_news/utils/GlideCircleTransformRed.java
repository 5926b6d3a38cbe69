/*
 * Circular avatar transform with a red ring one density unit wide; for example, density 2.75
 * rounds to a 3 px ring.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * 带红色描边（1dp）的圆形头像
 */
public class GlideCircleTransformRed extends GlideCircleTransform {

    public GlideCircleTransformRed(Context context) {
        super(context, Math.round(context.getResources().getDisplayMetrics().density), Color.RED);
    }
}
