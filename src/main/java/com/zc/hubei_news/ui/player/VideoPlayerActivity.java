/*
 * Plays a single video full screen in a GSY standard player. The title, video address, cover image
 * and auto-play flag come from the launching intent. Lifecycle callbacks pause, resume and release
 * the player.
 */
package com.zc.hubei_news.ui.player;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.GlideUtils;

import me.jessyan.autosize.internal.CancelAdapt;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_video_player)
public class VideoPlayerActivity extends BaseActivityByDust implements CancelAdapt {

    @ViewInject(R.id.video_player)
    private StandardGSYVideoPlayer player;


    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URI = "uri";
    public static final String EXTRA_AUTO_PLAY = "auto_play";
    public static final String EXTRA_COVER = "cover";

    @Override
    protected void initEventAndData() {

        // Hides the status bar for the whole window before the player is configured.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            String title = getIntent().getStringExtra(EXTRA_TITLE);
            // The video address is read from the intent's data URI rather than from a string
            // extra.
            String uri = getIntent().getDataString();
            boolean auto_play = getIntent().getBooleanExtra(EXTRA_AUTO_PLAY, false);
            String cover = getIntent().getStringExtra(EXTRA_COVER);

            // The cover view is built only when a non-empty cover string was passed; otherwise no
            // thumbnail view is set here.
            if (!TextUtils.isEmpty(cover)) {
                ImageView coverIv = new ImageView(this);

                GlideUtils.loaderGifORImage(this, cover, null, coverIv);

                player.setThumbImageView(coverIv);
            }

            player.setUp(uri, false, title);
            // The fullscreen toggle is hidden because the activity already fills the screen.
            player.getFullscreenButton().setVisibility(View.GONE);
            player.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // Without this flag, playback waits until the user presses play.
            if (auto_play)
                player.startPlayLogic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Pairs with onStop below, so the video pauses whenever the activity leaves the screen and
        // resumes when it returns.
        player.onVideoResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources once the activity is torn down.
        player.release();
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly instead of calling the superclass handler.
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_player;
    }
}
