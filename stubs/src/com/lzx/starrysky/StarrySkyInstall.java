/*
 * Stand-in for StarrySky's com.lzx.starrysky.StarrySkyInstall: the install settings of the audio
 * player. apply() hands the global stage listener to the player and, with the notification switch
 * on, shows a notification of the current song while it plays or is paused (a tap opens the
 * configured Activity). Cache, audio focus and the foreground service settings are kept only.
 */
package com.lzx.starrysky;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.manager.PlaybackStage;
import com.lzx.starrysky.notification.NotificationConfig;
import com.lzx.starrysky.notification.imageloader.ImageLoaderStrategy;

public class StarrySkyInstall {

    private static final String CHANNEL_ID = "starrysky_playback";
    private static final int NOTIFICATION_ID = 0x5757;

    private static StarrySkyInstall install;

    private final Context context;
    /**
     * This field, like openCache, autoManagerFocus, notificationType and imageLoader, is stored
     * but never read in this stub. StarrySky uses these settings for its audio cache, audio focus
     * handling, foreground service start, notification style and notification cover.
     */
    private boolean startForegroundByWorkManager;
    private boolean openCache;
    private boolean autoManagerFocus = true;
    private boolean notificationSwitch;
    private int notificationType = 1;
    private ImageLoaderStrategy imageLoader;
    private NotificationConfig notificationConfig;
    private GlobalPlaybackStageListener globalPlaybackStageListener;

    private StarrySkyInstall(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StarrySkyInstall init(Context context) {
        install = new StarrySkyInstall(context);
        return install;
    }

    public StarrySkyInstall startForegroundByWorkManager(boolean value) {
        this.startForegroundByWorkManager = value;
        return this;
    }

    public StarrySkyInstall setOpenCache(boolean value) {
        this.openCache = value;
        return this;
    }

    public StarrySkyInstall setAutoManagerFocus(boolean value) {
        this.autoManagerFocus = value;
        return this;
    }

    public StarrySkyInstall setImageLoader(ImageLoaderStrategy imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public StarrySkyInstall setNotificationSwitch(boolean value) {
        this.notificationSwitch = value;
        return this;
    }

    public StarrySkyInstall setNotificationType(int type) {
        this.notificationType = type;
        return this;
    }

    public StarrySkyInstall setNotificationConfig(NotificationConfig config) {
        this.notificationConfig = config;
        return this;
    }

    public StarrySkyInstall setGlobalPlaybackStageListener(GlobalPlaybackStageListener listener) {
        this.globalPlaybackStageListener = listener;
        return this;
    }

    public void apply() {
        PlayerControl control = StarrySky.with();
        control.setGlobalPlaybackStageListener(globalPlaybackStageListener);
        control.setPlayerStageObserver(notificationSwitch ? new PlayerControl.PlayerStageObserver() {
            @Override
            public void onStage(PlaybackStage stage) {
                updateNotification(stage);
            }
        } : null);
    }

    /**
     * This stub posts a plain notification with only an icon, the song name and its source text,
     * without a cover or playback buttons. StarrySky shows a media notification from its playback
     * service instead.
     */
    private void updateNotification(PlaybackStage stage) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        boolean show = (PlaybackStage.PLAYING.equals(stage.getStage()) || PlaybackStage.PAUSE.equals(stage.getStage()))
                && stage.getSongInfo() != null;
        if (!show) {
            if (PlaybackStage.IDLE.equals(stage.getStage()) || PlaybackStage.ERROR.equals(stage.getStage())) {
                manager.cancel(NOTIFICATION_ID);
            }
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Playback",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        SongInfo songInfo = stage.getSongInfo();
        builder.setSmallIcon(PlaybackStage.PLAYING.equals(stage.getStage())
                        ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(songInfo.getSongName())
                .setContentText(SongInfo.Companion.getSource(songInfo))
                .setOngoing(PlaybackStage.PLAYING.equals(stage.getStage()));
        if (notificationConfig != null && notificationConfig.getTargetClass() != null) {
            Intent intent = new Intent();
            intent.setClassName(context, notificationConfig.getTargetClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
