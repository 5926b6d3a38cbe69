/*
 * Connects AnswerFinishActivity's annotated fields and click methods to views in a layout
 * hierarchy. The constructor looks up each required view by id, assigns it to the activity, and
 * attaches debouncing listeners that forward clicks to clickView and onViewClicked. It keeps the
 * clicked views so that unbind can detach their listeners. unbind clears every reference it set,
 * then lets the superclass clear its own, and it may run only once.
 */
package com.zc.hubei_news.ui.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class AnswerFinishActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets this to null, and a null value is how a second unbind is
   * detected.
   */
  private AnswerFinishActivity target;

  /**
   * The back control, kept so unbind can remove its click listener.
   */
  private View view7f090154;

  /**
   * The same view assigned to tvCallbackList, kept so unbind can remove its click listener.
   */
  private View view7f090542;

  @UiThread
  public AnswerFinishActivity_ViewBinding(AnswerFinishActivity target) {
    // This form searches the whole window through its decor view, so it only finds views after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerFinishActivity_ViewBinding(final AnswerFinishActivity target, View source) {
    // The superclass binds first, so base-class fields are set before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.tvTrueNum = Utils.findRequiredViewAsType(source, R.id.tv_true_num, "field 'tvTrueNum'", TextView.class);
    target.ivMainAvatar = Utils.findRequiredViewAsType(source, R.id.iv_main_avatar, "field 'ivMainAvatar'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTrueParent = Utils.findRequiredViewAsType(source, R.id.tv_true_parent, "field 'tvTrueParent'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.tvFalseCount = Utils.findRequiredViewAsType(source, R.id.tv_false_count, "field 'tvFalseCount'", TextView.class);
    // One lookup serves both the field and the click method, so the view is found untyped, kept
    // for the listener, and cast separately for the field.
    view = Utils.findRequiredView(source, R.id.tv_callback_list, "field 'tvCallbackList' and method 'onViewClicked'");
    target.tvCallbackList = Utils.castView(view, R.id.tv_callback_list, "field 'tvCallbackList'", TextView.class);
    view7f090542 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerFinishActivity target = this.target;
    // Guards against unbinding twice, which would otherwise hit the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.tvTrueNum = null;
    target.ivMainAvatar = null;
    target.tvScore = null;
    target.tvTrueParent = null;
    target.tvUseTime = null;
    target.tvFalseCount = null;
    target.tvCallbackList = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the old target.
    view7f090542.setOnClickListener(null);
    view7f090542 = null;
    view7f090154.setOnClickListener(null);
    view7f090154 = null;

    // Superclass cleanup runs last, reversing the order used in the constructor.
    super.unbind();
  }
}
