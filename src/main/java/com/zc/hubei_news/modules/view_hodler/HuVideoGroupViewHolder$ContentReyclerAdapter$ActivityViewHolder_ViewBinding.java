/*
 * Binds the status TextView of an activity card on top of the cover and title lookups done by the
 * parent binding class, and clears it again on unbind. The constructor calls super first, so
 * tvStatus is looked up after ivCover and tvTitle. unbind nulls tvStatus before super.unbind
 * clears the parent's fields, and a second call throws IllegalStateException because the target
 * was already set to null.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class HuVideoGroupViewHolder$ContentReyclerAdapter$ActivityViewHolder_ViewBinding extends HuVideoGroupViewHolder$ContentReyclerAdapter$ContentViewHolder_ViewBinding {
    private HuVideoGroupViewHolder.ContentReyclerAdapter.ActivityViewHolder target;

    @UiThread
    public HuVideoGroupViewHolder$ContentReyclerAdapter$ActivityViewHolder_ViewBinding(HuVideoGroupViewHolder.ContentReyclerAdapter.ActivityViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        HuVideoGroupViewHolder.ContentReyclerAdapter.ActivityViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;

        super.unbind();
    }
}
