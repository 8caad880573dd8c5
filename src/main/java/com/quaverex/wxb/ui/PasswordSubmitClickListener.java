/*
 * Validates the change-password form and, if it passes, locks the submit button, shows loading and
 * queues a change request with both passwords hashed. The success or error listener it creates
 * later restores the button.
 */
package com.quaverex.wxb.ui;

import android.text.TextUtils;
import android.view.View;

import com.quaverex.wxb.api.ChangePasswordRequest;
import com.quaverex.wxb.util.ToastUtil;

class PasswordSubmitClickListener implements View.OnClickListener {
	final ModifyPasswordActivity activity;

	PasswordSubmitClickListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String oldPassword = activity.oldPasswordInput.getText().toString();
		String newPassword = activity.newPasswordInput.getText().toString();
		String confirmPassword = activity.confirmPasswordInput.getText()
				.toString();

		// Only the new password is checked: it must be non-empty and equal to the confirmation.
		// The old password is hashed and sent whatever it contains.
		if (TextUtils.isEmpty(newPassword)) {
			ToastUtil.showToast(activity.context, "密码不能为空");
		} else if (!newPassword.equals(confirmPassword)) {
			ToastUtil.showToast(activity.context, "两次输入的密码不一致");
		} else {
			// Disabling the button and dimming it to alpha 100 of 255 blocks a second submit until
			// a listener restores it.
			activity.submitButton.setClickable(false);
			activity.submitButton.setText("正在修改，请稍候...");
			activity.submitButton.getBackground().setAlpha(100);
			activity.showLoading();// 显示loading
			String realOldPassword = ToastUtil.hash(oldPassword);
			String newPasswordRealValue = ToastUtil.hash(newPassword);
			ChangePasswordRequest request = new ChangePasswordRequest(activity.context,
					realOldPassword, newPasswordRealValue,
					new PasswordChangeSuccessListener(this, newPasswordRealValue),
					new PasswordChangeErrorListener(this));
			request.setTag(activity);
			activity.requestQueue.add(request);
		}
	}

}
