/*
 * Connects MediaDetailActivity's view fields to views looked up in a root view, and sends clicks
 * on the subscribe, back and share views to subClick, onMedia_back and onShareViewClick. The
 * constructor does all lookups and listener setup in one pass after the base class binds its own
 * fields. unbind clears the same fields and listeners and may be called only once.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;
import com.zc.hubei_news.view.CircleImageView;

public class MediaDetailActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private MediaDetailActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View view7f0a0c4e;
    private View view7f0a086f;
    private View view7f0a0861;

    public MediaDetailActivity_ViewBinding(MediaDetailActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MediaDetailActivity_ViewBinding(final MediaDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.base_tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'viewpager'", ViewPager.class);
        // The sub view is both a field and a click source. It is found once, cast to TextView, and
        // given the listener that calls subClick.
        View view = Utils.findRequiredView(source, R.id.sub, "field 'subState' and method 'subClick'");
        target.subState = Utils.castView(view, R.id.sub, "field 'subState'", TextView.class);
        view7f0a0c4e = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid
        // double tap reaches subClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subClick(p0);
            }
        });
        target.media_title = Utils.findRequiredViewAsType(source, R.id.media_anthor_title, "field 'media_title'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.media_descTV = Utils.findRequiredViewAsType(source, R.id.media_desc, "field 'media_descTV'", TextView.class);
        target.media_photo = Utils.findRequiredViewAsType(source, R.id.media_photo, "field 'media_photo'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.media_back, "method 'onMedia_back'");
        view7f0a0861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMedia_back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.media_share, "method 'onShareViewClick'");
        view7f0a086f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MediaDetailActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.titleTV = null;
        target.tablayout = null;
        target.viewpager = null;
        target.subState = null;
        target.media_title = null;
        target.tv_info = null;
        target.media_descTV = null;
        target.media_photo = null;

        // Listeners are removed before the view references are dropped. The base class unbinds
        // last, reversing the constructor's order.
        view7f0a0c4e.setOnClickListener(null);
        view7f0a0c4e = null;
        view7f0a0861.setOnClickListener(null);
        view7f0a0861 = null;
        view7f0a086f.setOnClickListener(null);
        view7f0a086f = null;

        super.unbind();
    }
}
