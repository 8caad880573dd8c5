/*
 * Shows a toast with the ApiHelper message when loading the topic's comment fails. Unlike the
 * comment-list error listeners, it does not hide the loading indicator.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class TopicInfoLoadErrorToastListener implements Response.ErrorListener {
	TopicInfoLoadErrorToastListener(TopicOneCommentActivity activity) {
		this.activity = activity;
	}

	final TopicOneCommentActivity activity;

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(activity.context,
				ApiHelper.toApiError(error).getMessage());
	}

}
