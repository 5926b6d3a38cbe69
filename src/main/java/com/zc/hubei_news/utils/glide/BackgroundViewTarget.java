/*
 * Glide target that sends every stage of a load to View.setBackground instead of an ImageView
 * source. It shows the placeholder while loading, the decoded drawable when ready, the error
 * drawable on failure, and the placeholder again when the request is cleared. Pass it to into(...)
 * on a request builder; the CustomViewTarget base holds the target view.
 */
package com.zc.hubei_news.utils.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 把 Glide 加载的图片设为 View 的背景（占位图、错误图也一样）
 */
public class BackgroundViewTarget extends CustomViewTarget<View, Drawable> {

    public BackgroundViewTarget(@NonNull View view) {
        super(view);
    }

    @Override
    protected void onResourceLoading(@Nullable Drawable placeholder) {
        view.setBackground(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        view.setBackground(errorDrawable);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        // Clearing restores the placeholder, which may be null, so the released drawable is no
        // longer shown.
        view.setBackground(placeholder);
    }
}
