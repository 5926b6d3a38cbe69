/*
 * Connects MineCollectActivity's four annotated fields and two click handlers to views in its
 * layout. The constructor looks up each view with the required-view helpers, assigns it to the
 * activity, and attaches debouncing click listeners that call onViewClicked and oneditClicked.
 * unbind reverses this by nulling the fields and detaching the listeners.
 */
package com.zc.hubei_news.ui.collect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;

public class MineCollectActivity_ViewBinding implements Unbinder {
    private MineCollectActivity target;
    /**
     * Kept so unbind can remove the click listeners it attached.
     */
    private View backView;
    private View userClearView;

    public MineCollectActivity_ViewBinding(MineCollectActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_clear, "field 'tvUserClear' and method 'oneditClicked'");
        target.tvUserClear = Utils.castView(view, R.id.tv_user_clear, "field 'tvUserClear'", TextView.class);
        userClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oneditClicked();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshView, "field 'mRefreshLayout'", SmartRefreshView.class);
    }

    @Override
    public void unbind() {
        MineCollectActivity target = this.target;
        // A second unbind call throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvTitle = null;
        target.tvUserClear = null;
        target.mRefreshLayout = null;

        // Detaching the listeners stops them from holding the activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        userClearView.setOnClickListener(null);
        userClearView = null;
    }
}
