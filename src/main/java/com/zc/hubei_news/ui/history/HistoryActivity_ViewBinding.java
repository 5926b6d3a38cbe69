/*
 * ButterKnife binding for HistoryActivity. The constructor looks up each required view under
 * source, assigns the bound fields and attaches debouncing click listeners that forward to
 * onEditClick and onBackIconClicked. unbind nulls those fields, detaches the listeners and refuses
 * to run twice.
 */
package com.zc.hubei_news.ui.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View usercompletemodifyView;

  private View userAddressAddView;

  private View userHeaderBackIconView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    target.userHeaderText = Utils.findRequiredViewAsType(source, R.id.userHeaderText, "field 'userHeaderText'", TextView.class);
    // The view is kept both as the activity field and in usercompletemodifyView, so unbind can
    // remove its listener.
    View view = Utils.findRequiredView(source, R.id.usercompletemodify, "field 'usercompletemodify' and method 'onEditClick'");
    target.usercompletemodify = Utils.castView(view, R.id.usercompletemodify, "field 'usercompletemodify'", TextView.class);
    usercompletemodifyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onEditClick runs only once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAddressAdd, "field 'userAddressAdd' and method 'onEditClick'");
    target.userAddressAdd = Utils.castView(view, R.id.userAddressAdd, "field 'userAddressAdd'", TextView.class);
    userAddressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClick(clicked);
      }
    });
    target.mSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.srv_refresh_history, "field 'mSmartRefreshView'", SmartRefreshView.class);
    // The back icon has no field on the activity, only a click handler, so only the local
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.userHeaderBackIcon, "method 'onBackIconClicked'");
    userHeaderBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackIconClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderText = null;
    target.usercompletemodify = null;
    target.userAddressAdd = null;
    target.mSmartRefreshView = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the click callbacks.
    usercompletemodifyView.setOnClickListener(null);
    usercompletemodifyView = null;
    userAddressAddView.setOnClickListener(null);
    userAddressAddView = null;
    userHeaderBackIconView.setOnClickListener(null);
    userHeaderBackIconView = null;
  }
}
