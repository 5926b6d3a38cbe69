/*
 * Plays a gold animation full screen for three seconds, then closes itself and opens the matching
 * result dialog. onCreate reads the award number, raffle type and award name from the intent, and
 * showWinning forwards them. Type 1 goes to DialogAwardWinActivity with the type and name, type 2
 * goes to DialogWinActivity with the coin count, and any other type opens nothing. onDestroy
 * cancels the timer.
 */
package com.tj.tjshake.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.tj.tjshake.R;
import com.tj.tjshake.view.GifView;

import java.util.Timer;
import java.util.TimerTask;

public class ShowGoldActivity extends Activity {
    private GifView goldGifView;
    private int goldNum;
    private int raffleType;
    private String avName;
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            ShowGoldActivity.this.finish();
            showWinning();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.tjshake_DialogStyle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.tjshake_activity_show_gold);
        initView();
        setFinishOnTouchOutside(false);
        // The value comes in under the key "awardNum", and showWinning passes it on under
        // "goldnum", the key DialogWinActivity reads.
        goldNum = getIntent().getIntExtra("awardNum", 0);

        raffleType = getIntent().getIntExtra("raffleType", 0);
        avName = getIntent().getStringExtra("awardName");
        goldGifView.setMovieResource(R.raw.shake_gold_show);
        // The task runs once, after a delay of 3000 milliseconds, which is the three seconds the
        // animation is shown.
        timer.schedule(task, 3000L);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the pending task from running after the activity has been
        // destroyed, for example when the user leaves before the three seconds are up.
        timer.cancel();
        super.onDestroy();
    }

    private void initView() {
        goldGifView = (GifView) findViewById(R.id.gifview_shake_gold);
    }

    private void showWinning() {
        if (raffleType == 1) {
            Intent intent = new Intent(this, DialogAwardWinActivity.class);
            intent.putExtra("raffleType", raffleType);
            intent.putExtra("avName", avName);
            startActivity(intent);
        } else if (raffleType == 2) {
            Intent intent = new Intent(this, DialogWinActivity.class);
            intent.putExtra("goldnum", goldNum);
            startActivity(intent);
        }
    }


}
