/*
 * Reports whether the device has a connected active network, using the ConnectivityManager system
 * service and treating a missing service, missing network info or any thrown exception as not
 * connected.
 */
package com.tj.huodong.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HttpUtils {

    public static final String TAG = "HttpUtils";

    public static boolean isNetworkConnected(Context context) {
        try {
            boolean isConnect = false;
            //判断网络是否连接
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                        isConnect = info.isConnected();
                }
            }
            return isConnect;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
