/*
 * Logs the message of a failed list request as an error under MarkerMapFragment's tag; no UI state
 * changes on failure.
 */
package com.quaverex.wxb.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class YueFanListErrorListener implements Response.ErrorListener {
    final MarkerMapFragment fragment;

    YueFanListErrorListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(fragment.tag, "GetYueFanListTask: " + error.getMessage());
    }
}
