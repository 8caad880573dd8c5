/*
 * Account-change callback that ignores the Settings it receives and simply calls the fragment's
 * refreshBanners.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.account.AccountListener;
import com.quaverex.wxb.api.Settings;

class FreeInsuranceUpdateListener implements AccountListener {

    final FreeInsuranceFragment fragment;

    FreeInsuranceUpdateListener(FreeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountChanged(Settings setting) {
        fragment.refreshBanners();
    }
}
