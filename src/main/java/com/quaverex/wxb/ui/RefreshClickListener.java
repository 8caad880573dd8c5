/*
 * Reloads MarkerMapOfListModeActivity's list on click with loadData(true), the same call a
 * pull-down refresh makes.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MarkerMapOfListModeActivity activity;

    RefreshClickListener(MarkerMapOfListModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData(true);
    }
}
