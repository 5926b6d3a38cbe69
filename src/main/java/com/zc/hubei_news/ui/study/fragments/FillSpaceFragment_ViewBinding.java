/*
 * Binds the six views that FillSpaceFragment uses, by id, when its view is created, and clears
 * them on unbind. The constructor calls the base binding first and unbind calls it last, so the
 * base fields are set before this class's fields and released after them.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment_ViewBinding;

public class FillSpaceFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private FillSpaceFragment target;

  public FillSpaceFragment_ViewBinding(FillSpaceFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the layout or
    // the view has another type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    target.resultCardView = Utils.findRequiredViewAsType(source, R.id.result_cardView, "field 'resultCardView'", CardView.class);
    target.resultV = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultV'", TextView.class);
  }

  @Override
  public void unbind() {
    FillSpaceFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.tvIndex = null;
    target.tvTotal = null;
    target.titleTV = null;
    target.resultCardView = null;
    target.resultV = null;

    super.unbind();
  }
}
