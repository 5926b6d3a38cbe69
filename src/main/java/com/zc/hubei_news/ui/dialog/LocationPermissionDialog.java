/*
 * Asks about location permission in a dialog that only its two buttons can close, and reports the
 * choice through an optional OnBtnClickListener. The window is four fifths of the screen wide,
 * wraps its content height and has a transparent background. Each button dismisses the dialog
 * before calling back, so the listener finds it already closed. Without a listener, the buttons
 * only close the dialog.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class LocationPermissionDialog extends Dialog {
    private Context mContext;
    private OnBtnClickListener mOnBtnClickListener;

    public LocationPermissionDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LocationPermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }


    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_location_permmision, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        // The height follows the layout, unlike the fixed two fifths used by ChangeAreaDialog.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // Binds onClickClose to R.id.dialog_close and onClickOk to R.id.dialog_bt_change.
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
        dismiss();
        if (mOnBtnClickListener != null){
            mOnBtnClickListener.clickOk();
        }
    }

    /**
     * Can be set any time before a button is pressed; passing null turns the callbacks off.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener){
        mOnBtnClickListener = onBtnClickListener;
    }

    /**
     * clickOk answers the confirm button and clickNo the close button.
     */
    public interface OnBtnClickListener{
        void clickOk();
        void clickNo();
    }
}
