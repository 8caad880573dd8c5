/*
 * Failure callback for the topic list load: ends pull-to-refresh, toasts the error message, and
 * may switch the status.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class DayDayHaveErrorListener implements Response.ErrorListener {
    private final DayDayHaveFragment fragment;

    DayDayHaveErrorListener(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshListView.onRefreshComplete();
        // Topics already loaded stay visible; only an empty list is replaced by the no-network
        // status.
        if (fragment.topicListAdapter.getCount() == 0) {
            fragment.showStatus(LoadStatus.STATUS_NO_NETWORK);
        }
        ToastUtil.show(fragment.context, ApiHelper.toApiError(error).getMessage());
    }
}
