/*
 * Handles a failed comment list load. It stops the pull-to-refresh animation, shows the no-network
 * state when the list is empty, and toasts the API error message.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class CommentListErrorListener implements Response.ErrorListener {

	final CommentListActivity activity;

	CommentListErrorListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingLayout.onRefreshComplete();

		// Comments already loaded stay visible after a failure. The no-network placeholder appears
		// only when the adapter has no rows.
		if (activity.commentAdapter.getCount() == 0) {
			activity.showNoData(LoadStatus.STATUS_NO_NETWORK);
		}

		ToastUtil.show(activity.context, ApiHelper.toApiError(error)
				.getMessage());
	}
}
