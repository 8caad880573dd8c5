/*
 * Account change callback bound to the fragment; onAccountChanged ignores the new settings and
 * does nothing.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.account.AccountListener;
import com.quaverex.wxb.api.Settings;

class DayDayHaveCallback implements AccountListener {
    private final DayDayHaveFragment fragment;

    DayDayHaveCallback(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountChanged(Settings settings) {

    }
}
