/*
 * Handles a registration result by logging in through AccountManager.loginThirdParty. It passes
 * the returned uid and the returned password after ToastUtil.encodePassword has processed it.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response.Listener;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.RegisterResult;
import com.quaverex.wxb.util.ToastUtil;

class LoginTokenListener implements Listener<RegisterResult>
{

	final LoginActivity activity;
	LoginTokenListener(LoginActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onResponse(RegisterResult response) {
		AccountManager.getInstance().loginThirdParty(response.getUid(),
				ToastUtil.encodePassword(response.getPassword()));
		
	}
}
