/*
 * Offers two choices after a win. The wait option only closes the dialog, while the look option
 * closes it and opens the user's lottery record through the user provider wrapper. Both report the
 * click, and touching outside does not close the dialog.
 */
package com.tj.tjshake.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjshake.R;

/**
 * 查看奖品和继续等待
 */
public class DialogShowLookAwardActivity extends Activity {

    private TextView tvWaite,tvLook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.tjshake_DialogStyle);
        setContentView(R.layout.tjshake_activity_dialog_look_award);
        initView();
        setFinishOnTouchOutside(false);
    }

    private void initView() {
        tvWaite = (TextView) findViewById(R.id.tv_shake_award_wait);
        tvWaite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogShowLookAwardActivity.this.finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        tvLook = (TextView) findViewById(R.id.tv_shake_award_go);
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only marks the activity to close, so the record screen can still be
                // launched with this activity as the context right afterwards.
                DialogShowLookAwardActivity.this.finish();
                TJUserProviderImplWrap.getInstance().launchMyLotteryRecord(DialogShowLookAwardActivity.this);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

}
