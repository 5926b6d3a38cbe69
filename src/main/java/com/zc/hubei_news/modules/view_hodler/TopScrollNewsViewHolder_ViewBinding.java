/*
 * Connects TopScrollNewsViewHolder to its views for ButterKnife. The constructor looks up the
 * required marquee_layout view as a SizeMarqueeLayout and stores it in the holder, and unbind
 * clears that field again.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tj.tjbase.customview.marqueview.SizeMarqueeLayout;
import com.zc.hubei_news.R;

public class TopScrollNewsViewHolder_ViewBinding implements Unbinder {
  private TopScrollNewsViewHolder target;

  public TopScrollNewsViewHolder_ViewBinding(TopScrollNewsViewHolder target, View source) {
    this.target = target;

    target.mMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.marquee_layout, "field 'mMarqueeLayout'", SizeMarqueeLayout.class);
  }

  @Override
  public void unbind() {
    TopScrollNewsViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeLayout = null;
  }
}
