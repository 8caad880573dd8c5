/*
 * Handles a successful login response. It saves the returned uid and token, together with the
 * username and password typed by the user, in AccountManager. It then re-enables the login button
 * and hides the keyboard for both input fields.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response.Listener;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.SessionInfo;
import com.quaverex.wxb.util.KeyboardUtil;

class LoginSuccessListener implements Listener<SessionInfo>
{

	final LoginActivity activity;

	final String username;
	final String password;
	LoginSuccessListener(LoginActivity activity,String username,String password)
	{
		this.activity=activity;
		this.username=username;
		this.password=password;
	}
	@Override
	public void onResponse(SessionInfo response) {
		
		// The uid and token come from the server. The username and password are the values
		// captured when the request was built.
		AccountManager.getInstance().updateAccount(
				response.getUid(), username, response.getToken(),
				password);
		activity.loginButton.setText("登录");
		activity.loginButton.setClickable(true);
		activity.loginButton.getBackground().setAlpha(255);
		KeyboardUtil.hideKeyboard(activity.loginContext, activity.phoneInput);
		KeyboardUtil.hideKeyboard(activity.loginContext, activity.passwordInput);
	}
	
}
