/*
 * Does no work of its own. It refuses binding and returns START_STICKY on every start, which is
 * what makes the system recreate it.
 */
package com.quaverex.wxb.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app's process in the background: MyApplication starts it once, and the system starts
 * it again after the process has been killed.
 */
public class DaemonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
