/*
 * Binds MineStudyActivity's tab layout and view pager fields, and wires clicks on the back control
 * and the score text to the activity's clickView and onViewClicked methods. The constructor does
 * the lookups and sets the listeners. unbind reverses that work and throws if the bindings were
 * already cleared.
 */
package com.zc.hubei_news.ui.study.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class MineStudyActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private MineStudyActivity target;

  /**
   * The back control, kept so unbind can detach its listener.
   */
  private View view7f090154;

  /**
   * The score text view, held only here, for detaching its listener.
   */
  private View view7f090561;

  @UiThread
  public MineStudyActivity_ViewBinding(MineStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineStudyActivity_ViewBinding(final MineStudyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The score text is bound only for its click; no activity field receives it, so a missing view
    // still throws here.
    view = Utils.findRequiredView(source, R.id.tv_score, "method 'onViewClicked'");
    view7f090561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineStudyActivity target = this.target;
    // A second unbind fails here instead of dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    // Both listeners are cleared before the superclass unbinds.
    view7f090561.setOnClickListener(null);
    view7f090561 = null;

    super.unbind();
  }
}
