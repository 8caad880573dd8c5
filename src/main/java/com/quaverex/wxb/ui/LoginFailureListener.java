/*
 * Shows the message for a failed login-related request as a toast and changes nothing else.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class LoginFailureListener implements ErrorListener
{

	final LoginActivity activity;
	LoginFailureListener(LoginActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(activity.loginContext, ApiHelper.toApiError(error).getErrorMessage());
	}
	
}
