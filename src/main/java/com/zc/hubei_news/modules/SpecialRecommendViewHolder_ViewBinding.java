/*
 * Finds the horizontal RecyclerView and the title TextView by id in the given root view and
 * assigns them to the holder, failing if either is missing or of another type. unbind clears both
 * fields and throws IllegalStateException on a second call.
 */
package com.zc.hubei_news.modules;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class SpecialRecommendViewHolder_ViewBinding implements Unbinder {
  private SpecialRecommendViewHolder target;

  public SpecialRecommendViewHolder_ViewBinding(SpecialRecommendViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialRecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTV = null;
  }
}
