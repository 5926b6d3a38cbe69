/*
 * Eagerly created singleton that loads a URL into an ImageView as a circle-cropped bitmap through
 * Glide.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide 加载（单例）
 */
public class GlideUtils4 {

    private static final GlideUtils4 INSTANCE = new GlideUtils4();

    private GlideUtils4() {
    }

    public static GlideUtils4 getInstance() {
        return INSTANCE;
    }

    /**
     * 加载圆形图片，加载中和失败时显示 placeholder
     */
    public void LoadContextCircleBitmap(Context context, String url, int placeholder, ImageView imageView) {
        // One drawable serves as both the loading and the failure image, and Glide.with(context)
        // ties the request to that context's lifecycle.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CircleCrop())
                .into(imageView);
    }
}
