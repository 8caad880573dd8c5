/*
 * Reads the hotline number from the phone_number string resource through the given context.
 */
package com.quaverex.wxb.util;

import android.content.Context;

import com.quaverex.wxb.R;

/**
 * Contact details of the service.
 */
public class Helper {

    /** The customer service hotline. */
    public static String getHotline(Context context) {
        return context.getString(R.string.phone_number);
    }
}
