/*
 * Plays a live stream in a GSY standard player view whose manager lookup, fullscreen exit and
 * release all go through the CustomManager instance picked by getKey(). init wires the centre
 * start button, cover thumbnail and delete icon, and swaps the audio-focus listener for one that
 * does nothing. loadCoverImage stores the cover URL and placeholder so a fullscreen copy can
 * reload them. setStateAndUi adds centre-button and cover visibility on top of the base UI update.
 * startPlayLogic and prepareVideo send an empty origin URL to the error state instead of starting
 * playback.
 */
package com.tj.tjplayer.video.live;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.custom.CustomManager;

public class MLiveVideoPlayer extends StandardGSYVideoPlayer {
  private static final String TAG = "MLiveVideoPlayer";

  public MLiveVideoPlayer(Context context, Boolean fullFlag) {
    super(context, fullFlag);
  }

  public MLiveVideoPlayer(Context context) {
    super(context);
  }

  public MLiveVideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  ImageView mCoverImage;
  ImageView mDeleteImage;
  ImageView mCenterStart;

  @Override protected void init(Context context) {
    super.init(context);

    mCenterStart = findViewById(R.id.center_start);
    mCenterStart.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        clickStartIcon();
        ClickTracker.trackViewOnClick(v);
      }
    });

    mCoverImage = findViewById(R.id.thumbImage);
    setThumbImageView(mCoverImage);
    mDeleteImage = findViewById(R.id.iv_delete);

    // The cover layout is shown at init only while the state is still -1, normal or error, so the
    // thumbnail is visible before playback has begun.
    if (mThumbImageViewLayout != null && (mCurrentState == -1
        || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
      mThumbImageViewLayout.setVisibility(VISIBLE);
    }
    // Ignore audio focus changes so the live stream keeps playing
    onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
      @Override public void onAudioFocusChange(int i) {
      }
    };
  }

  public ImageView getDeleteImage() {
    return mDeleteImage;
  }

  /**
   * Fetches the manager for this player's key, gives it the application context, then fetches it
   * again to return it; backFromFull and releaseVideos pass the same key so they act on this same
   * manager.
   */
  @Override public GSYVideoViewBridge getGSYVideoManager() {
    CustomManager.getCustomManager(getKey()).initContext(getContext().getApplicationContext());
    return CustomManager.getCustomManager(getKey());
  }

  @Override protected boolean backFromFull(Context context) {
    return CustomManager.backFromWindowFull(context, getKey());
  }

  @Override protected void releaseVideos() {
    CustomManager.releaseAllVideos(getKey());
  }

  @Override protected int getFullId() {
    return CustomManager.FULLSCREEN_ID;
  }

  @Override protected int getSmallId() {
    return CustomManager.SMALL_ID;
  }

  String mCoverOriginUrl;
  int mDefaultRes;

  @Override public int getLayoutId() {
    return R.layout.tjplayer_video_live_m_land;
  }

  /**
   * The URL and resource are stored so startWindowFullscreen can load the same cover on the new
   * player. Glide's frame() takes microseconds, so for a video URL the cover is the frame at one
   * second; res serves as both placeholder and error image.
   */
  public void loadCoverImage(String url, int res) {
    this.mCoverOriginUrl = url;
    this.mDefaultRes = res;
    Glide.with(getContext().getApplicationContext())
        .setDefaultRequestOptions(new RequestOptions().frame(1000000L)
            .centerCrop()
            .error(res)
            .placeholder(res))
        .load(url)
        .into(mCoverImage);
  }

  @Override public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar,
      boolean statusBar) {
    // The fullscreen player is a separate instance, so its cover is loaded again from the stored
    // values; if loadCoverImage was never called they are null and 0.
    MLiveVideoPlayer videoPlayer = (MLiveVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
    videoPlayer.loadCoverImage(mCoverOriginUrl, mDefaultRes);
    return videoPlayer;
  }

  @Override
  public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
    // Hides the start button on the small-window copy and drops its reference to it.
    MLiveVideoPlayer videoPlayer = (MLiveVideoPlayer) super.showSmallVideo(size, actionBar, statusBar);
    videoPlayer.mStartButton.setVisibility(GONE);
    videoPlayer.mStartButton = null;
    return videoPlayer;
  }

  /**
   * The key joins TAG, position and tag, e.g. position 3 and tag "live" give
   * "MLiveVideoPlayer3live". If either was never set, an error is logged but a key is still
   * returned.
   */
  public String getKey() {
    if (mPlayPosition == -22) {
      Debuger.printfError(
          this.getClass().getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
    }
    if (TextUtils.isEmpty(mPlayTag)) {
      Debuger.printfError(
          this.getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
    }
    return TAG + mPlayPosition + mPlayTag;
  }

  /**
   * Runs after the base class has updated its UI. Preparing and playing hide the centre button,
   * error shows the cover and hides the button, and every other state shows the button.
   */
  @Override protected void setStateAndUi(int state) {
    super.setStateAndUi(state);
    switch (state) {
      case CURRENT_STATE_PREPAREING:
      case CURRENT_STATE_PLAYING:
        mCenterStart.setVisibility(GONE);
        break;
      case CURRENT_STATE_ERROR:
        mThumbImageViewLayout.setVisibility(View.VISIBLE);
        mCenterStart.setVisibility(GONE);
        break;
      default:
        mCenterStart.setVisibility(VISIBLE);
        break;
    }
  }

  /**
   * An empty or null origin URL goes straight to the error state, which also shows the cover;
   * prepareVideo applies the same check, so either entry point ends in error rather than playback.
   */
  @Override public void startPlayLogic() {
    Log.e(TAG, "Live ===> startPlayLogic: " + mOriginUrl + " / " + mUrl);
    if (TextUtils.isEmpty(mOriginUrl)) {
      setStateAndUi(CURRENT_STATE_ERROR);
    } else {
      super.startPlayLogic();
    }
  }

  @Override protected void prepareVideo() {
    Log.e(TAG, "Live ===> prepareVideo: " + mOriginUrl + " / " + mUrl);
    if (TextUtils.isEmpty(mOriginUrl)) {
      setStateAndUi(CURRENT_STATE_ERROR);
    } else {
      super.prepareVideo();
    }
  }
}
