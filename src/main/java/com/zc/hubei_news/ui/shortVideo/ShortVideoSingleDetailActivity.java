/*
 * Screen with a status bar colour and a back button that closes it and records the click.
 * launchShortVideoSingleDetail only builds the Intent, with the video id stored as an int extra.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;

@Deprecated
public class ShortVideoSingleDetailActivity extends JBaseActivity {
    private static final String SHORT_VIDEO_ID = "SHORT_VIDEO_ID";
    /**
     * Returns the Intent without starting it, so the caller must start it.
     */
    public static Intent launchShortVideoSingleDetail(Context context, int videoId){
        Intent intent = new Intent();
        intent.setClass(context,ShortVideoSingleDetailActivity.class);
        intent.putExtra(SHORT_VIDEO_ID,videoId);
        return intent;
    }
    @Override
    protected void initEventAndData() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The click is recorded after finish is requested; finish only schedules the
                // close, so the view is still usable.
                ClickTracker.trackViewOnClick(v);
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
