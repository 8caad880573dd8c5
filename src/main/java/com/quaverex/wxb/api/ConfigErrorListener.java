/*
 * Volley error callback for the online config request; it discards every failure.
 */
package com.quaverex.wxb.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConfigErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
