/*
 * Click handler that reloads the list through the fragment's loadData, whichever view was clicked.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class FreeInsuranceRefreshClickListener implements View.OnClickListener {

    final FreeInsuranceFragment fragment;

    FreeInsuranceRefreshClickListener(FreeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
