/*
 * Installs a single HTTP response cache of at most 10 MiB in the app's cache folder; when
 * installation fails, it only logs a warning and the app runs without the cache.
 */
package com.quaverex.wxb.config;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Installs a disk cache for the app's HTTP connections.
 */
public class HttpCacheHelper {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    public static void initHttpCache(Context context) {
        try {
            // The cache lives in the folder "http" under getCacheDir().
            HttpResponseCache.install(new File(context.getCacheDir(), "http"), CACHE_SIZE);
        } catch (IOException e) {
            Log.w("HttpCacheHelper", "no http cache", e);
        }
    }
}
