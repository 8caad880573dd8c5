/*
 * Handles a failed SMS code request. Error code 999, unless a timeout, opens a CaptchaDialog for
 * the phone, and closing it re-clicks the button to retry; other errors show the message and reset
 * the button, its countdown and the SMS receiver.
 */
package com.quaverex.wxb.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.TimeoutError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.ui.CaptchaDialog;
import com.quaverex.wxb.util.ToastUtil;

class VerifySmsErrorListener implements Response.ErrorListener {

	final GetVerifySmsButton button;
	final String phone;

	VerifySmsErrorListener(GetVerifySmsButton button, String phone) {
		this.button = button;
		this.phone = phone;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// 需要图形验证码
		if (!(error instanceof TimeoutError) && error instanceof ErrorInfo && ((ErrorInfo) error).getErrorCode() == 999) {
			CaptchaDialog captchaDialog = new CaptchaDialog(button.getContext(), phone, true, null);
			captchaDialog.show();
			captchaDialog.setOnDismissListener(new ErrorDialogDismissListener(this));
		}
		else {
			// 其他错误
			ToastUtil.showToast(button.getContext(), ApiHelper.toApiError(error).getErrorMessage());
			// Re-enabled with its original text so the user can ask for a new code right away.
			button.setEnabled(true);
			button.setText(button.originalText);
			button.stopCountDown();
			button.unregisterSmsReceiver();
		}
	}
}
