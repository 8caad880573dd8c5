/*
 * Failure callback for a customer list request: the activity switches to its no-network status and
 * the converted API error message is shown as a toast.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class CustomerListNetworkErrorListener implements Response.ErrorListener {
    private final CustomerListActivity activity;

    CustomerListNetworkErrorListener(CustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showStatus(LoadStatus.STATUS_NO_NETWORK);
        ToastUtil.show(activity.context, ApiHelper.toApiError(error).getMessage());
    }
}
