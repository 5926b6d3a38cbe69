/*
 * Item binder for a multi-type list: a subclass supplies a layout resource through getLayoutId,
 * and onCreateViewHolder inflates that layout and wraps the view in a
 * BaseAudioPlayBindingViewHolder.
 */
package com.zc.hubei_news.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.BaseItemBinder;

/**
 * 多类型列表中可播放音频的条目：由 getLayoutId 的布局创建 BaseAudioPlayBindingViewHolder
 */
public abstract class BaseAudioPlayBinding<T> extends BaseItemBinder<T, BaseAudioPlayBindingViewHolder> {

    @LayoutRes
    public abstract int getLayoutId();

    @NonNull
    @Override
    public BaseAudioPlayBindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes attachToRoot false because the list attaches the item view itself.
        return new BaseAudioPlayBindingViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }
}
