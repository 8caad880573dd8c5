/*
 * Volley error callback that logs the failure and does nothing else: the message comes from
 * ApiHelper.toApiError and is written at error level under the fragment's tag.
 */
package com.quaverex.wxb.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;

class ClosePopMsgLogListener implements Response.ErrorListener {

    final MarkerMapFragment fragment;

    ClosePopMsgLogListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(fragment.tag, "NotifyServiceClosePopMsgTask:" + ApiHelper.toApiError(error).getErrorMessage());
    }
}
