/*
 * Binds each view field of a ProfessorListAdapter.ViewHolder to its view in the item layout by id,
 * and clears those fields again on unbind. The constructor looks up all eight views from the given
 * source view and fails if any required one is missing. unbind drops the holder reference before
 * clearing, so a second call throws instead of running twice.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class ProfessorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfessorListAdapter.ViewHolder target;

  public ProfessorListAdapter$ViewHolder_ViewBinding(ProfessorListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_cardview, "field 'cardView'", CardView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.media_anthor_photo, "field 'photo'", ImageView.class);
    target.authorTitleTV = Utils.findRequiredViewAsType(source, R.id.media_anthor_title, "field 'authorTitleTV'", TextView.class);
    target.media_descTV = Utils.findRequiredViewAsType(source, R.id.media_desc, "field 'media_descTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTV'", TextView.class);
    target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'commentCountTV'", TextView.class);
    target.topCountTV = Utils.findRequiredViewAsType(source, R.id.tv_top_count, "field 'topCountTV'", TextView.class);
    target.replyTV = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'replyTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfessorListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.cardView = null;
    target.photo = null;
    target.authorTitleTV = null;
    target.media_descTV = null;
    target.dateTV = null;
    target.commentCountTV = null;
    target.topCountTV = null;
    target.replyTV = null;
  }
}
