/*
 * Click handler that reloads the fragment's data, the same call both pull-to-refresh gestures
 * make.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class DayDayHaveRefreshClickListener implements View.OnClickListener {
    private final DayDayHaveFragment fragment;

    DayDayHaveRefreshClickListener(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
