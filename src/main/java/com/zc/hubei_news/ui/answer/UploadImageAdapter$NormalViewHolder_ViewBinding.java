/*
 * Binds the preview and delete ImageViews of UploadImageAdapter's NormalViewHolder from its item
 * view, and nulls both fields again on unbind. The binding keeps a reference to the holder until
 * unbind clears it.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class UploadImageAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private UploadImageAdapter.NormalViewHolder target;

  public UploadImageAdapter$NormalViewHolder_ViewBinding(UploadImageAdapter.NormalViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails immediately if the item layout lacks a view with that id or its
    // type differs.
    target.Iv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'Iv_main'", ImageView.class);
    target.Iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'Iv_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadImageAdapter.NormalViewHolder target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Iv_main = null;
    target.Iv_del = null;
  }
}
