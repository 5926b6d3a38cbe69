/*
 * Shows a dialog after a prize is won with two choices: wait, which just closes it, or look, which
 * closes it and opens MyLotteryRecordActivity. Portrait is requested in onCreate once the base
 * class has run.
 */
package com.zc.hubei_news.ui.shake.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;
import com.zc.hubei_news.utils.ActivityOrientationCompat;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 摇一摇已中奖页面
 */
public class DialogShowLookAwardActivity extends BaseActivityByDust {
    @ViewInject(R.id.tv_shake_award_go)
    private TextView tvLook;
    @ViewInject(R.id.tv_shake_award_wait)
    private TextView tvWaite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityOrientationCompat.requestPortraitUnlessAndroidO(this);
    }
    @Override
    protected void initEventAndData() {
        setFinishOnTouchOutside(false);
    }

    @Event(value = {R.id.tv_shake_award_wait,R.id.tv_shake_award_go}, type = View.OnClickListener.class)
    private void onClick(View view) {
        // Views are matched by identity against the injected fields, so an id listed in the Event
        // annotation whose field is not injected matches no branch and the tap does nothing.
        if (view==tvWaite) {
            finish();
        }else if (view==tvLook){
            finish();
            startActivity(new Intent(this, MyLotteryRecordActivity.class));
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_dialog_look_award;
    }
}
