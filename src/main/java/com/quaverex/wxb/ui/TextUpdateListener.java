/*
 * Copies each string result it receives into the fragment's verification-code field, replacing
 * whatever text the field held.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.view.StringResultListener;

class TextUpdateListener implements StringResultListener {

    final FreeInsuranceSelectCustomerFragment fragment;

    TextUpdateListener(FreeInsuranceSelectCustomerFragment freeInsuranceSelectCustomerFragment) {
        fragment = freeInsuranceSelectCustomerFragment;
    }

    @Override
    public void onResult(String result) {
        fragment.verifyCodeEdit.setText(result);
    }
}
