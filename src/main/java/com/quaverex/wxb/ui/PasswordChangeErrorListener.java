/*
 * Handles a failed password change: hides the loading indicator, restores the submit button's idle
 * text, clickability and full opacity, and toasts the API error message.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class PasswordChangeErrorListener implements Response.ErrorListener {
	final PasswordSubmitClickListener listener;

	PasswordChangeErrorListener(PasswordSubmitClickListener listener) {
		this.listener = listener;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		listener.activity.hideLoading();
		listener.activity.submitButton.setText("确认修改");
		listener.activity.submitButton.setClickable(true);
		// An alpha of 255 is fully opaque, which undoes the dimmed 100 set on submit.
		listener.activity.submitButton.getBackground().setAlpha(255);

		ToastUtil.showToast(listener.activity.context, ApiHelper.toApiError(error).getErrorMessage());
	}
}
