/*
 * Handles callbacks from the JPush SDK. A tapped notification restarts the app at SplashActivity,
 * carrying the notification's extras JSON and message id. Results of alias and tag operations are
 * passed to JPushHelper with their sequence number and error code. Registration and connection
 * events store the registration id and call PushManager.syncUserProfile or
 * JPushHelper.recoverPending.
 */
package com.zc.hubei_news.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.hepler.JPushHelper;
import com.zc.hubei_news.push.PushManager;
import com.zc.hubei_news.ui.basic.SplashActivity;
import com.zc.hubei_news.utils.CacheUtils;

/**
 * 极光推送广播
 */
public class MJPushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "MJPushMessageReceiver";

    // 点击通知回调
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "onNotifyMessageOpened -->" + message.toString());
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
        // context, not an activity. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
        // existing SplashActivity instance.
        Intent intent = new Intent(context, SplashActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cn.jpush.android.EXTRA", message.notificationExtras);
        bundle.putString("cn.jpush.android.MSG_ID", message.msgId);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //接收推送通知
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.e(TAG, "onNotifyMessageArrived: " + message.toString());
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // The sequence number ties this result to the request JPushHelper made. The error code is
        // passed on unchanged.
        JPushHelper.onAliasOperationResult(jPushMessage.getSequence(), jPushMessage.getErrorCode());
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        JPushHelper.onTagOperationResult(jPushMessage.getSequence(), jPushMessage.getErrorCode());
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e(TAG, "onMessage: " + customMessage.toString());
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        Log.e(TAG, "onCommandResult: " + cmdMessage.toString());
        // A command result with a non-zero error code is ignored.
        if (cmdMessage.errorCode != 0) return;
        switch (cmdMessage.cmd) {
            // Command 2008 triggers JPushHelper.recoverPending, and command 2006 triggers
            // PushManager.syncUserProfile. All other codes are ignored.
            case 2008:
                JPushHelper.recoverPending();
                break;
            case 2006:
                PushManager.syncUserProfile();
                break;
            default:
                break;
        }
    }

    /**
     * 注册成功
     */
    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        Log.e(TAG, "onRegister: " + s);
        // The id is read again from JPushInterface instead of using the callback argument. If it
        // comes back empty, the cached id is written back, so an empty value never replaces a
        // stored one.
        String registrationId = JPushInterface.getRegistrationID(context);
        CacheUtils.setRegistrationId(context,
                TextUtils.isEmpty(registrationId) ? CacheUtils.getRegistrationId(context) : registrationId);
        // The profile sync runs after the cache has been updated.
        PushManager.syncUserProfile();
    }

    /**
     * 连接状态回调
     */
    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        // Pending operations are retried only when the connection is up.
        if (b) {
            JPushHelper.recoverPending();
        }
        // The registration id is saved to ConfigKeep whether or not the connection is up, so the
        // stored value may be empty.
        String registrationId = JPushInterface.getRegistrationID(context);
        Log.e(TAG, "onReceive: 极光推送注册成功 Registration Id==" + registrationId);
        ConfigKeep.putString("registrationId", registrationId);
    }
}
