/*
 * Error handler for the selection-list request: it ends the pull-to-refresh spinner, shows the
 * no-network status only when the list has no rows, and toasts the API error message.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class FreeInsuranceListErrorListener implements Response.ErrorListener {

    final FreeInsuranceFragment fragment;

    FreeInsuranceListErrorListener(FreeInsuranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.pullToRefreshList.onRefreshComplete();
        // Rows that are already shown stay visible after a failure.
        if (fragment.listAdapter.getCount() == 0) {
            fragment.updateStatus(LoadStatus.STATUS_NO_NETWORK);
        }
        String msg = ApiHelper.toApiError(error).getMessage();
        ToastUtil.showToast(fragment.activity, msg);
    }
}
