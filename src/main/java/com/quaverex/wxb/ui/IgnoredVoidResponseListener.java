/*
 * Volley success callback for a Void-typed request; the response is discarded and no fragment
 * state changes.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;

class IgnoredVoidResponseListener implements Response.Listener<Void> {
    final MarkerMapFragment fragment;

    IgnoredVoidResponseListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Void response) {
        // ignored
    }
}
