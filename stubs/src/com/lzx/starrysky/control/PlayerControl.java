/*
 * Stand-in for StarrySky's com.lzx.starrysky.control.PlayerControl: the audio player as the app
 * drives it (StarrySky.with()). It keeps the play queue, the current song, the stage (IDLE, SWITCH,
 * BUFFERING, PLAYING, PAUSE, ERROR), the position (advanced by the clock while playing, at the set
 * speed), the repeat mode, and tells the stage changes to the listeners and to playbackState().
 * Nothing is decoded: a song lasts its SongInfo duration, or DEFAULT_DURATION_MS when unknown; an
 * empty song url is an error. Repeat modes: 100 in order (at the end of the list back to the first
 * only when looping), 200 the same song again.
 */
package com.lzx.starrysky.control;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.GlobalPlaybackStageListener;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.manager.PlaybackStage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayerControl {

    /**
     * This stub plays no audio: a song simply lasts its SongInfo duration, or this value when that
     * is unknown. StarrySky decodes the song url and takes the length from the player.
     */
    public static final long DEFAULT_DURATION_MS = 60_000L;

    /**
     * Only these two modes exist in this stub, and onCompletion plays any other value, such as
     * StarrySky's shuffle or reverse modes, in list order.
     */
    public static final int REPEAT_MODE_NONE = 100;
    public static final int REPEAT_MODE_ONE = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SongInfo> playList = new ArrayList<>();
    private final Map<String, OnPlayerEventListener> listeners = new LinkedHashMap<>();
    private final MutableLiveData<PlaybackStage> playbackState = new MutableLiveData<>();

    private GlobalPlaybackStageListener globalListener;
    private PlayerStageObserver stageObserver;

    private int index = -1;
    private String stage = PlaybackStage.IDLE;
    private long position;
    private long startedAt;
    private float speed = 1f;
    private int repeatMode = REPEAT_MODE_NONE;
    private boolean loop;

    /** Told each stage change before the listeners (the install's notification). */
    public interface PlayerStageObserver {
        void onStage(PlaybackStage stage);
    }

    /**
     * Buffering here ends on the next main-loop turn because nothing is fetched. In StarrySky,
     * PLAYING follows only once the player has actually buffered the stream.
     */
    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (!PlaybackStage.BUFFERING.equals(stage)) {
                return;
            }
            startedAt = SystemClock.uptimeMillis();
            changeStage(PlaybackStage.PLAYING);
            scheduleEnd();
        }
    };

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            if (!PlaybackStage.PLAYING.equals(stage)) {
                return;
            }
            position = getDuration();
            onCompletion();
        }
    };

    public void setGlobalPlaybackStageListener(GlobalPlaybackStageListener listener) {
        this.globalListener = listener;
    }

    public void setPlayerStageObserver(PlayerStageObserver observer) {
        this.stageObserver = observer;
    }

    /* ---------------------------------------------------------------- queue */

    public List<SongInfo> getPlayList() {
        return playList;
    }

    public void updatePlayList(List<SongInfo> songInfos) {
        SongInfo now = getNowPlayingSongInfo();
        List<SongInfo> copy = songInfos == null ? new ArrayList<SongInfo>() : new ArrayList<>(songInfos);
        playList.clear();
        playList.addAll(copy);
        index = now == null ? -1 : indexOf(now.getSongId());
    }

    public void addPlayList(List<SongInfo> songInfos) {
        if (songInfos == null) {
            return;
        }
        for (SongInfo info : new ArrayList<>(songInfos)) {
            if (indexOf(info.getSongId()) < 0) {
                playList.add(info);
            }
        }
    }

    private int indexOf(String songId) {
        for (int i = 0; i < playList.size(); i++) {
            if (TextUtils.equals(playList.get(i).getSongId(), songId)) {
                return i;
            }
        }
        return -1;
    }

    /* ---------------------------------------------------------------- playing */

    public void playMusic(List<SongInfo> songInfos, int index) {
        if (songInfos != playList) {
            List<SongInfo> copy = songInfos == null ? new ArrayList<SongInfo>() : new ArrayList<>(songInfos);
            playList.clear();
            playList.addAll(copy);
        }
        if (index < 0 || index >= playList.size()) {
            return;
        }
        playIndex(index);
    }

    public void playMusicById(String songId) {
        int i = indexOf(songId);
        if (i >= 0) {
            playIndex(i);
        }
    }

    public void playMusicByInfo(SongInfo songInfo) {
        if (songInfo == null) {
            return;
        }
        int i = indexOf(songInfo.getSongId());
        if (i < 0) {
            playList.add(songInfo);
            i = playList.size() - 1;
        }
        playIndex(i);
    }

    private void playIndex(int newIndex) {
        SongInfo last = getNowPlayingSongInfo();
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(end);
        index = newIndex;
        position = 0;
        SongInfo now = playList.get(index);
        if (last == null || !TextUtils.equals(last.getSongId(), now.getSongId())) {
            changeStage(PlaybackStage.SWITCH);
        }
        if (TextUtils.isEmpty(now.getSongUrl())) {
            changeStage(PlaybackStage.ERROR);
            return;
        }
        changeStage(PlaybackStage.BUFFERING);
        handler.post(prepared);
    }

    /** Loads the current song without starting it. */
    public void prepare() {
        // This stub only points the index at the first song when none is current and loads
        // nothing. StarrySky prepares its player for that song.
        if (getNowPlayingSongInfo() == null && !playList.isEmpty()) {
            index = 0;
        }
    }

    public void pauseMusic() {
        if (PlaybackStage.PLAYING.equals(stage)) {
            position = getPlayingPosition();
            handler.removeCallbacks(end);
            changeStage(PlaybackStage.PAUSE);
        } else if (PlaybackStage.BUFFERING.equals(stage)) {
            handler.removeCallbacks(prepared);
            changeStage(PlaybackStage.PAUSE);
        }
    }

    public void restoreMusic() {
        if (PlaybackStage.PAUSE.equals(stage)) {
            startedAt = SystemClock.uptimeMillis();
            changeStage(PlaybackStage.PLAYING);
            scheduleEnd();
        }
    }

    public void stopMusic() {
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(end);
        position = 0;
        if (!PlaybackStage.IDLE.equals(stage)) {
            changeStage(PlaybackStage.IDLE);
        }
    }

    public void skipToNext() {
        if (playList.isEmpty()) {
            return;
        }
        int next = index + 1;
        if (next >= playList.size()) {
            next = 0;
        }
        playIndex(next);
    }

    public void skipToPrevious() {
        if (playList.isEmpty()) {
            return;
        }
        int previous = index - 1;
        if (previous < 0) {
            previous = playList.size() - 1;
        }
        playIndex(previous);
    }

    /**
     * @param isPlayWhenPaused when paused, play on from the new position
     */
    public void seekTo(long pos, boolean isPlayWhenPaused) {
        if (getNowPlayingSongInfo() == null) {
            return;
        }
        position = Math.max(0, Math.min(pos, getDuration()));
        startedAt = SystemClock.uptimeMillis();
        if (PlaybackStage.PLAYING.equals(stage)) {
            scheduleEnd();
        } else if (PlaybackStage.PAUSE.equals(stage) && isPlayWhenPaused) {
            restoreMusic();
        }
    }

    /**
     * @param repeatMode REPEAT_MODE_NONE or REPEAT_MODE_ONE
     * @param isLoop     at the end of the list, go back to the first song
     */
    public void setRepeatMode(int repeatMode, boolean isLoop) {
        this.repeatMode = repeatMode;
        this.loop = isLoop;
    }

    /**
     * Speed: multiple itself, or (refer) the current speed times multiple.
     */
    public void onDerailleur(boolean refer, float multiple) {
        float newSpeed = refer ? speed * multiple : multiple;
        if (newSpeed <= 0) {
            return;
        }
        if (PlaybackStage.PLAYING.equals(stage)) {
            position = getPlayingPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        speed = newSpeed;
        if (PlaybackStage.PLAYING.equals(stage)) {
            scheduleEnd();
        }
    }

    public float getPlaybackSpeed() {
        return speed;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(end);
        long left = (long) ((getDuration() - position) / speed);
        handler.postDelayed(end, Math.max(0, left));
    }

    private void onCompletion() {
        if (repeatMode == REPEAT_MODE_ONE) {
            playIndex(index);
        } else if (index + 1 < playList.size()) {
            playIndex(index + 1);
        } else if (loop && !playList.isEmpty()) {
            playIndex(0);
        } else {
            position = 0;
            changeStage(PlaybackStage.IDLE);
        }
    }

    /* ---------------------------------------------------------------- state */

    public SongInfo getNowPlayingSongInfo() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public String getNowPlayingSongId() {
        SongInfo now = getNowPlayingSongInfo();
        return now == null ? "" : now.getSongId();
    }

    public int getNowPlayingIndex() {
        return getNowPlayingSongInfo() == null ? -1 : index;
    }

    public long getDuration() {
        SongInfo now = getNowPlayingSongInfo();
        if (now == null) {
            return 0;
        }
        return now.getDuration() > 0 ? now.getDuration() : DEFAULT_DURATION_MS;
    }

    public long getPlayingPosition() {
        if (PlaybackStage.PLAYING.equals(stage)) {
            long played = (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
            return Math.min(getDuration(), position + played);
        }
        return position;
    }

    public boolean isPlaying() {
        return PlaybackStage.PLAYING.equals(stage);
    }

    public boolean isPaused() {
        return PlaybackStage.PAUSE.equals(stage);
    }

    public boolean isIdle() {
        return PlaybackStage.IDLE.equals(stage);
    }

    public MutableLiveData<PlaybackStage> playbackState() {
        return playbackState;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener, String tag) {
        if (listener != null) {
            listeners.put(tag, listener);
        }
    }

    public void removePlayerEventListener(String tag) {
        listeners.remove(tag);
    }

    private void changeStage(String newStage) {
        stage = newStage;
        PlaybackStage playbackStage = new PlaybackStage(newStage, getNowPlayingSongInfo());
        if (stageObserver != null) {
            stageObserver.onStage(playbackStage);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playbackState.setValue(playbackStage);
        } else {
            playbackState.postValue(playbackStage);
        }
        for (OnPlayerEventListener listener : new ArrayList<>(listeners.values())) {
            listener.onPlaybackStageChange(playbackStage);
        }
        if (globalListener != null) {
            globalListener.onPlaybackStageChange(playbackStage);
        }
    }
}
