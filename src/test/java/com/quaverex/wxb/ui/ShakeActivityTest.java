/*
 * Adds a fake accelerometer to Robolectric's sensor manager, builds ShakeActivity, then sends one
 * strong reading twice. The first reading must raise the on-screen count to 1 and vibrate for 500
 * ms; repeating the same reading must leave the count at 1.
 */
package com.quaverex.wxb.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.widget.TextView;

import com.quaverex.wxb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {

    @Test
    public void aShakeIsCountedOnceAndFelt() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before the screen is built, so it is already there when the screen
        // looks for an accelerometer.
        shadowOf(sensors).addSensor(accelerometer);
        ShakeActivity screen = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        TextView count = (TextView) screen.findViewById(R.id.tv_shakecount);
        // An x of 20 with 9.8 on z is a reading well above gravity alone, which the screen is
        // expected to treat as a shake.
        SensorEvent shake = SensorEventBuilder.newBuilder(accelerometer, new float[]{20, 0, 9.8f}).build();

        shadowOf(sensors).sendSensorEventToListeners(shake);
        assertEquals("1", count.getText().toString());
        assertEquals(500, shadowOf(screen.getSystemService(Vibrator.class)).getMilliseconds());
        // the same shake still going on
        shadowOf(sensors).sendSensorEventToListeners(shake);
        assertEquals("1", count.getText().toString());
    }
}
