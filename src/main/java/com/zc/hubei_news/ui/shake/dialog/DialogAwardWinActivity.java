/*
 * Shows a prize dialog whose button background and info text depend on the integer extra
 * raffleType, and whose headline names the prize from the avName extra. Tapping the button closes
 * it, and for raffleType 2 it also opens DialogShowLookAwardActivity.
 */
package com.zc.hubei_news.ui.shake.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.shake.view.AlwaysMarqueeTextView;
import com.zc.hubei_news.utils.ActivityOrientationCompat;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 摇一摇中奖页面
 */
public class DialogAwardWinActivity extends BaseActivityByDust {
    @ViewInject(R.id.rel_winning_btn)
    private RelativeLayout relBut;
    @ViewInject(R.id.tv_get_goldnum_top)
    private AlwaysMarqueeTextView atvGetName;
    @ViewInject(R.id.tv_shake_info)
    private TextView tv_shake_info;

    private String atvName;
    /**
     * Defaults to 0 when the extra is absent; any value other than 1 or 2 keeps the layout's own
     * background and info text.
     */
    private int raffleType;
    @Override
    protected void initEventAndData() {
        ActivityOrientationCompat.requestPortraitUnlessAndroidO(this);
        setFinishOnTouchOutside(false);
        atvName = getIntent().getStringExtra("avName");
        raffleType =getIntent().getIntExtra("raffleType",0);
        if (raffleType==1){
            relBut.setBackgroundResource(R.drawable.icon_shake_btn_yellow);
            tv_shake_info.setText(getResources().getString(R.string.str_shake_ds_indo));
        }else if (raffleType==2){
            relBut.setBackgroundResource(R.drawable.icon_shake_btn_red);
            tv_shake_info.setText(getResources().getString(R.string.str_shake_js_indo));
        }
        if (!TextUtils.isEmpty(atvName)) {
            // Skipped for a null or empty name, so the marquee keeps its layout text.
            atvGetName.setText("摇到"+atvName+"!");
        }
    }


    @Event(value = R.id.rel_winning_btn, type = View.OnClickListener.class)
    private void onClick(View view) {
        // The dialog is closed first and the follow-up is launched only for raffleType 2, so back
        // from DialogShowLookAwardActivity does not return here.
        finish();
        if (raffleType==2) {
            startActivity(new Intent(this, DialogShowLookAwardActivity.class));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dialog_win_award;
    }
}
