/*
 * Shows the ApiHelper message for a failed dislike vote. Unlike the comment-load error listeners,
 * it hides no loading indicator, so the icons and counts stay as they were.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class DislikeErrorToastListener implements Response.ErrorListener {
	DislikeErrorToastListener(DislikeClickListener dislikeHolder) {
		this.dislikeHolder = dislikeHolder;
	}

	final DislikeClickListener dislikeHolder;

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(dislikeHolder.activity.context,
				ApiHelper.toApiError(error).getMessage());
	}

}
