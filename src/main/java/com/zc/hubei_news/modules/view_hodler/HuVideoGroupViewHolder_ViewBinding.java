/*
 * Binds the six view fields of a HuVideoGroupViewHolder to views found by id under a source view,
 * and clears them again. The constructor requires each lookup to find a view of the stated class.
 * unbind releases the target and nulls every field, and may run only once per binding.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvilia.library.DragContainer;
import com.zc.hubei_news.R;

public class HuVideoGroupViewHolder_ViewBinding implements Unbinder {
  private HuVideoGroupViewHolder target;

  public HuVideoGroupViewHolder_ViewBinding(HuVideoGroupViewHolder target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RecyclerView.class);
    target.right_arrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right_arrow'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.dragContainer = Utils.findRequiredViewAsType(source, R.id.drag_container, "field 'dragContainer'", DragContainer.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    HuVideoGroupViewHolder target = this.target;
    // Setting target to null before clearing the fields makes a second unbind throw instead of
    // silently running again on an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.right_arrow = null;
    target.tvTitle = null;
    target.dragContainer = null;
    target.ivTag = null;
  }
}
