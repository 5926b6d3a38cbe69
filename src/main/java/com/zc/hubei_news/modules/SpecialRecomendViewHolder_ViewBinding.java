/*
 * Finds the holder's recycler and title views inside the row view and assigns them to its fields.
 * unbind later clears those fields and drops the holder.
 */
package com.zc.hubei_news.modules;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class SpecialRecomendViewHolder_ViewBinding implements Unbinder {
  private SpecialRecomendViewHolder target;

  public SpecialRecomendViewHolder_ViewBinding(SpecialRecomendViewHolder target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup throw, with the quoted field
    // name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialRecomendViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTV = null;
  }
}
