/*
 * Binds MySubMediaActivity's views and click handlers through ButterKnife, then releases them. The
 * constructor looks up the list, refresh layout and title by id and stores them in the activity's
 * fields. It then attaches debounced click listeners to the back and sub_more views. unbind
 * reverses each step and may run only once. The parent MvpBaseActivity binding does its work first
 * in the constructor and last in unbind.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class MySubMediaActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private MySubMediaActivity target;

  private View view7f0800aa;

  private View view7f080131;

  /**
   * Uses the window's decor view as the search root, so each id is looked up across the whole
   * activity layout.
   */
  public MySubMediaActivity_ViewBinding(MySubMediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySubMediaActivity_ViewBinding(final MySubMediaActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or has another type; the quoted text names the field
    // in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    view7f0800aa = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_more, "method 'onViewClicked'");
    view7f080131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MySubMediaActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.title = null;

    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
    view7f080131.setOnClickListener(null);
    view7f080131 = null;

    super.unbind();
  }
}
