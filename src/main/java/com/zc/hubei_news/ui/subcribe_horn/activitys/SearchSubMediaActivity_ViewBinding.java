/*
 * Binds SearchSubMediaActivity's result list, refresh layout and search input by id. It wires
 * debounced clicks on the search_close and back views to onCloseClick and onBackClick, and each
 * handler receives the clicked view. unbind undoes this in order: it drops the target, nulls the
 * three activity fields and detaches both listeners. The parent binding then releases its own
 * views.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class SearchSubMediaActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private SearchSubMediaActivity target;

  private View view7f080082;

  private View view7f0800aa;

  public SearchSubMediaActivity_ViewBinding(SearchSubMediaActivity target) {
    // With only the activity given, its decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SearchSubMediaActivity_ViewBinding(final SearchSubMediaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The input is found under the id input_search but stored as editText_search; a layout without
    // that id fails here with an exception naming the field.
    target.editText_search = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'editText_search'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_close, "method 'onCloseClick'");
    // Held in a field so that unbind can remove this listener later.
    view7f080082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchSubMediaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.editText_search = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // unbound activity.
    view7f080082.setOnClickListener(null);
    view7f080082 = null;
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;

    super.unbind();
  }
}
