/*
 * Handler that, for any message whatever its what value, clears the fragment's cardReady,
 * refreshRequested and refreshWarned flags, restores the refresh icon to full opacity and redraws
 * the remind panel.
 */
package com.quaverex.wxb.ui;

import android.os.Handler;
import android.os.Message;

class MarkerMapResetHandler extends Handler {
    final MarkerMapFragment fragment;

    MarkerMapResetHandler(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.cardReady = false;
        fragment.refreshRequested = false;
        fragment.refreshWarned = false;
        fragment.refreshIcon2.getBackground().setAlpha(255);
        fragment.refreshRemindPanel();
    }
}
