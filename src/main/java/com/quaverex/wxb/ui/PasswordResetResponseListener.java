/*
 * Completes a successful register or password request: resets the submit button to its idle state,
 * shows a success tip in the two password modes, logs the user in with the returned session and
 * closes the activity.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.SessionInfo;
import com.quaverex.wxb.util.ToastUtil;

class PasswordResetResponseListener implements com.android.volley.Response.Listener<SessionInfo> {

	private final RegisterByPhoneActivity activity;

	private final String account;

	private final String code;

	PasswordResetResponseListener(RegisterByPhoneActivity activity,
			String account, String code) {
		this.activity = activity;
		this.account = account;
		this.code = code;
	}

	@Override
	public void onResponse(SessionInfo session) {

		if (this.activity.isFindPassword) {
			this.activity.submitButton.setText("找回密码");
			this.activity.submitButton.getBackground().setAlpha(255);
			ToastUtil.showTip(this.activity.context, "成功找回密码");
		} else if (this.activity.isModifyPassword) {
			this.activity.submitButton.setText("确认修改");
			this.activity.submitButton.getBackground().setAlpha(255);
			ToastUtil.showTip(this.activity.context, "成功修改密码");
		} else {
			this.activity.submitButton.setText("完成注册");
			this.activity.submitButton.getBackground().setAlpha(255);
		}
		this.activity.submitButton.setClickable(true);
		

		// Uses the uid and token from the reply plus the account and code captured at
		// construction; this runs in every mode, registration included.
		AccountManager.getInstance().login(session.getUid(),
				this.code, this.account, session.getToken());

		this.activity.finish();
	}
}
