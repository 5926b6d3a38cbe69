/*
 * Binds an AnswerImageAdapter row's image view into the holder's Iv_main field and clears it on
 * unbind. A second unbind throws IllegalStateException because the stored target is already null.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class AnswerImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerImageAdapter.ViewHolder target;

  public AnswerImageAdapter$ViewHolder_ViewBinding(AnswerImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.Iv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'Iv_main'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnswerImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Iv_main = null;
  }
}
