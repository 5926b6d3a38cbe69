/*
 * Shows a caller-supplied message in a dialog that back presses and outside taps can't close. Both
 * constructors take the message. It is written into the inflated layout before that layout becomes
 * the content view. The buttons dismiss the dialog and then report the choice to an optional
 * listener. The window is four fifths of the screen wide, wraps its height and uses the
 * transparent_black_33 color as its background.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 申请权限前说明
 */
public class PreRequestPermissionDialog extends Dialog {
    private final Context mContext;
    private final String msg;

    private OnBtnClickListener mOnBtnClickListener;

    public PreRequestPermissionDialog(Context context,String msg) {
        super(context);
        mContext = context;
        this.msg = msg;
        init();
    }

    public PreRequestPermissionDialog(Context context, int themeResId,String msg) {
        super(context, themeResId);
        mContext = context;
        this.msg = msg;
        init();
    }


    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_request_permmision_pre, null);
        TextView tvMessage = view.findViewById(R.id.dialog_message);
        // findViewById works on the detached inflated view, so the text can be set before
        // setContentView; a null msg shows empty text.
        tvMessage.setText(msg);
        setContentView(view);
        ButterKnife.bind(this, view);

        // Unlike the other dialogs here, the window background is a color resource rather than
        // android's transparent color.
        getWindow().setBackgroundDrawableResource(R.color.transparent_black_33);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(lp);
        // Binds onClickClose and onClickOk to their view ids in the inflated layout.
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
        if (mOnBtnClickListener != null){
            mOnBtnClickListener.clickNo();
        }
    }

    @Event(value = R.id.dialog_bt_change)
    private void onClickOk(View view) {
        // The dialog is dismissed first, so clickOk runs with it already closed.
        dismiss();
        if (mOnBtnClickListener != null){
            mOnBtnClickListener.clickOk();
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener){
        mOnBtnClickListener = onBtnClickListener;
    }

    /**
     * clickOk answers the confirm button and clickNo the close button; no other outcome is
     * reported.
     */
    public interface OnBtnClickListener{
        void clickOk();
        void clickNo();
    }
}
