/*
 * Success listener for RequestTask's registration request. Its onResponse ignores the returned
 * SessionInfo.
 */
package com.quaverex.wxb;

import com.android.volley.Response;
import com.quaverex.wxb.api.SessionInfo;

class RequestSuccessListener implements Response.Listener<SessionInfo> {
    final RequestTask task;

    RequestSuccessListener(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(SessionInfo response) {
    }
}
