/*
 * Error callback for TopicActivity's requests: it toasts the message ApiHelper derives from the
 * VolleyError and changes no other state.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class TopicErrorListener implements Response.ErrorListener {
	final TopicActivity activity;
	
	TopicErrorListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		ToastUtil.show(activity.context, ApiHelper.toApiError(e).getErrorMessage());
	}
}
