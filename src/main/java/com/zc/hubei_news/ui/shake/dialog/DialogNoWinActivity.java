/*
 * Shows a no-prize dialog, kept in portrait where the helper allows, that ignores outside touches
 * and closes when its shake-again text is tapped.
 */
package com.zc.hubei_news.ui.shake.dialog;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.ActivityOrientationCompat;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class DialogNoWinActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_shake_again)
    private TextView tvAgain;

    @Override
    protected void initEventAndData() {
        ActivityOrientationCompat.requestPortraitUnlessAndroidO(this);
        // Outside touches do not dismiss it, so the dialog stays open until the shake-again text
        // is tapped.
        setFinishOnTouchOutside(false);
    }

    @Event(value = R.id.tv_shake_again, type = View.OnClickListener.class)
    private void onClick(View view) {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dialog_no_win;
    }

}
