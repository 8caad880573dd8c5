/*
 * Volley success callback for a request typed Void: the result is dropped and nothing in the
 * fragment is updated.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;

class SilentVoidResponseListener implements Response.Listener<Void> {

    final MarkerMapFragment fragment;

    SilentVoidResponseListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Void response) {

    }
}
