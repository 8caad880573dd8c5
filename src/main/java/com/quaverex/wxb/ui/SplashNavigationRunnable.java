/*
 * Leaves the splash screen. A retry count below 1 sends the user to the guide screen, otherwise to
 * the main screen, and the splash activity finishes either way.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;

import com.quaverex.wxb.config.AppConfig2;

class SplashNavigationRunnable implements Runnable {
    final SplashActivity activity;

    SplashNavigationRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clearing the field drops the activity's reference to this runnable once it has run.
        activity.splashRunnable = null;
        if (AppConfig2.getInstance().getRetryCount() < 1) { // 如果首次启动
            final Intent intent = new Intent(activity, GuideActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            final Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
