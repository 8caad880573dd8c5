/*
 * Click handler that passes the fragment's activity to IntentNavigator.openWallet, whichever view
 * was clicked.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.util.IntentNavigator;

class FreeInsuranceClickListener implements View.OnClickListener {

    final FreeInsuranceFragment fragment;

    FreeInsuranceClickListener(FreeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IntentNavigator.openWallet(fragment.activity);
    }
}
