/*
 * Binds the category media list screen's fields to views found under the window's decor view, or
 * under a given root. The back view also gets a debounced click listener that calls onViewClicked.
 * unbind clears the fields and the listener, and it may run only once.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class CategoryDownMediaListActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private CategoryDownMediaListActivity target;

  /**
   * Holds the back view so unbind can remove the click listener it attached.
   */
  private View view7f0a00ec;

  public CategoryDownMediaListActivity_ViewBinding(CategoryDownMediaListActivity target) {
    // With no root given, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryDownMediaListActivity_ViewBinding(final CategoryDownMediaListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message string names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryDownMediaListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;

    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;

    // The parent's bindings are cleared after this class's own.
    super.unbind();
  }
}
