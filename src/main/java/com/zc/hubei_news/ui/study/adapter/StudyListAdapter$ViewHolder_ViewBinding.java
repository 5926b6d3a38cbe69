/*
 * Connects a StudyListAdapter.ViewHolder to the six views of one row: picture frame, picture,
 * title, score, time and state icon. The constructor finds each view by id in source and stores it
 * in the holder. unbind clears every field and may be called only once per binding.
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

public class StudyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyListAdapter.ViewHolder target;

  @UiThread
  public StudyListAdapter$ViewHolder_ViewBinding(StudyListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if square_view is missing or is not a SquareView. The quoted field name only labels
    // that error.
    target.squareView = Utils.findRequiredViewAsType(source, R.id.square_view, "field 'squareView'", SquareView.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoIv'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    target.scoreTV = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'scoreTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTV'", TextView.class);
    // stateTV receives an ImageView, because the adapter sets drawables on it.
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'stateTV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyListAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw at the check above.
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
