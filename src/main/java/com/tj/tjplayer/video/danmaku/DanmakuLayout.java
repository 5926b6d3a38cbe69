/*
 * Wraps a DanmakuView that fills the layout and drives it from player events. onPrepareDanmaku
 * prepares the view with the shared DanmakuContext. It then starts at a pending seek position or
 * starts at once, and applies the show flag through resolveDanmakuShow. Pause, resume and seek act
 * only once the view is prepared, so callers prepare first and call releaseDanmaku when the player
 * goes away. The show flag and the pending seek are plain fields: setters store them, and they
 * take effect on the next prepare or resolve call.
 */
package com.tj.tjplayer.video.danmaku;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 弹幕层：盖在播放器上，负责弹幕的准备、显隐、暂停恢复、跳转和发送
 */
public class DanmakuLayout extends FrameLayout {

    /**
     * Sole child, added at full size in init; each method that uses it checks it for null first.
     */
    private DanmakuView mDanmakuView;

    /**
     * Holds the margin, the 1.2x scroll speed and the five-line cap; it reaches the view only
     * through prepare.
     */
    private DanmakuContext mDanmakuContext;

    /**
     * Told the current show flag on every resolveDanmakuShow call, whether or not the view changed
     * state.
     */
    private DanmakuShowListener mDanmakuShowListener;

    /**
     * 弹幕是否显示
     */
    private boolean mDanmaKuShow = true;

    /**
     * 准备好后是否直接开始（播放器已经播放过）
     */
    private boolean mStartWhenPrepared;

    /**
     * 准备好后跳转到的位置，-1 表示不跳转
     */
    private long mDanmakuStartSeekPosition = -1;

    /**
     * Defaults to starting danmaku as soon as it is prepared.
     */
    public DanmakuLayout(Context context) {
        this(context, true);
    }

    /**
     * Pass false when the player has not started yet; prepare then leaves danmaku unstarted unless
     * a seek position is pending.
     */
    public DanmakuLayout(Context context, boolean startWhenPrepared) {
        super(context);
        mStartWhenPrepared = startWhenPrepared;
        init(context);
    }

    /**
     * Inflation path; always starts when prepared.
     */
    public DanmakuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStartWhenPrepared = true;
        init(context);
    }

    private void init(Context context) {
        mDanmakuView = new DanmakuView(context);
        addView(mDanmakuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDanmakuContext = DanmakuContext.create()
                .setDanmakuMargin(20)
                .setScrollSpeedFactor(1.2f)
                .setMaximumLines(5);
    }

    /**
     * 准备弹幕；准备好后从设置的位置开始，并按显示开关显示或隐藏
     */
    public void onPrepareDanmaku() {
        if (mDanmakuView == null) {
            return;
        }
        // Skipping prepare for an already prepared view lets this method be called again without
        // re-preparing.
        if (!mDanmakuView.isPrepared()) {
            mDanmakuView.prepare(mDanmakuContext);
        }
        // -1 is the no-seek marker. A pending position wins over mStartWhenPrepared and is
        // cleared, so a later call does not jump back to it. Example:
        // setDanmakuStartSeekPosition(30000) then onPrepareDanmaku starts at 30000 and resets the
        // field to -1.
        if (mDanmakuStartSeekPosition != -1) {
            mDanmakuView.start(mDanmakuStartSeekPosition);
            mDanmakuStartSeekPosition = -1;
        } else if (mStartWhenPrepared) {
            mDanmakuView.start();
        }
        // Runs after start, so the visible state matches mDanmaKuShow once preparation ends.
        resolveDanmakuShow();
    }

    public void danmakuOnPause() {
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    public void danmakuOnResume() {
        // Resumes only a view that is prepared and currently paused.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    public void releaseDanmaku() {
        if (mDanmakuView != null) {
            mDanmakuView.release();
        }
    }

    /**
     * 按显示开关显示或隐藏弹幕，并通知监听
     */
    public void resolveDanmakuShow() {
        if (mDanmakuView != null) {
            if (mDanmaKuShow) {
                if (!mDanmakuView.isDanmakuShown()) {
                    mDanmakuView.show();
                }
            } else {
                if (mDanmakuView.isDanmakuShown()) {
                    mDanmakuView.hide();
                }
            }
        }
        // Fires even when the view is null or already in the requested state, so UI toggles stay
        // in step with the flag.
        if (mDanmakuShowListener != null) {
            mDanmakuShowListener.onClickDanmakuShowListener(mDanmaKuShow);
        }
    }

    /**
     * 弹幕跳转到播放位置
     */
    public void resolveDanmakuSeek(long time) {
        // Seeks before prepare are dropped; use setDanmakuStartSeekPosition to queue a start
        // position instead.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.seekTo(time);
        }
    }

    /**
     * 发送一条弹幕
     *
     * @param islive 是否直播弹幕
     * @param text   内容
     * @param delay  延迟多少毫秒出现
     */
    public void addDanmaku(boolean islive, CharSequence text, long delay) {
        if (mDanmakuView == null) {
            return;
        }
        BaseDanmaku danmaku = new BaseDanmaku();
        danmaku.text = text;
        danmaku.isLive = islive;
        // Time is relative to the view's clock: current 12000 ms plus delay 500 gives 12500, and
        // delay 0 shows it now.
        danmaku.time = mDanmakuView.getCurrentTime() + delay;
        // 14sp converted to pixels for this display, so the size follows the user's font scale.
        danmaku.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        danmaku.textColor = Color.WHITE;
        mDanmakuView.addDanmaku(danmaku);
    }

    public DanmakuView getDanmakuView() {
        return mDanmakuView;
    }

    public void setDanmakuStartSeekPosition(long danmakuStartSeekPosition) {
        this.mDanmakuStartSeekPosition = danmakuStartSeekPosition;
    }

    /**
     * Only stores the flag; call resolveDanmakuShow to apply it to the view and notify the
     * listener.
     */
    public void setDanmaKuShow(boolean danmaKuShow) {
        this.mDanmaKuShow = danmaKuShow;
    }

    public boolean getDanmaKuShow() {
        return mDanmaKuShow;
    }

    public void setDanmakuShowListener(DanmakuShowListener danmakuShowListener) {
        this.mDanmakuShowListener = danmakuShowListener;
    }
}
