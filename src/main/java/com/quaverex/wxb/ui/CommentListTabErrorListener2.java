/*
 * Reports a failed request for CommentListActivity2 with a toast of the API error message, leaving
 * the rest of the screen untouched.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class CommentListTabErrorListener2 implements Response.ErrorListener {

	final CommentListActivity2 activity;

	CommentListTabErrorListener2(CommentListActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(activity.context, ApiHelper.toApiError(error)
				.getMessage());
	}
}
