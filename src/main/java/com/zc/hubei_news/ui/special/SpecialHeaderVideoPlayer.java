/*
 * Adapts the standard GSY player for the special header. It supplies its own layout and enlarge
 * and shrink icons, a start icon that switches between play and pause images as the state changes,
 * and a landscape lock that depends on the video's orientation when auto-full-with-size is on.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zc.hubei_news.R;

public class SpecialHeaderVideoPlayer extends StandardGSYVideoPlayer {
    public SpecialHeaderVideoPlayer(Context context) {
        super(context);
    }

    public SpecialHeaderVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected boolean isLockLandByAutoFullSize() {
        // With auto size on, fullscreen locks to landscape only for horizontal videos, so a
        // vertical clip gets false here.
        return isAutoFullWithSize()
                ? !isVerticalVideo()
                : super.isLockLandByAutoFullSize();
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Buffering counts as playing, so the pause icon stays visible while the stream
            // stalls.
            boolean playing = mCurrentState == CURRENT_STATE_PLAYING
                    || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START;
            // In the error state, the image chosen by the superclass is left in place.
            if (mCurrentState == CURRENT_STATE_ERROR) {
                return;
            }
            imageView.setImageResource(playing
                    ? R.drawable.special_header_pause
                    : R.drawable.special_header_play);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.special_header_video_player;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.tjplayer_enlarge;
    }

    @Override
    public int getShrinkImageRes() {
        return R.mipmap.tjplayer_shrink;
    }
}
