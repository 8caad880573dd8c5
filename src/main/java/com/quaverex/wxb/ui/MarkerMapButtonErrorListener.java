/*
 * Volley error callback for the request logged as GetMarkerMapButtonDataTask: it resets the
 * service label to its default two-line text, then logs both the raw Volley message and the
 * ApiHelper-converted message under the fragment's tag.
 */
package com.quaverex.wxb.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;

class MarkerMapButtonErrorListener implements Response.ErrorListener {

    final MarkerMapFragment fragment;

    MarkerMapButtonErrorListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.myLunchText.setText("互助\n保障");
        Log.e(fragment.tag, "onErrorResponse: " + error.getMessage());
        Log.e(fragment.tag, "GetMarkerMapButtonDataTask: " + ApiHelper.toApiError(error).getErrorMessage());
    }
}
