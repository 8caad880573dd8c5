/*
 * Volley error callback for the fragment's list request: it ends the pull-to-refresh spinner,
 * switches to the empty view and toasts the message that ApiHelper derives from the error.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class AtMeErrorListener implements Response.ErrorListener {

    final AtMeFragment fragment;

    AtMeErrorListener(AtMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.listView.onRefreshComplete();
        fragment.showEmptyView();
        ToastUtil.show(fragment.activity, ApiHelper.toApiError(error).getErrorMessage());
    }
}
