/*
 * Looks up the four views of a ScrollAreaViewHolder by id and assigns them to its fields, and sets
 * those fields back to null on unbind.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.view.AutoScrollRecyclerView;

public class ScrollAreaViewHolder_ViewBinding implements Unbinder {
  private ScrollAreaViewHolder target;

  /**
   * Each ButterKnife lookup throws an exception naming the field when its id is missing from the
   * layout or the view has a different type.
   */
  public ScrollAreaViewHolder_ViewBinding(ScrollAreaViewHolder target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvText'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'ivIcon'", ImageView.class);
    target.layoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", AutoScrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    ScrollAreaViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.ivIcon = null;
    target.layoutTop = null;
    target.mRecycleView = null;
  }
}
