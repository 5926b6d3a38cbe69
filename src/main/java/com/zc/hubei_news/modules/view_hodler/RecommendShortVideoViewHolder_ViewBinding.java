/*
 * Connects RecommendShortVideoViewHolder's five view fields, including the drag container, to
 * their ids in the item layout and clears them on unbind. The holder's setColumnId uses
 * dragContainer and mTvTopMore, so binding has to finish before it is called.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilia.library.DragContainer;
import com.zc.hubei_news.R;

public class RecommendShortVideoViewHolder_ViewBinding implements Unbinder {
  private RecommendShortVideoViewHolder target;

  public RecommendShortVideoViewHolder_ViewBinding(RecommendShortVideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type. The quoted field name
    // appears in that error message.
    target.dragContainer = Utils.findRequiredViewAsType(source, R.id.drag_container, "field 'dragContainer'", DragContainer.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mTvTopMore = Utils.findRequiredViewAsType(source, R.id.top_more, "field 'mTvTopMore'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'titleTV'", TextView.class);
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecommendShortVideoViewHolder target = this.target;
    // target is the only sign that the binding is still active. Once it is null, any later unbind
    // throws instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are nulled, so the holder no longer holds its views after unbind.
    target.dragContainer = null;
    target.mRecycleView = null;
    target.mTvTopMore = null;
    target.titleTV = null;
    target.iv_tag = null;
  }
}
