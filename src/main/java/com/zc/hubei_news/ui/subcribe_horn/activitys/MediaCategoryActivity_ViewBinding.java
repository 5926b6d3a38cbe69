/*
 * Binds the category grid screen's fields to views found under the window's decor view, or under a
 * given root. The back, search and close views each get a debounced click listener that passes the
 * clicked view to onViewClicked, which picks the action by id. The recycler view is bound with no
 * listener. unbind clears the fields and detaches all three listeners, and it may run only once.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class MediaCategoryActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private MediaCategoryActivity target;

  /**
   * The back, search and close views are kept here so unbind can detach their listeners.
   */
  private View view7f0a00ec;

  private View view7f0a0ef1;

  private View view7f0a0b62;

  public MediaCategoryActivity_ViewBinding(MediaCategoryActivity target) {
    // With no root given, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MediaCategoryActivity_ViewBinding(final MediaCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0a00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The search view is bound to inputSearch and shares the same click handler.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'inputSearch' and method 'onViewClicked'");
    target.inputSearch = Utils.castView(view, R.id.tv_search, "field 'inputSearch'", TextView.class);
    view7f0a0ef1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_close, "field 'searchClose' and method 'onViewClicked'");
    target.searchClose = Utils.castView(view, R.id.search_close, "field 'searchClose'", TextView.class);
    view7f0a0b62 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The grid view only needs a field, so it gets no listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaCategoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.inputSearch = null;
    target.searchClose = null;
    target.recyclerView = null;

    // Detaching each listener drops its reference to the activity.
    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;
    view7f0a0ef1.setOnClickListener(null);
    view7f0a0ef1 = null;
    view7f0a0b62.setOnClickListener(null);
    view7f0a0b62 = null;

    // The parent's bindings are cleared last.
    super.unbind();
  }
}
