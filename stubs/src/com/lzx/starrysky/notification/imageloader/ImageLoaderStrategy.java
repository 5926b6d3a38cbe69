/*
 * Stand-in for StarrySky's com.lzx.starrysky.notification.imageloader.ImageLoaderStrategy: how the
 * notification loads a song's cover.
 */
package com.lzx.starrysky.notification.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

public interface ImageLoaderStrategy {

    void loadImage(Context context, String url, ImageLoaderCallBack callBack);

    interface ImageLoaderCallBack {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapFailed(Exception e);
    }
}
