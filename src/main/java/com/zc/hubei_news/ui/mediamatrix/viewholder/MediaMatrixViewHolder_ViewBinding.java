/*
 * Binds MediaMatrixViewHolder's three annotated fields to their views by ID and clears them on
 * unbind, the binding class that ButterKnife.bind looks up for that holder.
 */
package com.zc.hubei_news.ui.mediamatrix.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;

public class MediaMatrixViewHolder_ViewBinding implements Unbinder {
  private MediaMatrixViewHolder target;

  @UiThread
  public MediaMatrixViewHolder_ViewBinding(MediaMatrixViewHolder target, View source) {
    this.target = target;

    // Each lookup fails fast if the ID is missing or the view has another type, naming the field
    // in the error.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mTvTopMore = Utils.findRequiredViewAsType(source, R.id.top_more, "field 'mTvTopMore'", JTextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'titleTV'", JTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaMatrixViewHolder target = this.target;
    // unbind works only once: target is nulled after the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to its views.
    target.mRecycleView = null;
    target.mTvTopMore = null;
    target.titleTV = null;
  }
}
