/*
 * Handles a failed comment submission on the activity by hiding the loading indicator and toasting
 * the API error message. The input panel stays open.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class CommentSubmitErrorListener implements Response.ErrorListener {

	final CommentListActivity activity;

	CommentSubmitErrorListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		ToastUtil.show(activity.context, ApiHelper.toApiError(error)
				.getMessage());
	}
}
