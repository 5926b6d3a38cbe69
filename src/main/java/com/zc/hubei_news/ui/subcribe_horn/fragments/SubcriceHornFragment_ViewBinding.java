/*
 * Connects the views of SubcriceHornFragment's layout to its fields in the constructor, and
 * releases them again in unbind. Each lookup uses findRequiredViewAsType, which fails with the
 * quoted field description if the id is missing or the view has the wrong type. The superclass
 * binding runs first in the constructor and last in unbind.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment_ViewBinding;

public class SubcriceHornFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private SubcriceHornFragment target;

  public SubcriceHornFragment_ViewBinding(SubcriceHornFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tv_to_sub_more = Utils.findRequiredViewAsType(source, R.id.tv_more_sub, "field 'tv_to_sub_more'", TextView.class);
    target.tv_empty_title = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tv_empty_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubcriceHornFragment target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null drops the fragment's references to the destroyed view
    // hierarchy, so the fragment no longer keeps those views alive.
    target.tv_to_sub_more = null;
    target.tv_empty_title = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;

    super.unbind();
  }
}
