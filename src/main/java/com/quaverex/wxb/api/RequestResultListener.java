package com.quaverex.wxb.api;

import android.util.Log;

import com.android.volley.Request;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.account.AccountListener;
import com.quaverex.wxb.account.AccountManager;

/**
 * Re-queues a pending request once the account changes; for POST requests
 * the body is rebuilt with the new token first.
 */
class RequestResultListener implements AccountListener {

    final BaseApiRequest request;
    final AccountManager queue;

    RequestResultListener(BaseApiRequest request, AccountManager queue) {
        this.request = request;
        this.queue = queue;
    }

    @Override
    public void onAccountChanged(Settings account) {
        // Unregisters first so this listener fires only once, even if the account changes again.
        queue.removeLoginListener(this);

        // A request cancelled while waiting is dropped rather than sent again.
        if (!request.isCanceled()) {
            // Only POST bodies carry the token, so GET requests are re-queued unchanged.
            if (request.getMethod() == Request.Method.POST) {
                request.setBody(request.encodeParamsWithToken());
                Log.d(request.tag, "Request body rebuilt with new token");
            }
            MyApplication.getRequestQueue().add(request);
        }
    }

}
