/*
 * Volley error callback that only writes the ApiHelper-converted error message to the error log,
 * under the fragment's tag with a NotifyServiceClosePopMsgTask prefix; no view or fragment state
 * changes.
 */
package com.quaverex.wxb.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;

class ClosePopMsgErrorListener implements Response.ErrorListener {

    final MarkerMapFragment fragment;

    ClosePopMsgErrorListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(fragment.tag, "NotifyServiceClosePopMsgTask:" + ApiHelper.toApiError(error).getErrorMessage());
    }
}
