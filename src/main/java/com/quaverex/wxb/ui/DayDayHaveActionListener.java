/*
 * Logout callback bound to the fragment; its handler takes no action on logout.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.account.LogoutListener;

class DayDayHaveActionListener implements LogoutListener {
    private final DayDayHaveFragment fragment;

    DayDayHaveActionListener(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogout() {

    }
}
