/*
 * Butter Knife binding for the content list fragment. The constructor finds the recycler view,
 * refresh layout and no-data layout in the source view and assigns them to the fragment's fields,
 * and unbind clears them. The parent binding is constructed first and unbound last.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment_ViewBinding;

public class MediaContentListFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private MediaContentListFragment target;

  public MediaContentListFragment_ViewBinding(MediaContentListFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MediaContentListFragment target = this.target;
    // A second unbind fails, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;

    super.unbind();
  }
}
