/*
 * Binds the add-button ImageView of UploadImageAdapter's AddViewHolder from its item view and
 * clears that field on unbind, holding the holder only until then.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class UploadImageAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private UploadImageAdapter.AddViewHolder target;

  public UploadImageAdapter$AddViewHolder_ViewBinding(UploadImageAdapter.AddViewHolder target, View source) {
    this.target = target;

    // The lookup fails at bind time if the inflated layout lacks the view with this id or it is
    // not an ImageView.
    target.Iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'Iv_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadImageAdapter.AddViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Iv_add = null;
  }
}
