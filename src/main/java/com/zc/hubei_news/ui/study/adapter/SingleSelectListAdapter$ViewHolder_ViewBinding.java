/*
 * Links a SingleSelectListAdapter.ViewHolder to the row's root layout, state icon and title, found
 * by id. unbind clears those three fields. The constructor throws if any id is missing or has the
 * wrong view class, and unbind throws if it is called a second time.
 */
package com.zc.hubei_news.ui.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class SingleSelectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SingleSelectListAdapter.ViewHolder target;

  @UiThread
  public SingleSelectListAdapter$ViewHolder_ViewBinding(SingleSelectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The root must be a RelativeLayout, because the adapter sets the row background on it.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'stateIv'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSelectListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above catches a repeated call.
    this.target = null;

    target.rlRoot = null;
    target.stateIv = null;
    target.titleTV = null;
  }
}
