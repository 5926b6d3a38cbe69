/*
 * Turns alarm broadcasts into status-bar reminders for two kinds of booking: a TV programme
 * reservation, which opens the TV detail screen for its channel, and a live-stream reservation,
 * which opens the live room for its content. onReceive first makes sure the "chat" notification
 * channel exists on Android 8.0 and later, because both builders post to that channel. It then
 * picks a path by the intent action and reads the booked item from the extras. Any exception
 * raised along the way is printed instead of being thrown out of the receiver.
 */
package com.zc.hubei_news.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Reservation;
import com.zc.hubei_news.db.ReservationDao;
import com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity;
import com.zc.hubei_news.ui.television.activity.TVDetailActivity;

public class AlarmReceiver extends BroadcastReceiver {
    private ReservationDao resertDao;
    //预约
    public static final String ACTION_LIVE_YUYUE = "com.zc.hubei_news_am.action.NOTIFICATION";

    public static final String ACTION_RESERVATION = "com.zc.hubei_news.action.RESERVATION";

    public static final String ACTION_ALARM = "com.torvevo.am.action.ALARM";

    private static final String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                String action = intent.getAction();
                // The channel is created on every broadcast. Creating a channel whose id already
                // exists does not reset the importance the user has chosen for it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("chat", "预约提醒", NotificationManager.IMPORTANCE_HIGH));
                }
                // 节目预约专用
                if (ACTION_RESERVATION.equals(action)) {
                    // The reservation id is used both as the notification id and as the
                    // PendingIntent request code. For example, reservations 5 and 7 give two
                    // separate notifications, and tapping each one opens its own channel.
                    Reservation reservation = (Reservation) intent.getSerializableExtra("reservation");
                    if (reservation != null) {
                        String program_title = reservation.getProgram_title();
                        showReservationNotification(context, reservation.getId(), program_title, reservation);
                    }
                }
                // 直播预约专用
                if (ACTION_LIVE_YUYUE.equals(action)) {
                    // The live payload is a Bundle stored under a key equal to the action string
                    // itself. The Content inside it holds everything the live room needs.
                    Bundle bundle = intent.getBundleExtra(ACTION_LIVE_YUYUE);
                    String title = bundle.getString("title", "");
                    Content content=  (Content) bundle.getSerializable("content");
                    showNotification(context,content);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //  节目预约专用
    private void showReservationNotification(Context context, int notifiID, String title, Reservation reservation) {

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, TVDetailActivity.class);
        intent.setAction(ACTION_RESERVATION);
        if (reservation != null) {
            // Only the channel id, type and image are copied from the reservation into a fresh
            // Channel. That Channel goes to TVDetailActivity as the "channel" extra.
            Channel channel = new Channel();
            channel.setChannel_id(reservation.getChannle_id());
            channel.setChanneType(reservation.getChanel_type());
            channel.setChanne_img(reservation.getChanel_img());
            intent.putExtra("channel", channel);
        }
        PendingIntent activity = PendingIntent.getActivity(context,
                notifiID, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context, "chat");
        // No content title is set here. The programme title appears as both the body text and the
        // ticker.
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentText(title);
        builder.setContentIntent(activity);
        builder.setTicker(title);// 通知栏显示的内容
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);

        Notification notification = builder.build();
        nm.notify(notifiID, notification);// 显示通知
    }
    // 直播预约提醒
    private void showNotification(Context context, Content content) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager
                    .getNotificationChannel("chat");
            // If the user has switched the "chat" channel to no importance, the system settings
            // page for that channel is opened and a toast asks them to turn it back on. The
            // notification is still built and posted afterwards.
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                Intent channelintent = new Intent(
                        android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                channelintent.putExtra(
                        android.provider.Settings.EXTRA_APP_PACKAGE,
                        context.getPackageName());
                channelintent.putExtra(
                        android.provider.Settings.EXTRA_CHANNEL_ID,
                        channel.getId());
                channelintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(channelintent);
                Toast.makeText(context, "请手动打开通知开关", Toast.LENGTH_SHORT).show();
            }
        }
        // The live room gets the content's id, count id, title, style and status as separate
        // extras, and also the whole Content object.
        Intent intent = new Intent(context, LiveRoomTemplateActivity.class);
        intent.putExtra("roomId", content.getId());
        intent.putExtra("countID", content.getCountID());
        intent.putExtra("title", content.getTitle());
        intent.putExtra("theme_style", content.getStyle());
        intent.putExtra("status", content.getStatus());
        intent.putExtra("content", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is fixed at 0. FLAG_UPDATE_CURRENT makes the shared PendingIntent carry
        // the extras of the latest content.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, "chat")
                .setContentTitle("你预约的<" + content.getTitle() + ">直播开始了")
                .setContentText(content.getDescription() + "")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_REMINDER)
                .setVibrate(new long[]{0, 1000, 1000, 1000})
                .setLights(Color.RED, 1000, 1000)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        // Notification id 1 is fixed, so a newer live reminder replaces the one already in the
        // status bar.
        notificationManager.notify(1, notification);
    }


}
