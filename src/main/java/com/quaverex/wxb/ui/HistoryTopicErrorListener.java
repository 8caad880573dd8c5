/*
 * Handles a failed topic request. It ends the pull-to-refresh spinner and shows the no-network
 * state only when no topics are loaded yet. It then updates the empty view and toasts the error
 * message that the API helper builds from the error.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class HistoryTopicErrorListener
    implements com.android.volley.Response.ErrorListener {
    final HistoryTopicFragment fragment;

    HistoryTopicErrorListener(HistoryTopicFragment historytopicfragment) {
        fragment = historytopicfragment;
    }

    public void onErrorResponse(com.android.volley.VolleyError volleyerror) {
        fragment.topicListView.onRefreshComplete();
        if (fragment.topicAdapter.getCount() == 0)
            fragment.showStatus(LoadStatus.STATUS_NO_NETWORK);
        fragment.ensureEmptyView();
        ToastUtil.showToast(fragment.activity, ApiHelper.toApiError(volleyerror).getMessage());
    }
}
