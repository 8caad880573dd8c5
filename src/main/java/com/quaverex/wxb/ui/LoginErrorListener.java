/*
 * Handles a failed login request from Volley. An ErrorInfo with error code 999 opens a captcha
 * dialog holding the same username and password. When that dialog closes, LoginDismissListener
 * clicks login again, and no toast is shown. Every other error shows a toast with the message from
 * ApiHelper.toApiError and re-enables the login button.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.KeyboardUtil;
import com.quaverex.wxb.util.ToastUtil;

class LoginErrorListener implements ErrorListener
{

	final LoginActivity activity;
	/**
	 * The username and password are kept only to pass them on to the captcha dialog.
	 */
	final String username;
	final String password;
	LoginErrorListener(LoginActivity activity,String username, String password)
	{
		this.activity=activity;
		this.username=username;
		this.password=password;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		// Timeouts and parse errors skip this block, so they leave the keyboard open and go
		// straight to the toast.
		if(!(error instanceof com.android.volley.TimeoutError)&&!(error instanceof com.android.volley.ParseError))
		{
		// A VolleyError that is not an ErrorInfo counts as having no error code.
		ErrorInfo apiError = error instanceof ErrorInfo ? (ErrorInfo) error : null;

		if (apiError != null && apiError.getErrorCode() == 999) {
			CaptchaDialog dialog = new CaptchaDialog(activity.loginContext,
					username, false, password);
			dialog.show();
			// Attached after show(). Any way the dialog is closed triggers the retry.
			dialog.setOnDismissListener(new LoginDismissListener(this));
			activity.loginButton.setText("登录");
			activity.loginButton.setClickable(true);
			// Alpha 255 makes the button background fully opaque again.
			activity.loginButton.getBackground().setAlpha(255);
			KeyboardUtil.hideKeyboard(activity.loginContext, activity.phoneInput);
			KeyboardUtil.hideKeyboard(activity.loginContext, activity.passwordInput);
			// Returns early, so the captcha case shows no toast.
			return;
		}
			activity.loginButton.setText("登录");
			activity.loginButton.setClickable(true);
			activity.loginButton.getBackground().setAlpha(255);
			KeyboardUtil.hideKeyboard(activity.loginContext, activity.phoneInput);
			KeyboardUtil.hideKeyboard(activity.loginContext, activity.passwordInput);
		}
		// Reached by every error except the captcha case.
		ToastUtil.show(activity.loginContext, ApiHelper.toApiError(error).getErrorMessage());
		activity.loginButton.setText("登陆");
		activity.loginButton.setClickable(true);
		activity.loginButton.getBackground().setAlpha(255);
	}
	
}
