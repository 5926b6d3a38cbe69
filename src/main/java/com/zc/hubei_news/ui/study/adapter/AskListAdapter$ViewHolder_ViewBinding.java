/*
 * Connects an AskListAdapter.ViewHolder to the views of one inflated row, then later disconnects
 * it. The constructor looks up six views by id inside source and stores each one in the matching
 * holder field. unbind clears those fields and forgets the holder, and it may run only once.
 */
package com.zc.hubei_news.ui.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.tj.tjbase.customview.SquareView;

public class AskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AskListAdapter.ViewHolder target;

  @UiThread
  public AskListAdapter$ViewHolder_ViewBinding(AskListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not of the given
    // class. The quoted field name only labels that error.
    target.squareView = Utils.findRequiredViewAsType(source, R.id.square_view, "field 'squareView'", SquareView.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    target.scoreTV = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'scoreTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTV'", TextView.class);
    // stateTV is filled with an ImageView, which matches its declared type in the holder.
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'stateTV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskListAdapter.ViewHolder target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of resetting fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.squareView = null;
    target.photoIv = null;
    target.titleTV = null;
    target.scoreTV = null;
    target.timeTV = null;
    target.stateTV = null;
  }
}
