/*
 * Shows a dialog-styled "no win" screen. Its only action, the shake-again text, closes the screen
 * and reports the click. Touching outside does not close it.
 */
package com.tj.tjshake.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjshake.R;

public class DialogNoWinActivity extends Activity {

    private TextView tvShakeAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.tjshake_DialogStyle);
        setContentView(R.layout.tjshake_activity_dialog_no_win);
        tvShakeAgain = (TextView)findViewById(R.id.tv_shake_again);
        tvShakeAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns the user to the activity beneath this one.
                DialogNoWinActivity.this.finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        setFinishOnTouchOutside(false);
    }

}
