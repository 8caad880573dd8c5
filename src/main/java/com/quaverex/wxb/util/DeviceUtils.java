/*
 * Reads Settings.Secure.ANDROID_ID through the context's content resolver.
 */
package com.quaverex.wxb.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Identifies the device.
 */
public class DeviceUtils {

    /** The device's Android id; "" when it has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null, so callers can concatenate or compare the result directly.
        return id == null ? "" : id;
    }
}
