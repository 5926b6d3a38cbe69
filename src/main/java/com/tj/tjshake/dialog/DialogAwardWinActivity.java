/*
 * Shows a dialog-styled win screen whose button background, info text and headline come from the
 * intent extras "raffleType" and "avName". Type 1 sets the yellow button and one info string, type
 * 2 the red button and another, and any other value leaves the layout defaults. Tapping the button
 * closes the screen and, for type 2 only, opens DialogShowLookAwardActivity. Touching outside does
 * not close it.
 */
package com.tj.tjshake.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjshake.R;
import com.tj.tjshake.view.AlwaysMarqueeTextView;

/**
 * 中奖信息
 */
public class DialogAwardWinActivity extends Activity {
    private AlwaysMarqueeTextView atvGetName;
    private RelativeLayout relBut;
    private RelativeLayout relWinningBtn;
    private String atvName;
    private int raffleType;
    private TextView tv_shake_info;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the dialog style
        // applies to this window.
        setTheme(R.style.tjshake_DialogStyle);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjshake_activity_dialog_win_award);
        initView();
        setFinishOnTouchOutside(false);
        atvName = getIntent().getStringExtra("avName");
        // A missing extra reads as 0, which matches neither branch below.
        raffleType = getIntent().getIntExtra("raffleType",0);
        if (raffleType == 1){
            relBut.setBackgroundResource(R.drawable.icon_shake_btn_yellow);
            tv_shake_info.setText(getResources().getString(R.string.tjshake_str_shake_ds_indo));
        }else if(raffleType == 2){
            relBut.setBackgroundResource(R.drawable.icon_shake_btn_red);
            tv_shake_info.setText(getResources().getString(R.string.tjshake_str_shake_js_indo));
        }
        // With an empty or missing name the headline keeps the layout's text; a name is wrapped in
        // a fixed prefix and an exclamation mark.
        if (!TextUtils.isEmpty(atvName)){
            atvGetName.setText("摇到" + atvName + "!");
        }

    }

    private void initView(){
        atvGetName = (AlwaysMarqueeTextView) findViewById(R.id.tv_get_goldnum_top);
        relBut = (RelativeLayout) findViewById(R.id.rel_winning_btn);
        tv_shake_info = (TextView) findViewById(R.id.tv_shake_info);
        // This uses the same id as relBut, so both fields hold the same view, and the background
        // set in onCreate belongs to the button that takes this click.
        relWinningBtn = (RelativeLayout) findViewById(R.id.rel_winning_btn);
        relWinningBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogAwardWinActivity.this.finish();
                // raffleType is set in onCreate after the listener is attached, but a click can
                // only arrive after onCreate returns, so it holds the extra's value here.
                if (raffleType == 2){
                    Intent intent = new Intent(DialogAwardWinActivity.this, DialogShowLookAwardActivity.class);
                    startActivity(intent);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

}
