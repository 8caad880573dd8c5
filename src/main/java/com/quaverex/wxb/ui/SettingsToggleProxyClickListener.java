/*
 * Forwards a click to the distance text view, so both views run whatever click handling that text
 * view has.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class SettingsToggleProxyClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsToggleProxyClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击播报距离
     */
    @Override
    public void onClick(View v) {
        fragment.distanceText.performClick();
    }
}
