/*
 * Lazy singleton that returns a chat app key read once from a system property, and the current
 * chat user taken from ImageLoaderHelper.
 */
package com.quaverex.wxb.util;

import android.content.Context;

/**
 * The chat service's app key and the chat account in use. The key comes from the system property
 * wxb.imAppKey and is empty by default.
 */
public class AppKeyProvider {

    private static AppKeyProvider instance;

    private final String appKey = System.getProperty("wxb.imAppKey", "");

    private AppKeyProvider() {
    }

    /**
     * Synchronized so two threads cannot create two instances; the context is not kept.
     */
    public static synchronized AppKeyProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AppKeyProvider();
        }
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }

    /** The chat account that last logged in. */
    public String getCurrentUser() {
        return ImageLoaderHelper.getInstance().getChatUsername();
    }
}
