/*
 * Reports any failure of a WithdrawToBankFragment request: the fragment switches to the no-network
 * status whatever the kind of error, and the API error message is toasted.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class WithdrawToBankErrorListener implements Response.ErrorListener {

    final WithdrawToBankFragment fragment;

    WithdrawToBankErrorListener(WithdrawToBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.showStatus(LoadStatus.STATUS_NO_NETWORK);
        ToastUtil.showToast(fragment.context, ApiHelper.toApiError(error).getErrorMessage());
    }
}
