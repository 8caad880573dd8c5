/*
 * When a comment load fails, hides the activity's loading indicator and shows a toast with the
 * message that ApiHelper derives from the Volley error.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class CommentLoadErrorToastListener implements Response.ErrorListener {
	CommentLoadErrorToastListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}

	final TopicOneCommentActivity activity;

	@Override
	public void onErrorResponse(VolleyError error) {
		// The indicator is hidden before the toast, so it does not stay up after a failure.
		activity.hideLoading();
		ToastUtil.show(activity.context,
				ApiHelper.toApiError(error).getMessage());
	}

}
