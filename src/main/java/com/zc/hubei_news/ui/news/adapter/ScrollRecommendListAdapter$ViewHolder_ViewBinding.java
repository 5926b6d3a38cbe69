/*
 * Wires ScrollRecommendListAdapter.ViewHolder to its layout. The constructor looks up the three
 * required views by id and stores them in the holder's fields. unbind clears those fields and the
 * target reference. Utils.findRequiredViewAsType fails when a view is missing or has another type,
 * and names the field in its message.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class ScrollRecommendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScrollRecommendListAdapter.ViewHolder target;

  public ScrollRecommendListAdapter$ViewHolder_ViewBinding(ScrollRecommendListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemScrollRecommendArea = Utils.findRequiredViewAsType(source, R.id.item_scroll_recommend_area, "field 'mItemScrollRecommendArea'", LinearLayout.class);
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mainIv'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ScrollRecommendListAdapter.ViewHolder target = this.target;
    // A second unbind call throws because the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemScrollRecommendArea = null;
    target.mainIv = null;
    target.titleTV = null;
  }
}
