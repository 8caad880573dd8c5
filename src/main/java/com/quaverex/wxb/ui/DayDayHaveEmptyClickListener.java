/*
 * Click handler bound to the fragment whose onClick does nothing, so clicks have no effect.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class DayDayHaveEmptyClickListener implements View.OnClickListener {
    private final DayDayHaveFragment fragment;

    DayDayHaveEmptyClickListener(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
