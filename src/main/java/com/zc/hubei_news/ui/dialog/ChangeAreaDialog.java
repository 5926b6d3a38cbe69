/*
 * Shows the user's located area in a dialog that only its buttons can close. Confirming posts a
 * ChangeAreaEvent with the located area code to the default EventBus, where subscribers can react.
 * The window takes four fifths of the screen width and two fifths of its height, over a
 * transparent background. The fields must be set before init runs, because init writes
 * userLocationArea into the name view.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.ChangeAreaEvent;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.x;

public class ChangeAreaDialog extends Dialog {
    private Context mContext;
    private String userLastAdCode;
    private String userLocationAdCode;
    private String userLocationArea;

    public ChangeAreaDialog(Context context, String userLastAdCode,
                            String userLocationAdCode, String userLocationArea) {
        super(context);
        mContext = context;
        this.userLastAdCode = userLastAdCode;
        this.userLocationAdCode = userLocationAdCode;
        this.userLocationArea = userLocationArea;
        init();
    }

    /**
     * This constructor leaves the area fields null, so the name view gets null text and confirming
     * posts an event with a null code.
     */
    public ChangeAreaDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // With the line above, back presses and outside taps are ignored; only the two buttons
        // dismiss the dialog.
        setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_change_area, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // The window background is transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: a 1080 x 1920 screen gives an 864 x 768 window, with integer division
        // truncating any remainder.
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        lp.height = ScreenUtils.getScreenHeight(mContext) * 2 / 5;
        getWindow().setAttributes(lp);

        // xUtils injection links onClickClose and onClickOk to their view ids; ButterKnife above
        // handles any bound fields.
        x.view().inject(this, view);

        JTextView tvAreaName = (JTextView) view.findViewById(R.id.dialog_change_area_name);
        tvAreaName.setText(userLocationArea);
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
        // The dialog is dismissed before the event goes out, and the event carries
        // userLocationAdCode.
        EventBus.getDefault().post(new ChangeAreaEvent(userLocationAdCode));
    }
}
