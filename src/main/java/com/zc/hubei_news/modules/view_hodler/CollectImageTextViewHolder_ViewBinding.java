/*
 * Connects CollectImageTextViewHolder's five view fields to views inside a row, and disconnects
 * them again. The constructor looks each view up by id as a required view of the expected type,
 * and the description text names the field in the failure message if the view is missing or has
 * the wrong type. unbind may run only once: it clears the holder reference first, then sets every
 * field back to null.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class CollectImageTextViewHolder_ViewBinding implements Unbinder {
  private CollectImageTextViewHolder target;

  public CollectImageTextViewHolder_ViewBinding(CollectImageTextViewHolder target, View source) {
    this.target = target;

    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.itemNewshistoryPic = Utils.findRequiredViewAsType(source, R.id.item_newshistory_pic, "field 'itemNewshistoryPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.itemHistoryRl = Utils.findRequiredViewAsType(source, R.id.item_history_rl, "field 'itemHistoryRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectImageTextViewHolder target = this.target;
    // A second unbind finds target already null and throws, so release happens exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDelete = null;
    target.itemNewshistoryPic = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.itemHistoryRl = null;
  }
}
