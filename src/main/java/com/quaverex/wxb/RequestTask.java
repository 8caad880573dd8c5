/*
 * Deferred task that sends a RegisterRequest for the given credentials through the JsBridge2
 * host's Volley queue. It skips the request when AccountManager already reports that same username
 * as logged in. RequestErrorListener toasts errors, and successes go to RequestSuccessListener.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.RegisterRequest;
import com.quaverex.wxb.util.DelayedTask;
import com.quaverex.wxb.util.ToastUtil;

class RequestTask extends DelayedTask {
    final JsBridge2 host;
    final String username;
    final String password;

    RequestTask(JsBridge2 bridge, String user, String pass) {
        this.host = bridge;
        this.username = user;
        this.password = pass;
    }

    @Override
    public void execute() {
        if (AccountManager.getInstance().isLoggedIn()) {
            String currentUser = AccountManager.getInstance().getUserInfo().getUsername();
            // Only an exact, non-null match with the logged-in username stops the request.
            if (currentUser != null && username != null && currentUser.equals(username)) {
                return;
            }
        }
        ToastUtil.encode(ToastUtil.getDeviceId());
        RequestSuccessListener successListener = new RequestSuccessListener(this);
        RequestErrorListener errorListener = new RequestErrorListener(this);
        RegisterRequest req = new RegisterRequest(host.activity, username, password, "", null, successListener, errorListener);
        host.requestQueue.add(req);
    }
}
