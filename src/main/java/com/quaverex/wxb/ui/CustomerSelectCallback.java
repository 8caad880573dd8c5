/*
 * On a session response, logs the account in with the returned uid and token, then asks the
 * fragment to fetch customer info and create an order.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.SessionInfo;

class CustomerSelectCallback implements Response.Listener<SessionInfo> {

    final String account;
    final String token;
    final FreeInsuranceSelectCustomerFragment fragment;

    CustomerSelectCallback(FreeInsuranceSelectCustomerFragment freeInsuranceSelectCustomerFragment, String str, String str2) {
        fragment = freeInsuranceSelectCustomerFragment;
        account = str;
        token = str2;
    }

    @Override
    public void onResponse(SessionInfo sessionInfo) {
        AccountManager.getInstance().login(
                sessionInfo.getUid(), null, account, sessionInfo.getToken());
        // The token passed here is the one given at construction, not the token in the response.
        // Login runs first, so both later calls start after the account manager holds the new
        // session.
        fragment.fetchCustomerInfo(token);
        fragment.createOrder();
    }
}
