/*
 * One LocationClient, configured once in the private constructor, serves the whole app through
 * getInstance. requestLocation swaps the single registered listener and starts or re-triggers the
 * client. stop detaches the listener and halts the client.
 */
package com.zc.hubei_news.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务（单例）：requestLocation 开始定位，定位结果按间隔不断回调给当前监听，直到 stop。
 * A new request replaces the previous listener.
 */
public class LocationService {

    /**
     * 定位间隔（毫秒）
     */
    private static final int SCAN_SPAN = 3000;

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile LocationService instance;

    private final LocationClient client;
    private BDLocationListener listener;

    private LocationService(Context context) {
        // The application context is kept, so the singleton does not hold the Activity passed in.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // Asks for Baidu bd09ll latitude and longitude every 3000 ms, with address lookup and GPS
        // turned on.
        option.setCoorType("bd09ll");
        option.setScanSpan(SCAN_SPAN);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    public static LocationService getInstance(Context context) {
        // Once built, later calls ignore their context; the first caller's application context is
        // used for good.
        if (instance == null) {
            synchronized (LocationService.class) {
                if (instance == null) {
                    instance = new LocationService(context);
                }
            }
        }
        return instance;
    }

    /**
     * 开始定位
     */
    public void requestLocation(BDLocationListener locationListener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
        listener = locationListener;
        // A null listener still starts or re-triggers locating, just with nobody registered here.
        if (listener != null) {
            client.registerLocationListener(listener);
        }
        // A client that is already running is asked for a fresh fix instead of being started
        // again.
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
            listener = null;
        }
        client.stop();
    }
}
