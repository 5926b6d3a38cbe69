/*
 * Wires the views of MyLotteryRecordActivity into its annotated fields and detaches them again.
 * The constructor looks up each required view by id under the given root, casts it to the field
 * type, and routes clicks on the back icon to onViewClicked. unbind then clears every field and
 * that click listener, and it can be called only once.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zc.hubei_news.R;

public class MyLotteryRecordActivity_ViewBinding implements Unbinder {
  private MyLotteryRecordActivity target;

  private View tvBackView;

  @UiThread
  public MyLotteryRecordActivity_ViewBinding(MyLotteryRecordActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLotteryRecordActivity_ViewBinding(final MyLotteryRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing view produces a readable
    // error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // The debouncing listener forwards the click to onViewClicked and ignores clicks that arrive
    // too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLotteryRecordActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;
    target.progressBarMiddle = null;

    // The stored view reference lets the listener be removed after the field itself has been
    // cleared.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
