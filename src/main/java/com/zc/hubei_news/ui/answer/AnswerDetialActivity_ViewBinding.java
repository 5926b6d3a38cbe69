/*
 * Connects AnswerDetialActivity's annotated fields and click methods to views in its layout, and
 * undoes this on unbind. The constructor looks up each required view, and ButterKnife's lookup
 * throws if a view is missing. It assigns the typed views to the activity fields. For five
 * clickable views it installs a debouncing listener that forwards to the matching handler, and it
 * keeps those views so unbind can detach them. unbind clears fields and listeners before the
 * superclass unbind and may run only once.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class AnswerDetialActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, and that null makes a second unbind throw.
   */
  private AnswerDetialActivity target;

  private View zanButtonView;
  private View commentPublishView;
  private View backView;
  private View commentIconView;
  private View shareView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity layout.
   */
  public AnswerDetialActivity_ViewBinding(AnswerDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerDetialActivity_ViewBinding(final AnswerDetialActivity target, View source) {
    // The superclass binds its own views first, before this class's views.
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.authorTPhoto = Utils.findRequiredViewAsType(source, R.id.media_anthor_photo, "field 'authorTPhoto'", ImageView.class);
    target.authorTitleTV = Utils.findRequiredViewAsType(source, R.id.media_anthor_title, "field 'authorTitleTV'", TextView.class);
    target.media_descTV = Utils.findRequiredViewAsType(source, R.id.media_desc, "field 'media_descTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTV'", TextView.class);
    target.replyTV = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'replyTV'", TextView.class);
    target.commentTotal = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'commentTotal'", TextView.class);
    target.zanNumber = Utils.findRequiredViewAsType(source, R.id.zan_number, "field 'zanNumber'", TextView.class);
    // One local variable is reused for each view that has a click handler.
    View view;
    // Looked up as a plain View so it can be both the zanBtn field and the click target; castView
    // then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_zan, "field 'zanBtn' and method 'onClickZan'");
    target.zanBtn = Utils.castView(view, R.id.btn_zan, "field 'zanBtn'", ImageView.class);
    zanButtonView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // quick double tap calls onClickZan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment_publish, "field 'btn_comment_publish' and method 'onClickPublishComment'");
    target.btn_comment_publish = Utils.castView(view, R.id.btn_comment_publish, "field 'btn_comment_publish'", TextView.class);
    commentPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPublishComment(p0);
      }
    });
    // back, comment_icon and the share button have handlers but no activity fields, so only the
    // view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_icon, "method 'comment_icon'");
    commentIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment_icon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoliao_share_btn, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerDetialActivity target = this.target;
    // Fails fast if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
    target.authorTPhoto = null;
    target.authorTitleTV = null;
    target.media_descTV = null;
    target.dateTV = null;
    target.replyTV = null;
    target.commentTotal = null;
    target.zanNumber = null;
    target.zanBtn = null;
    target.btn_comment_publish = null;

    // Detaching the listeners stops these views from calling handlers on the released activity.
    zanButtonView.setOnClickListener(null);
    zanButtonView = null;
    commentPublishView.setOnClickListener(null);
    commentPublishView = null;
    backView.setOnClickListener(null);
    backView = null;
    commentIconView.setOnClickListener(null);
    commentIconView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // The base unbind runs last, after this class's references are cleared.
    super.unbind();
  }
}
