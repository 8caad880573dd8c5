/*
 * Shows the ApiHelper message as a toast when a like vote fails. The icons and counts are left
 * unchanged.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class LikeErrorToastListener implements Response.ErrorListener {
	LikeErrorToastListener(LikeClickListener likeHolder) {
		this.likeHolder = likeHolder;
	}

	final LikeClickListener likeHolder;

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(likeHolder.activity.context ,
				ApiHelper.toApiError(error).getMessage());
	}

}
