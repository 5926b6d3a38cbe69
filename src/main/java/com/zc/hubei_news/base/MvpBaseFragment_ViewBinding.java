/*
 * Binds the fragment's empty-state view: the constructor finds R.id.empty_layout under the root
 * view and stores it in target.mEmptyLayout, and unbind later clears that reference.
 */
package com.zc.hubei_news.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.view.EmptyLayout;

public class MvpBaseFragment_ViewBinding implements Unbinder {
  private MvpBaseFragment target;

  public MvpBaseFragment_ViewBinding(MvpBaseFragment target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    MvpBaseFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
