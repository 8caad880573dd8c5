/*
 * Reports a failed request on the map fragment as a toast with the converted error text.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

/**
 * Shows the message converted from the Volley error as a toast; nothing else is reset.
 */
class ErrorToastListener2 implements Response.ErrorListener {
    final MarkerMapFragment fragment;

    ErrorToastListener2(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses the fragment's context and leaves the fragment's views and state as they are.
        ToastUtil.show(fragment.context, ApiHelper.toApiError(error).getErrorMessage());
    }
}
