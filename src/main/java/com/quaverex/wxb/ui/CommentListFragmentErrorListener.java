/*
 * Handles a failed comment load in the fragment. It stops the refresh animation, shows the
 * no-network state when nothing is listed, and toasts the API error message.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.config.LoadStatus;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class CommentListFragmentErrorListener implements Response.ErrorListener {

	final CommentListFragment fragment;

	CommentListFragmentErrorListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.loadingLayout.onRefreshComplete();

		// Rows already shown are kept after a failure. The no-network placeholder appears only
		// when the adapter is empty.
		if (fragment.commentAdapter.getCount() == 0) {
			fragment.showNoData(LoadStatus.STATUS_NO_NETWORK);
		}

		ToastUtil.show(fragment.context, ApiHelper.toApiError(error)
				.getMessage());
	}
}
