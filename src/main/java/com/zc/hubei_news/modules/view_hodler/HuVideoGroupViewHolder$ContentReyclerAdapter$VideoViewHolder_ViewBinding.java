/*
 * Binds the duration TextView for video cards after the parent binding has found the cover and
 * title, and clears it again on unbind. Clearing runs this class's field first and the parent's
 * fields last. A second unbind throws IllegalStateException because the target reference was
 * already set to null.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class HuVideoGroupViewHolder$ContentReyclerAdapter$VideoViewHolder_ViewBinding extends HuVideoGroupViewHolder$ContentReyclerAdapter$ContentViewHolder_ViewBinding {
    private HuVideoGroupViewHolder.ContentReyclerAdapter.VideoViewHolder target;

    @UiThread
    public HuVideoGroupViewHolder$ContentReyclerAdapter$VideoViewHolder_ViewBinding(HuVideoGroupViewHolder.ContentReyclerAdapter.VideoViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    }

    @Override
    public void unbind() {
        HuVideoGroupViewHolder.ContentReyclerAdapter.VideoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDuration = null;

        super.unbind();
    }
}
