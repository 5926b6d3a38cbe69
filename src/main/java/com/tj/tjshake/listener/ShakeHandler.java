/*
 * Detects shakes from accelerometer readings and reports each one through OnShakeListener. The
 * constructor calls start, which registers for accelerometer events at game rate if the device has
 * an accelerometer, and stop unregisters. onSensorChanged keeps at most one sample per 70 ms and
 * turns the change since the previous sample into a speed figure. It calls onShake when that
 * figure reaches the threshold and more than 1044 ms have passed since the last reported shake.
 */
package com.tj.tjshake.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeHandler implements SensorEventListener {

    /**
     * Minimum milliseconds between processed samples; events that arrive sooner are dropped.
     */
    private static final int UPTATE_INTERVAL_TIME = 70;

    private static final int SPEED_SHRESHOLD = 3000;

    /**
     * Milliseconds that must pass after a reported shake before another one is reported.
     */
    private static final long SHARE_RESOURCE_DURATION = 1044L;

    private Context mContext;
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastUpdateTime;
    private long lastShakeTime;
    private SensorManager sensorManager;
    private Sensor sensor;
    private OnShakeListener onShakeListener;
    public interface OnShakeListener {

        void onShake();
    }

    public ShakeHandler(Context context) {
        mContext = context;
        start();
    }

    public void start() {
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long duration = 0;
        long currentUpdateTime = System.currentTimeMillis();
        // On the first event lastUpdateTime and lastX/Y/Z are still 0, so duration is the whole
        // clock value and the speed comes out near zero.
        duration = currentUpdateTime - lastUpdateTime;
        if (duration < UPTATE_INTERVAL_TIME) {
            return;
        }
        lastUpdateTime = currentUpdateTime;
        float currentX = event.values[0];
        float currentY = event.values[1];
        float currentZ = event.values[2];

        float deltaX = currentX - lastX;
        float deltaY = currentY - lastY;
        float deltaZ = currentZ - lastZ;

        lastX = currentX;
        lastY = currentY;
        lastZ = currentZ;

        long intervalShakeTime = currentUpdateTime - lastShakeTime;

        // Example: deltas of 15, 20 and 0 give a magnitude of 25; over 80 ms that is 25 / 80 *
        // 10000 = 3125, which reaches 3000. duration is at least 70 here, so it is never zero.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / duration * 10000;
        if (speed >= SPEED_SHRESHOLD && intervalShakeTime > SHARE_RESOURCE_DURATION) {
            lastShakeTime = currentUpdateTime;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
