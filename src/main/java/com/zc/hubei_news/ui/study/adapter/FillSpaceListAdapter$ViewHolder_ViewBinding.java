/*
 * Binds the index label and answer field of a FillSpaceListAdapter.ViewHolder to views in one row,
 * found by id. unbind clears both fields and may be called only once.
 */
package com.zc.hubei_news.ui.study.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class FillSpaceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FillSpaceListAdapter.ViewHolder target;

  @UiThread
  public FillSpaceListAdapter$ViewHolder_ViewBinding(FillSpaceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.indexTV = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'indexTV'", TextView.class);
    // The view with id tv_title must be an EditText, because answers are typed into it. A view of
    // any other class makes this lookup throw.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillSpaceListAdapter.ViewHolder target = this.target;
    // On a second unbind, target is already null, so this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexTV = null;
    target.titleTV = null;
  }
}
