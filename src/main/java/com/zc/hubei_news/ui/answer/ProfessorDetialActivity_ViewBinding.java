/*
 * Binds ProfessorDetialActivity's list, refresh layout, photo and three text views from a root
 * view, and routes the back and quick-ask buttons to clickView and onViewClicked; unbind reverses
 * each step. The one-argument constructor uses the window's decor view as root.
 * Utils.findRequiredViewAsType and findRequiredView throw when an id is missing or a view has the
 * wrong type, so the layout must contain all eight ids. Each click listener captures the activity,
 * so those listeners must be removed to release it.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class ProfessorDetialActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private ProfessorDetialActivity target;

  /**
   * Held so unbind can clear the back button's listener.
   */
  private View view7f0a00ec;

  /**
   * Held so unbind can clear the quick-ask button's listener.
   */
  private View view7f0a0686;

  public ProfessorDetialActivity_ViewBinding(ProfessorDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfessorDetialActivity_ViewBinding(final ProfessorDetialActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.media_anthor_photo, "field 'iv_photo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.media_anthor_title, "field 'title'", TextView.class);
    target.media_descTV = Utils.findRequiredViewAsType(source, R.id.media_desc, "field 'media_descTV'", TextView.class);
    target.introductionTV = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'introductionTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    view7f0a00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quick_ask, "method 'onViewClicked'");
    view7f0a0686 = view;
    // Debounced like the back button; onViewClicked takes no argument, so the clicked view p0 is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfessorDetialActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views; the listeners are removed next, so the two
    // buttons stop holding the captured activity.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.iv_photo = null;
    target.title = null;
    target.media_descTV = null;
    target.introductionTV = null;

    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;
    view7f0a0686.setOnClickListener(null);
    view7f0a0686 = null;

    // Base-class bindings are released after this class's own.
    super.unbind();
  }
}
