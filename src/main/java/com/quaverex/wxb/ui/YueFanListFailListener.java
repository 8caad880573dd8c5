/*
 * Logs a failed request created by YueFanListResponseListener, using the fragment's tag through
 * that parent; the map keeps whatever markers it had.
 */
package com.quaverex.wxb.ui;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class YueFanListFailListener implements Response.ErrorListener {
    final YueFanListResponseListener parent;

    YueFanListFailListener(YueFanListResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(parent.fragment.tag, "GetYueFanListTask: " + error.getMessage());
    }
}
