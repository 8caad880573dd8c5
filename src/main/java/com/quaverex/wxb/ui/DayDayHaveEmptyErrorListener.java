/*
 * Volley error callback bound to the fragment that discards the error: no toast and no status
 * change.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DayDayHaveEmptyErrorListener implements Response.ErrorListener {
    private final DayDayHaveFragment fragment;

    DayDayHaveEmptyErrorListener(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
