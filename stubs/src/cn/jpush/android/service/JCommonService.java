// Stand-in for JPush's cn.jpush.android.service.JCommonService (the service the app subclasses so
// the SDK can keep its connection in the app's process). The stand-in keeps no connection, so the
// service does nothing and can't be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
