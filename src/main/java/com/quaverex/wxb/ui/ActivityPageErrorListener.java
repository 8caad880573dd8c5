/*
 * Handles a failed page request for MarkerMapOfListModeActivity: it ends the pull-to-refresh
 * animation, picks a load status, updates the empty view and toasts the error message.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class ActivityPageErrorListener implements Response.ErrorListener {
    final MarkerMapOfListModeActivity activity;

    ActivityPageErrorListener(MarkerMapOfListModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.listView.onRefreshComplete();
        if (error instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) error;
            // An ErrorInfo with code 250 is reported as STATUS_GOT_DATA. Other ErrorInfo codes
            // switch to STATUS_NO_NETWORK only when the adapter is empty, so existing rows stay
            // visible. Any other VolleyError always sets STATUS_NO_NETWORK.
            if (errorInfo.getErrorCode() == 250)
                activity.showStatus(LoadStatus.STATUS_GOT_DATA);
            else if (activity.adapter.getCount() == 0) {
                activity.showStatus(LoadStatus.STATUS_NO_NETWORK);
            }
        } else {
            activity.showStatus(LoadStatus.STATUS_NO_NETWORK);
        }
        activity.updateEmptyView();
        // The toast text comes from ApiHelper.toApiError for every error type.
        ToastUtil.show(activity.context, ApiHelper.toApiError(error).getErrorMessage());
    }
}
