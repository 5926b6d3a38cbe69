/*
 * Binds a SubscribeActivity's views into its fields and sends taps on three views to its handler
 * methods, then reverses all of it in unbind. The constructor must run before unbind, and unbind
 * may succeed only once per instance because it clears the target reference it checks.
 */
package com.zc.hubei_news.ui.subscribe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. It is null afterwards, which is how a second unbind call is detected.
   */
  private SubscribeActivity target;

  private View editFinishView;

  private View backIconView;

  private View moreAreaView;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content view must
   * already be set.
   */
  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    View view;
    target.subGrid = Utils.findRequiredViewAsType(source, R.id.sub_grid, "field 'subGrid'", RecyclerView.class);
    target.unsubGrid = Utils.findRequiredViewAsType(source, R.id.unsub_grid, "field 'unsubGrid'", RecyclerView.class);
    target.cityRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_city, "field 'cityRecyclerView'", RecyclerView.class);
    target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'areaRecyclerView'", RecyclerView.class);
    // Each required lookup throws an exception naming the field or method when the id is missing
    // from the layout. This view is also kept in editFinishView so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_edit_finish, "field 'editFinish' and method 'onClickeditFinish'");
    target.editFinish = Utils.castView(view, R.id.tv_edit_finish, "field 'editFinish'", TextView.class);
    editFinishView = view;
    // The debounced listener ignores repeat taps that arrive before clicks are re-enabled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickeditFinish(v);
      }
    });
    target.tipsTV = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsTV'", TextView.class);
    // Only the click is bound here, and the back icon is never stored on the target.
    view = Utils.findRequiredView(source, R.id.userHeaderBackIcon, "method 'onClickFinish'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_area, "method 'onViewClicked'");
    moreAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeActivity target = this.target;
    // Clearing target right after this check makes any later call reach the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subGrid = null;
    target.unsubGrid = null;
    target.cityRecyclerView = null;
    target.areaRecyclerView = null;
    target.editFinish = null;
    target.tipsTV = null;

    // Listeners are removed so these views stop calling into the released activity.
    editFinishView.setOnClickListener(null);
    editFinishView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    moreAreaView.setOnClickListener(null);
    moreAreaView = null;
  }
}
