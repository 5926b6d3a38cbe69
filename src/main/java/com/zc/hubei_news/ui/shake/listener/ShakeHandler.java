/*
 * Turns accelerometer readings into shake events. A reading that arrives within 70 ms of the last
 * accepted one is dropped, the change from the last accepted reading is scaled into a speed, and a
 * speed of 3000 or more calls the listener unless a shake fired within the past 1044 ms. The
 * constructor registers with the sensor service at once, so events can arrive as soon as it
 * returns; stop unregisters.
 */
package com.zc.hubei_news.ui.shake.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇动控制器
 */
public class ShakeHandler implements SensorEventListener {
    private static final int SPEED_SHRESHOLD = 3000;//用来判断的速度阀值
    private static final int UPTATE_INTERVAL_TIME = 70;//更新的时间间隔，0.07秒
    /**
     * Cooldown in ms after a shake fires; the check uses <=, so a reading exactly 1044 ms later is
     * still ignored.
     */
    private static final long SHARE_RESOURCE_DURATION = 1044L;
    private SensorManager sensorManager;

    private Context mContext;
    private Sensor sensor;
    private OnShakeListener onShakeListener;//摇一摇接口
    private long lastUpdateTime;


    private long lastShakeTime;
    private float lastX, lastY, lastZ;

    public ShakeHandler(Context context) {
        this.mContext = context;
        start();//开始监听加速度变化
    }

    public void start() {
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {//1.传感器管理器
            //2.加速度感应器
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // With no accelerometer nothing is registered, and no shake is ever reported.
        if (sensor != null) {
            //3. 注册监听器（监听器、传感器类型、传感器频度）
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }


    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    @Override
      public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        if (timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }
        this.lastUpdateTime = currentUpdateTime;

        //获取各个方向上的加速度
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        // Stored before the cooldown check, so the first reading after a cooldown is compared with
        // a recent reading rather than the one from the last shake.
        lastX = x;
        lastY = y;
        lastZ = z;
        //距上次摇动时间太短则不触发
        if (currentUpdateTime - lastShakeTime <= SHARE_RESOURCE_DURATION) {
            return;
        }

        // Delta magnitude per millisecond times 10000: a change of 25 m/s² over 70 ms gives
        // 25/70*10000 ≈ 3571, enough to fire, while 20 gives about 2857.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)/timeInterval*10000;
        //当达到指定的速度并且摇动时间超过指定的时间，执行摇一摇事件
        if (speed >= SPEED_SHRESHOLD) {
            lastShakeTime = currentUpdateTime;
            onShakeListener.onShake();//触发摇一摇事件
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 摇一摇监听接口
     */
    public interface OnShakeListener {
        void onShake();
    }

}
