/*
 * Binds QuickAskActivity's view fields and its two click handlers to the activity layout, and
 * undoes both on unbind. The one-argument constructor uses the window's decor view as the lookup
 * root. The two-argument constructor first runs the base class binding, then finds each required
 * view by id. It wires the submit view to onViewClicked and the back view to clickView through
 * debouncing listeners. Those two views are kept in fields so unbind can remove their listeners
 * before calling the base unbind.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;
import com.zc.hubei_news.view.MyEditText;

public class QuickAskActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private QuickAskActivity target;

  /**
   * Back view, kept so unbind can detach its click listener.
   */
  private View view2131362028;

  /**
   * Submit view, kept for the same reason.
   */
  private View view2131363496;

  public QuickAskActivity_ViewBinding(QuickAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickAskActivity_ViewBinding(final QuickAskActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The submit view is looked up once and serves both as the ivSubmit field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'ivSubmit' and method 'onViewClicked'");
    target.ivSubmit = Utils.castView(view, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    view2131363496 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.msgEdit = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'msgEdit'", MyEditText.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    view2131362028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickAskActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivSubmit = null;
    target.title = null;
    target.msgEdit = null;
    target.tvCurrentNum = null;

    view2131363496.setOnClickListener(null);
    view2131363496 = null;
    view2131362028.setOnClickListener(null);
    view2131362028 = null;

    super.unbind();
  }
}
