/*
 * Stand-in for StarrySky's com.lzx.starrysky.notification.imageloader.GlideImageLoader: loads a
 * cover with Glide as a bitmap.
 */
package com.lzx.starrysky.notification.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageLoader implements ImageLoaderStrategy {

    @Override
    public void loadImage(Context context, String url, final ImageLoaderCallBack callBack) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callBack.onBitmapLoaded(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callBack.onBitmapFailed(new IllegalStateException("cover not loaded"));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
