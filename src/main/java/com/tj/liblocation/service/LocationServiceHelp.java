/*
 * Wraps one shared location client for the app. getInstance creates it once from the application
 * context and then reapplies location options on every call. registerListener attaches result
 * callbacks, and start and stop switch the client on and off. Because the client is shared, the
 * options from the most recent getInstance call apply to every caller.
 */
package com.tj.liblocation.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位的封装（单例）：注册监听后 start 开始定位，stop 停止
 */
public class LocationServiceHelp {

    private static LocationServiceHelp instance;
    private final LocationClient client;

    private LocationServiceHelp(Context context) {
        // Uses the application context so the singleton does not keep an activity alive. Later
        // getInstance calls ignore their context argument.
        client = new LocationClient(context.getApplicationContext());
    }

    /**
     * @param isNeedAddress 是否需要地址信息
     * @param isOpenGps     是否使用 GPS
     */
    public static LocationServiceHelp getInstance(Context context, boolean isNeedAddress, boolean isOpenGps) {
        synchronized (LocationServiceHelp.class) {
            if (instance == null) {
                instance = new LocationServiceHelp(context);
            }
        }
        // Runs on every call, outside the lock, so if two callers pass different flags, the later
        // setLocOption applies to both.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(isNeedAddress);
        option.setOpenGps(isOpenGps);
        instance.client.setLocOption(option);
        return instance;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void start() {
        // start and stop check isStarted first, so repeated calls do nothing.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
