/*
 * Settings' help row opens the help page in the in-app web view.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.IntentNavigator;

/**
 * Settings' help row: opens the help page of the mobile site.
 */
class HelpClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    HelpClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The address is built from "m." plus the configured server host plus "/help", over plain
        // http.
        IntentNavigator.startWebView(fragment.context, "http://m." + AppConstants.serverHost + "/help");
    }
}
