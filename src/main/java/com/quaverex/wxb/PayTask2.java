/*
 * Deferred task that registers the given username and password unless that same user is already
 * logged in. It builds a RegisterRequest with the encoded device id and adds it to the bridge's
 * Volley queue. PaySuccessListener then logs the user in, and PayErrorListener2 toasts any
 * failure.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.RegisterRequest;
import com.quaverex.wxb.util.DelayedTask;
import com.quaverex.wxb.util.ToastUtil;

class PayTask2 extends DelayedTask {
    final JsBridge bridge;
    final String username;
    final String password;

    PayTask2(JsBridge bridge, String username, String password) {
        this.bridge = bridge;
        this.username = username;
        this.password = password;
    }

    @Override
    public void execute() {
        if (AccountManager.getInstance().isLoggedIn()) {
            String currentUser = AccountManager.getInstance().getUserInfo().getUsername();
            // Registration goes ahead when another user or no user is logged in, or when either
            // name is null.
            if (currentUser != null && username != null && currentUser.equals(username)) {
                return;
            }
        }
        // The same encoded id goes into the request and to the success listener, which uses it for
        // login.
        String deviceId = ToastUtil.encode(ToastUtil.getDeviceId());
        PaySuccessListener successListener = new PaySuccessListener(this, deviceId);
        PayErrorListener2 errorListener = new PayErrorListener2(this);
        RegisterRequest req = new RegisterRequest(bridge.activity, username, password, deviceId, null, successListener, errorListener);
        bridge.requestQueue.add(req);
    }
}
