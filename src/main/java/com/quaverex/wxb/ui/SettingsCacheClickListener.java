/*
 * Opens the feedback screen through IntentNavigator when its settings entry is clicked.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.util.IntentNavigator;

class SettingsCacheClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsCacheClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 意见反馈
     */
    @Override
    public void onClick(View v) {
        IntentNavigator.openFeedback(fragment.context);
    }
}
