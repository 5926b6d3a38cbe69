/*
 * Connects SpecialUnionDistrictViewHolder to its layout: the constructor looks up the indicator
 * RecyclerView, the ViewPager and the container by id and assigns them to the holder's fields.
 * unbind nulls those fields and drops the holder; a second call throws IllegalStateException.
 */
package com.zc.hubei_news.modules;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class SpecialUnionDistrictViewHolder_ViewBinding implements Unbinder {
  private SpecialUnionDistrictViewHolder target;

  @UiThread
  public SpecialUnionDistrictViewHolder_ViewBinding(SpecialUnionDistrictViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required; the string names the field in the error raised when the view is
    // missing or of the wrong type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    SpecialUnionDistrictViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a repeated unbind hits the "already cleared"
    // check.
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.container = null;
  }
}
