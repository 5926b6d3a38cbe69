/*
 * Plays a gold-coin GIF, then after three seconds closes itself and opens the matching result
 * dialog: DialogAwardWinActivity for raffleType 1 or DialogWinActivity for raffleType 2. It
 * forwards the award name and amount under the keys those dialogs read. The timer is cancelled in
 * onDestroy so a pending task does not run after the screen is gone.
 */
package com.zc.hubei_news.ui.shake.dialog;

import android.content.Intent;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.tj.tjshake.view.GifView;
import com.zc.hubei_news.utils.ActivityOrientationCompat;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ViewInject;

public class ShowGoldActivity extends BaseActivityByDust {
    @ViewInject(R.id.gifview_shake_gold)
    private GifView goldGifView;

    private int goldNum;
    private String avName;
    private int raffleType;


    @Override
    protected void initEventAndData() {
        ActivityOrientationCompat.requestPortraitUnlessAndroidO(this);
        setFinishOnTouchOutside(false);
        goldNum = getIntent().getIntExtra("awardNum", 0);
        raffleType = getIntent().getIntExtra("raffleType", 0);
        avName = getIntent().getStringExtra("awardName");
        goldGifView.setMovieResource(R.raw.shake_gold_show);
        // One-shot: the task runs once, 3000 ms after setup.
        timer.schedule(task, 3000);
    }

    Timer timer = new Timer();

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            finish();
            showWinning();
        }
    };

    private void showWinning() {
        // Any other raffleType, including the default 0, opens nothing, so the screen just closes.
        if (raffleType == 1) {
            Intent intent = new Intent(this, DialogAwardWinActivity.class);
            intent.putExtra("raffleType", raffleType);
            intent.putExtra("avName", avName);
            startActivity(intent);
        } else if (raffleType == 2) {
            Intent intent = new Intent(this, DialogWinActivity.class);
            intent.putExtra("goldnum", goldNum);
            intent.putExtra("avName", avName);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_gold;
    }
}
