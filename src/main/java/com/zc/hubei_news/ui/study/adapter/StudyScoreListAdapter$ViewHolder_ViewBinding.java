/*
 * Binds the four text views of a score-list row holder by looking each one up by id in the row
 * view, and releases them again. The constructor fills the holder's fields, and unbind clears
 * them.
 */
package com.zc.hubei_news.ui.study.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class StudyScoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyScoreListAdapter.ViewHolder target;

  public StudyScoreListAdapter$ViewHolder_ViewBinding(StudyScoreListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView; the
    // quoted name identifies the field in that error.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.integral_content, "field 'titleTV'", TextView.class);
    target.integral_createtime = Utils.findRequiredViewAsType(source, R.id.integral_createtime, "field 'integral_createtime'", TextView.class);
    target.integral_getscore = Utils.findRequiredViewAsType(source, R.id.integral_getscore, "field 'integral_getscore'", TextView.class);
    target.userTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'userTimeTV'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyScoreListAdapter.ViewHolder target = this.target;
    // The first call to unbind nulls target, so a second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.integral_createtime = null;
    target.integral_getscore = null;
    target.userTimeTV = null;
  }
}
