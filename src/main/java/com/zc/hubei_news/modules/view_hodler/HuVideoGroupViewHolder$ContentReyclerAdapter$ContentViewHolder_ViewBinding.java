/*
 * Looks up the cover ImageView and title TextView in an item view and stores them on a content
 * card holder; the video, live and activity bindings extend this class and add their own fields.
 * findRequiredViewAsType fails if an id is missing or has the wrong view type. unbind reads the
 * target once and sets the stored reference to null before clearing the fields, so a repeated call
 * throws IllegalStateException.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class HuVideoGroupViewHolder$ContentReyclerAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    private HuVideoGroupViewHolder.ContentReyclerAdapter.ContentViewHolder target;

    @UiThread
    public HuVideoGroupViewHolder$ContentReyclerAdapter$ContentViewHolder_ViewBinding(HuVideoGroupViewHolder.ContentReyclerAdapter.ContentViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HuVideoGroupViewHolder.ContentReyclerAdapter.ContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
    }
}
