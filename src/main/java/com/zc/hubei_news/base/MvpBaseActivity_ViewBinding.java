/*
 * Binds and clears MvpBaseActivity's empty_layout field. The one-argument constructor searches the
 * window's decor view, and the lookup is optional, so a missing id leaves the field null. unbind
 * nulls both the field and the target, so a second unbind throws IllegalStateException.
 */
package com.zc.hubei_news.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.view.EmptyLayout;

public class MvpBaseActivity_ViewBinding implements Unbinder {
  private MvpBaseActivity target;

  @UiThread
  public MvpBaseActivity_ViewBinding(MvpBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MvpBaseActivity_ViewBinding(MvpBaseActivity target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MvpBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
