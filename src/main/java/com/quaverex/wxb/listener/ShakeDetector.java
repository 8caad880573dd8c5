/*
 * Detects a shake by listening to the accelerometer and calling the ShakeListener whenever any
 * axis passes a fixed threshold. start registers with the activity's sensor service and stop
 * unregisters. setListener must come before start, and start must come before stop, because
 * onSensorChanged uses the listener and stop uses the manager that start obtains.
 */
package com.quaverex.wxb.listener;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 用于摇一摇检测
 */
public class ShakeDetector implements SensorEventListener {
    private SensorManager sensorManager;
    private ShakeListener listener;
    private Activity activity;

    public ShakeDetector(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;

        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Acceleration is in m/s² and includes about 9.8 of gravity, so a reading above 17 on
            // any one axis needs a sharp movement. The listener fires on every such event, so one
            // shake can trigger it several times.
            if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math
                    .abs(values[2]) > 17)) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void start() {
        sensorManager = (SensorManager) activity
                .getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }
}
