/*
 * Non-cancelable startup-page dialog whose two buttons each dismiss it, pass a fixed index to the
 * listener if one is set, then report the click to analytics. Set the listener before calling
 * createAndShow, which builds and displays the dialog and returns it for chaining.
 */
package com.zc.hubei_news.ui.composite;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

/**
 * 设置启动页面的弹窗
 *
 */
public class HomePageSettingHintDialog extends Dialog {

    /**
     * Index values the listener receives: btn_ok gives 0, btn_location gives 1.
     */
    public final static int INDEX_HOT_RECOMMEND = 0;
    public final static int INDEX_LOCATION = 1;

    private HomePageSettingHintDialog.OnHomePageSelectedListener onHomePageSelectedListener;

    public HomePageSettingHintDialog(Context context) {
        // A theme id of 0 lets Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public HomePageSettingHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected HomePageSettingHintDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {

        // Back presses and outside touches cannot close it, so one of the two buttons must be
        // pressed.
        setCancelable(false);

        setContentView(R.layout.dialog_home_page_setting_hint);

        initView();
    }

    private void initView() {

        findViewById(R.id.btn_ok).setOnClickListener(v -> {

            // Dismissed before the listener runs, so the listener may open other UI without this
            // dialog on top.
            dismiss();

            if (onHomePageSelectedListener != null) {

                onHomePageSelectedListener.onHomePageSelected(INDEX_HOT_RECOMMEND);
            }
            ClickTracker.trackViewOnClick(v);
        });

        findViewById(R.id.btn_location).setOnClickListener(v -> {

            dismiss();

            if (onHomePageSelectedListener != null) {

                onHomePageSelectedListener.onHomePageSelected(INDEX_LOCATION);
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    public HomePageSettingHintDialog setOnHomePageSelectedListener(OnHomePageSelectedListener onHomePageSelectedListener) {
        this.onHomePageSelectedListener = onHomePageSelectedListener;
        return this;
    }

    /**
     * Returns this so construction, listener and display can be chained in one expression.
     */
    public HomePageSettingHintDialog createAndShow() {
        create();
        show();
        return this;
    }

    public interface OnHomePageSelectedListener {

        void onHomePageSelected(int index);
    }
}
