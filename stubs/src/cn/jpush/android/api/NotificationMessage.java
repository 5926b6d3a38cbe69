// Stand-in for JPush's cn.jpush.android.api.NotificationMessage (a push notification: its message
// id and the JSON extras sent with it).
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationExtras='" + notificationExtras + "'}";
    }
}
