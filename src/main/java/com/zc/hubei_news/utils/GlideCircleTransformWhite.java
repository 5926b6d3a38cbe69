/*
 * Circular avatar transform with a white ring whose width the caller gives directly in pixels.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * 带白色描边的圆形头像
 */
public class GlideCircleTransformWhite extends GlideCircleTransform {

    /**
     * @param borderWidth 描边宽度（px）
     */
    public GlideCircleTransformWhite(Context context, int borderWidth) {
        super(context, borderWidth, Color.WHITE);
    }
}
