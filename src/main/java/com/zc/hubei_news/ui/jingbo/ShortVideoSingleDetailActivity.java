/*
 * Full-screen screen for a single short video. The static helper builds an Intent that carries the
 * video id under SHORT_VIDEO_ID. Once the screen starts, its back button calls finish and
 * ImmersionBar paints the status bar black.
 */
package com.zc.hubei_news.ui.jingbo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;

public class ShortVideoSingleDetailActivity extends JBaseActivity {

    private static final String SHORT_VIDEO_ID = "SHORT_VIDEO_ID";

    /**
     * Returns the Intent without starting it, so the caller has to pass it to startActivity
     * itself.
     */
    public static Intent launchShortVideoSingleDetail(Context context, int ShortVideoId) {
        Intent intent = new Intent();
        intent.setClass(context, ShortVideoSingleDetailActivity.class);
        intent.putExtra(SHORT_VIDEO_ID, ShortVideoId);
        return intent;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_single_detail_layout;
    }

}
