/*
 * Assigns StudyScoreActivity's list, refresh layout and two header text views from the layout, and
 * forwards clicks on the back control to clickView. The constructor does the lookups and sets the
 * listener. unbind nulls the fields, detaches the listener, and throws if the bindings were
 * already cleared.
 */
package com.zc.hubei_news.ui.study.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class StudyScoreActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private StudyScoreActivity target;

  /**
   * The back control, kept so unbind can remove its listener.
   */
  private View view7f090154;

  @UiThread
  public StudyScoreActivity_ViewBinding(StudyScoreActivity target) {
    // Binding through the decor view only works after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyScoreActivity_ViewBinding(final StudyScoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the source hierarchy or has another
    // view type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.totalScoreTV = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScoreTV'", TextView.class);
    target.totalTimeTV = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTimeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudyScoreActivity target = this.target;
    // A second unbind fails here instead of reaching the nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.totalScoreTV = null;
    target.totalTimeTV = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    view7f090154.setOnClickListener(null);
    view7f090154 = null;

    super.unbind();
  }
}
