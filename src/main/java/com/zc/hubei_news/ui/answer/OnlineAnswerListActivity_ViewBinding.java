/*
 * Binds OnlineAnswerListActivity's list, refresh layout and title from a root view, and routes the
 * back button to clickView; unbind reverses each step. The one-argument constructor uses the
 * window's decor view as root. Utils.findRequiredViewAsType and findRequiredView throw when an id
 * is missing or a view has the wrong type, so the layout must contain all four ids.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class OnlineAnswerListActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private OnlineAnswerListActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view7f0a00ec;

  public OnlineAnswerListActivity_ViewBinding(OnlineAnswerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineAnswerListActivity_ViewBinding(final OnlineAnswerListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    view7f0a00ec = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineAnswerListActivity target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.title = null;

    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
