/*
 * Reports a failed comment submission with a toast of the API error message. The input panel is
 * not hidden, so it stays open for another try.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class CommentListFragmentSubmitErrorListener implements
		Response.ErrorListener {

	final CommentListFragment fragment;

	CommentListFragmentSubmitErrorListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(fragment.context, ApiHelper.toApiError(error)
				.getMessage());
	}
}
