/*
 * Connects the fragment's five @BindView fields to views in the inflated layout, then clears them
 * and the base bindings when unbind is called.
 */
package com.zc.hubei_news.ui.pager;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment_ViewBinding;

public class ReadNewsPagerFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private ReadNewsPagerFragment target;

  public ReadNewsPagerFragment_ViewBinding(ReadNewsPagerFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredView throws when the id is missing from the layout, naming the field in the
    // message.
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.web = Utils.findRequiredViewAsType(source, R.id.webview, "field 'web'", WebView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'titleText'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  @Override
  public void unbind() {
    ReadNewsPagerFragment target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.web = null;
    target.titleText = null;
    target.viewTop = null;

    // The base class is unbound only after this class's fields are nulled.
    super.unbind();
  }
}
