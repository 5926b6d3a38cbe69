/*
 * Binds the tab strip and pager of SubcriceHornMainFragment from the fragment's root view and
 * clears them again in unbind; a second unbind throws. Only a constructor with an explicit source
 * view exists, so the caller passes the inflated fragment view.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment_ViewBinding;

public class SubcriceHornMainFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private SubcriceHornMainFragment target;

  public SubcriceHornMainFragment_ViewBinding(SubcriceHornMainFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SubcriceHornMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // The parent binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
