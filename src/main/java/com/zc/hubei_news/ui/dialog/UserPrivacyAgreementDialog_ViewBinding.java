/*
 * Connects UserPrivacyAgreementDialog's fields and click handlers to views in its layout, and
 * undoes that in unbind. ButterKnife.bind(this, view) in the dialog reaches the two-argument
 * constructor, with the inflated layout as source. The one-argument form searches the window's
 * decor view instead.
 */
package com.zc.hubei_news.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class UserPrivacyAgreementDialog_ViewBinding implements Unbinder {
  private UserPrivacyAgreementDialog target;

  private View confirmView;

  private View noUseView;

  @UiThread
  public UserPrivacyAgreementDialog_ViewBinding(UserPrivacyAgreementDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPrivacyAgreementDialog_ViewBinding(final UserPrivacyAgreementDialog target,
      View source) {
    this.target = target;

    View view;
    target.xieyiTV = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'xieyiTV'", TextView.class);
    // findRequiredView throws if the id is missing. One view backs both the confirmTV field and
    // the onClickOk handler.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmTV' and method 'onClickOk'");
    target.confirmTV = Utils.castView(view, R.id.btn_confirm, "field 'confirmTV'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so rapid taps call onClickOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_use, "method 'onClickClose'");
    noUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivacyAgreementDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xieyiTV = null;
    target.confirmTV = null;

    // Clearing the listeners stops later taps from reaching the dialog after unbinding.
    confirmView.setOnClickListener(null);
    confirmView = null;
    noUseView.setOnClickListener(null);
    noUseView = null;
  }
}
