/*
 * Adds the live state ImageView and the Lottie animation view to the cover and title lookups of
 * the parent binding, for live room cards. Construction runs the parent lookups first and then
 * this level's two. unbind clears this level's fields and then lets the parent clear its own,
 * throwing IllegalStateException if it is called twice on the same binding.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zc.hubei_news.R;

public class HuVideoGroupViewHolder$ContentReyclerAdapter$LiveViewHolder_ViewBinding extends HuVideoGroupViewHolder$ContentReyclerAdapter$ContentViewHolder_ViewBinding {
    private HuVideoGroupViewHolder.ContentReyclerAdapter.LiveViewHolder target;

    @UiThread
    public HuVideoGroupViewHolder$ContentReyclerAdapter$LiveViewHolder_ViewBinding(HuVideoGroupViewHolder.ContentReyclerAdapter.LiveViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.stateIV = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIV'", ImageView.class);
        target.mStateLottie = Utils.findRequiredViewAsType(source, R.id.state_lottie, "field 'mStateLottie'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        HuVideoGroupViewHolder.ContentReyclerAdapter.LiveViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateIV = null;
        target.mStateLottie = null;

        super.unbind();
    }
}
