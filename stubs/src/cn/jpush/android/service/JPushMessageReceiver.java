// Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver (the app's receiver of push
// results and messages). It turns the stand-in SDK's broadcast into the callbacks below. The
// broadcast: action ACTION, package and category = the app's package, extra "op" naming the
// callback, and:
//   register: "registration_id"            connected: "connected" (boolean)
//   alias: "sequence", "error_code", "alias"   tags: "sequence", "error_code", "tags" (string list)
//   notification_arrived / notification_opened: "msg_id", "extras" (the notification's JSON extras)
//   message: "msg_id", "message", "extras"     command: "cmd", "error_code", "msg"
// JPushInterface sends the first four; a test sends the others to play a push from the server.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.ArrayList;
import java.util.HashSet;

public class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OP = "op";
    public static final String OP_REGISTER = "register";
    public static final String OP_CONNECTED = "connected";
    public static final String OP_ALIAS = "alias";
    public static final String OP_TAGS = "tags";
    public static final String OP_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String OP_NOTIFICATION_OPENED = "notification_opened";
    public static final String OP_MESSAGE = "message";
    public static final String OP_COMMAND = "command";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_CONNECTED = "connected";
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_EXTRAS = "extras";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CMD = "cmd";
    public static final String EXTRA_MSG = "msg";

    /**
     * Unlike the SDK's receiver, which JPush's own service feeds, this one acts only on the "op"
     * broadcast described above: an intent with no op or an unknown op is dropped, and a missing
     * sequence or error code reads as 0, which is JPush's success code.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String op = intent.getStringExtra(EXTRA_OP);
        if (op == null) {
            return;
        }
        switch (op) {
            case OP_REGISTER:
                onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
                break;
            case OP_CONNECTED:
                onConnected(context, intent.getBooleanExtra(EXTRA_CONNECTED, false));
                break;
            case OP_ALIAS:
                onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0),
                        intent.getIntExtra(EXTRA_ERROR_CODE, 0), intent.getStringExtra(EXTRA_ALIAS), null));
                break;
            case OP_TAGS:
                ArrayList<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
                onTagOperatorResult(context, new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0),
                        intent.getIntExtra(EXTRA_ERROR_CODE, 0), null,
                        tags == null ? null : new HashSet<>(tags)));
                break;
            case OP_NOTIFICATION_ARRIVED:
            case OP_NOTIFICATION_OPENED:
                NotificationMessage notification = new NotificationMessage();
                notification.msgId = intent.getStringExtra(EXTRA_MSG_ID);
                notification.notificationExtras = intent.getStringExtra(EXTRA_EXTRAS);
                if (OP_NOTIFICATION_OPENED.equals(op)) {
                    onNotifyMessageOpened(context, notification);
                } else {
                    onNotifyMessageArrived(context, notification);
                }
                break;
            case OP_MESSAGE:
                CustomMessage message = new CustomMessage();
                message.messageId = intent.getStringExtra(EXTRA_MSG_ID);
                message.message = intent.getStringExtra(EXTRA_MESSAGE);
                message.extra = intent.getStringExtra(EXTRA_EXTRAS);
                onMessage(context, message);
                break;
            case OP_COMMAND:
                CmdMessage cmd = new CmdMessage();
                cmd.cmd = intent.getIntExtra(EXTRA_CMD, 0);
                cmd.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
                cmd.msg = intent.getStringExtra(EXTRA_MSG);
                onCommandResult(context, cmd);
                break;
            default:
                break;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }
}
