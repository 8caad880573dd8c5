/*
 * Handles a failed register or password request: shows the message derived from the network error,
 * then restores the submit button's label, full background opacity and clickability so the user
 * can submit again.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class PasswordResetErrorListener implements com.android.volley.Response.ErrorListener {

	private final RegisterByPhoneActivity activity;

	PasswordResetErrorListener(RegisterByPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		ToastUtil.showTip(this.activity.context, ApiHelper.toApiError(error)
				.getErrorMessage());
		// The label follows the activity's mode, checked in the same order as the success
		// listener: find-password first, then modify-password, else registration.
		if (this.activity.isFindPassword) {
			this.activity.submitButton.setText("找回密码");
			this.activity.submitButton.getBackground().setAlpha(255);
		} else if (this.activity.isModifyPassword) {
			this.activity.submitButton.setText("确认修改");
			this.activity.submitButton.getBackground().setAlpha(255);
		} else {
			this.activity.submitButton.setText("完成注册");
			this.activity.submitButton.getBackground().setAlpha(255);
		}
		this.activity.submitButton.setClickable(true);
	}
}
