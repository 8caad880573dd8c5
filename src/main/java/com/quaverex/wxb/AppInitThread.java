/*
 * Background thread that sets the global MyApplication.debugEnabled flag from the application's
 * emulator check, so the check runs off the calling thread.
 */
package com.quaverex.wxb;

class AppInitThread extends Thread {
    final MyApplication application;

    AppInitThread(MyApplication app) {
        this.application = app;
    }

    @Override
    public void run() {
        super.run();
        MyApplication.debugEnabled = this.application.isRunningOnEmulator();
    }
}
