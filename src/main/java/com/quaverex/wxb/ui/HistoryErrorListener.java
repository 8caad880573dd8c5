/*
 * Handles a failed first-stage history load: it shows the no-network status only when the adapter
 * is empty, toasts the ApiHelper error message, and ends the pull-to-refresh animation one second
 * later through HistoryErrorStopRunnable.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.util.ToastUtil;

class HistoryErrorListener implements Response.ErrorListener {
	final TopicDetailOfHistoryActivity activity;
	
	HistoryErrorListener(TopicDetailOfHistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if (activity.adapter.getCount() == 0)
			activity.showStatus(LoadStatus.STATUS_NO_NETWORK);
		
		// Posting on listView runs the stop on the UI thread once the delay has passed.
		activity.listView.postDelayed(new HistoryErrorStopRunnable(this), 1000);
		ToastUtil.show(activity.context, ApiHelper.toApiError(error).getErrorMessage());
	}
}
