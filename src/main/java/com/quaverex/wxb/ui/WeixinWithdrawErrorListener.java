/*
 * Error listener for WithdrawToWeixinFragment whose handler does nothing, so a failed request
 * leaves the fragment's views and state unchanged.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WeixinWithdrawErrorListener implements Response.ErrorListener {

    private final WithdrawToWeixinFragment fragment;

    WeixinWithdrawErrorListener(WithdrawToWeixinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
