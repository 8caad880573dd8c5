/*
 * On a successful registration response, logs the user in through AccountManager with the returned
 * uid and token, the encoded device id and the username that PayTask2 sent.
 */
package com.quaverex.wxb;

import com.android.volley.Response;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.SessionInfo;

class PaySuccessListener implements Response.Listener<SessionInfo> {
    final PayTask2 owner;
    final String deviceId;

    PaySuccessListener(PayTask2 owner, String deviceId) {
        this.owner = owner;
        this.deviceId = deviceId;
    }

    @Override
    public void onResponse(SessionInfo response) {
        AccountManager.getInstance().login(response.getUid(), deviceId, owner.username, response.getToken());
    }
}
