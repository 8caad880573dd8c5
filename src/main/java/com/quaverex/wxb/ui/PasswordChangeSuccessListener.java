/*
 * Handles a successful password change: updates the stored password on the current user info,
 * schedules a config refresh, restores the submit button, toasts success and closes the screen.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.util.ToastUtil;

class PasswordChangeSuccessListener implements Response.Listener<Void> {
	/**
	 * Holds the new password as already hashed by the submit listener; onResponse hashes it once
	 * more before storing it on the user info.
	 */
	final String str;
	final PasswordSubmitClickListener listener;

	PasswordChangeSuccessListener(PasswordSubmitClickListener listener, String str) {
		this.listener = listener;
		this.str = str;
	}
	@Override
	public void onResponse(Void response) {
		listener.activity.hideLoading();
		AccountManager.getInstance().getUserInfo().setPassword(ToastUtil.hash(str));
		AppConfig2.getInstance().scheduleRefresh();
		listener.activity.submitButton.setText("确认修改");
		listener.activity.submitButton.setClickable(true);
		listener.activity.submitButton.getBackground().setAlpha(255);
		ToastUtil.showToast(listener.activity.context, "密码修改成功");
		listener.activity.finish();
	}
}
