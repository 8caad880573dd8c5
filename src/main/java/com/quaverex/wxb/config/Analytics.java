/*
 * Thin static wrappers that forward analytics events to MobclickAgent, either as a bare event id
 * or with one key/value attribute attached.
 */
package com.quaverex.wxb.config;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class Analytics {

    public static void trackEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Builds a fresh one-entry map on each call, so exactly one attribute goes with the event.
     */
    public static void trackEventWithParam(Context context, String eventId, String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        MobclickAgent.onEvent(context, eventId, map);
    }
}
