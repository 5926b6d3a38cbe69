/*
 * Shows a dialog-styled screen that announces the number of gold coins taken from the "goldnum"
 * extra. Its button opens the user's lottery record and then closes the screen. Touching outside
 * does not close it.
 */
package com.tj.tjshake.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjshake.R;
import com.tj.tjshake.view.AlwaysMarqueeTextView;

public class DialogWinActivity extends Activity {

    private AlwaysMarqueeTextView tvNum;
    private RelativeLayout relBut, relWinningBtn;
    private int goldNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.tjshake_DialogStyle);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjshake_activity_dialog_win);
        initView();
        setFinishOnTouchOutside(false);
        // A missing extra gives 0. The number is joined between a fixed prefix and suffix, so
        // goldnum 50 shows 50 between them.
        goldNum = getIntent().getIntExtra("goldnum", 0);
        tvNum.setText("获得" + goldNum + "金币!");
    }

    private void initView() {
        // relBut and relWinningBtn are looked up by the same id, so they hold one view; the
        // listener is set through relWinningBtn.
        relBut = (RelativeLayout) findViewById(R.id.rel_winning_btn);
        tvNum = (AlwaysMarqueeTextView) findViewById(R.id.tv_get_goldnum_top);
        relWinningBtn = (RelativeLayout) findViewById(R.id.rel_winning_btn);
        relWinningBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJUserProviderImplWrap.getInstance().launchMyLotteryRecord(DialogWinActivity.this);
                DialogWinActivity.this.finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

}
