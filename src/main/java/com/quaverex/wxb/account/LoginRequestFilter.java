/*
 * Volley filter that AccountManager.logout passes to cancelAll: apply matches any BaseApiRequest
 * or LoginRequest, and requests that are neither keep running.
 */
package com.quaverex.wxb.account;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.quaverex.wxb.api.BaseApiRequest;
import com.quaverex.wxb.api.LoginRequest;

class LoginRequestFilter implements RequestQueue.RequestFilter {

    final AccountManager accountManager;

    LoginRequestFilter(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public boolean apply(Request<?> myRequest) {
        return myRequest instanceof BaseApiRequest || myRequest instanceof LoginRequest;
    }

}
