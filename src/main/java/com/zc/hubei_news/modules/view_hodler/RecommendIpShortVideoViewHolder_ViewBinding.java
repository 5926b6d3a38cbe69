/*
 * Connects RecommendIpShortVideoViewHolder's four view fields to the views in its item layout and
 * clears them again on unbind. The constructor looks up each id in the source view, and unbind
 * sets the same fields back to null.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class RecommendIpShortVideoViewHolder_ViewBinding implements Unbinder {
  private RecommendIpShortVideoViewHolder target;

  public RecommendIpShortVideoViewHolder_ViewBinding(RecommendIpShortVideoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.top_more, "field 'moreView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'titleView'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'tagView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecommendIpShortVideoViewHolder target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.moreView = null;
    target.titleView = null;
    target.tagView = null;
  }
}
