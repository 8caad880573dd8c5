/*
 * Handles failure of the second-stage topic comment request. It shows the no-network state when
 * the list is empty, toasts the API error, and ends the refresh animation after 1000 ms.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class CurrentTopicRequestErrorListener implements Response.ErrorListener {

	final CurrentTopicLoadListener parent;

	CurrentTopicRequestErrorListener(CurrentTopicLoadListener parent) {
		this.parent = parent;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (parent.fragment.topicAdapter.getCount() == 0) {
			parent.fragment.showStatus(LoadStatus.STATUS_NO_NETWORK);
		}
		parent.fragment.listView.postDelayed(new CurrentTopicErrorStopRunnable(this),
				1000);
		ToastUtil.show(parent.fragment.context, ApiHelper
				.toApiError(error).getMessage());
	}
}
