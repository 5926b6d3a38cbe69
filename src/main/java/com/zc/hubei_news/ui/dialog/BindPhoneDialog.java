/*
 * Shows a notice dialog without a title bar, built from dialog_bind_phone_notice. Its buttons are
 * wired through xUtils event injection: one just closes it, and the other closes it and opens
 * UserBindPhoneActivity. Layout and injection happen in the constructor, while the grey theme is
 * applied in onCreate when the dialog is first shown.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.UserBindPhoneActivity;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class BindPhoneDialog extends Dialog {
    private Context mContext;

    public BindPhoneDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BindPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    protected BindPhoneDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    private void init() {
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside don't close the dialog, but the back key still cancels it, since cancelable
        // keeps its default.
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_bind_phone_notice, null);
        setContentView(view);
        // Binds the @Event methods below to the matching view ids in this inflated layout.
        x.view().inject(this, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null){
            ViewUtils.changeThemeMode(window, GrayUitls.isThemeGrey());
        }
    }

    @Event(value = R.id.dialog_close)
    private void onClickClose(View view) {
        dismiss();
    }

    @Event(value = R.id.dialog_bt_change)
    private void onClickOk(View view) {
        dismiss();
        // The activity is started from the context passed to the constructor.
        Intent setPPActivity = new Intent(mContext, UserBindPhoneActivity.class);
        mContext.startActivity(setPPActivity);
    }
}
