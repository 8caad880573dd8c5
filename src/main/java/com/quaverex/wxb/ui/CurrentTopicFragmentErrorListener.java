/*
 * Handles a failed topic load in the fragment. It shows the no-network state when nothing is
 * listed, toasts the API error, and ends the refresh animation after a delay.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class CurrentTopicFragmentErrorListener implements Response.ErrorListener {

	final CurrentTopicFragment fragment;

	CurrentTopicFragmentErrorListener(CurrentTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (fragment.topicAdapter.getCount() == 0) {
			fragment.showStatus(LoadStatus.STATUS_NO_NETWORK);
		}
		// The refresh animation is stopped 1000 ms later rather than immediately.
		fragment.listView.postDelayed(new CurrentTopicFragmentErrorStopRunnable(this),
				1000);
		ToastUtil.show(fragment.context, ApiHelper
				.toApiError(error).getMessage());
	}
}
