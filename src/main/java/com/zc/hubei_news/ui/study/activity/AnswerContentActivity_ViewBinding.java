/*
 * Connects AnswerContentActivity's annotated fields and click methods to its views. The
 * constructor looks up each view id in the given root, stores it in the activity's field, and
 * attaches debouncing click listeners for the confirm button and the back button. unbind reverses
 * this: it clears the fields and listeners, then calls the base unbind. It can run only once.
 */
package com.zc.hubei_news.ui.study.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class AnswerContentActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private AnswerContentActivity target;

  private View tvConfirmView;

  private View backView;

  @UiThread
  public AnswerContentActivity_ViewBinding(AnswerContentActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerContentActivity_ViewBinding(final AnswerContentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // If the view is missing, the description string is used in the exception that
    // findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewConfirmClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // The view is kept so that unbind can remove its click listener after the activity's field is
    // cleared.
    tvConfirmView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps triggers
    // onViewConfirmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewConfirmClicked();
      }
    });
    target.tvPreStep = Utils.findRequiredViewAsType(source, R.id.tv_pre_step, "field 'tvPreStep'", TextView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerContentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvConfirm = null;
    target.tvPreStep = null;
    target.tvNextStep = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    backView.setOnClickListener(null);
    backView = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
