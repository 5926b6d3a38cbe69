/*
 * Connects RecommendShortVideoStackViewHolder's carousel RecyclerView field to the view with id
 * recycleView, and clears it again on unbind.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class RecommendShortVideoStackViewHolder_ViewBinding implements Unbinder {
  private RecommendShortVideoStackViewHolder target;

  public RecommendShortVideoStackViewHolder_ViewBinding(
      RecommendShortVideoStackViewHolder target, View source) {
    this.target = target;

    // The lookup throws if recycleView is missing or is not a RecyclerView, so the holder never
    // runs with a null carousel.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendShortVideoStackViewHolder target = this.target;
    // Unbind works only once. target is set to null after the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
