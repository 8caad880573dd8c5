/*
 * Logout callback that calls the fragment's refreshBanners each time a logout is reported.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.account.LogoutListener;

class FreeInsuranceRetryListener implements LogoutListener {

    final FreeInsuranceFragment fragment;

    FreeInsuranceRetryListener(FreeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogout() {
        fragment.refreshBanners();
    }
}
