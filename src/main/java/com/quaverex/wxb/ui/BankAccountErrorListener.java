/*
 * Error callback for the bank-account request of WithdrawToBankFragment; the error is dropped, so
 * the fragment's hint and state stay unchanged.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BankAccountErrorListener implements Response.ErrorListener {

    final WithdrawToBankFragment fragment;

    BankAccountErrorListener(WithdrawToBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
