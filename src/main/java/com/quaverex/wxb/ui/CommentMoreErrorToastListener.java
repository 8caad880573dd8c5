/*
 * When loading more comments fails, hides the activity's loading indicator and shows a toast with
 * the message that ApiHelper derives from the Volley error.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class CommentMoreErrorToastListener implements Response.ErrorListener {
	CommentMoreErrorToastListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}

	final TopicOneCommentActivity activity;

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		ToastUtil.show(activity.context,
				ApiHelper.toApiError(error).getMessage());
	}

}
