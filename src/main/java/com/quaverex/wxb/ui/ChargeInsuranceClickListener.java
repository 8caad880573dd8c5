/*
 * Click handler that forwards every tap on its view to the owning ChargeInsuranceFragment's
 * onAction, passing nothing about the view.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class ChargeInsuranceClickListener implements View.OnClickListener {

    final ChargeInsuranceFragment fragment;

    ChargeInsuranceClickListener(ChargeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAction();
    }
}
