/*
 * Connects InputCodeActivity's title and input fields and its two click handlers to views in the
 * layout, and clears them again on unbind. The constructor looks up each view by id, and
 * Butterknife's required lookups throw if a view is missing or has the wrong type. The back and
 * submit views get debouncing listeners that forward to clickView and onViewClicked. unbind may
 * run only once; a second call throws.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class InputCodeActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
    private InputCodeActivity target;

    private View viewBack;
    private View viewSubmit;

    public InputCodeActivity_ViewBinding(InputCodeActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
        target.messageEdit = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'messageEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
        // Kept so that unbind can detach the listener later.
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InputCodeActivity target = this.target;
        // target is cleared on the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTV = null;
        target.messageEdit = null;

        // Removing the listeners drops the inner classes that hold the activity, and the view
        // fields are then released.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        super.unbind();
    }
}
