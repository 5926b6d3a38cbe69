/*
 * Finds the ViewPager by id in the given root view and assigns it to the holder's field, failing
 * if it is missing or of another type; unbind clears the field and throws if called a second time.
 */
package com.zc.hubei_news.modules;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class SpecialHightlightsViewHolder_ViewBinding implements Unbinder {
  private SpecialHightlightsViewHolder target;

  public SpecialHightlightsViewHolder_ViewBinding(SpecialHightlightsViewHolder target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialHightlightsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
