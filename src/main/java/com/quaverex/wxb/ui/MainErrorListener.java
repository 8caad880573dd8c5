/*
 * Shows the home reminder dialog for any error, the same fallback used for an empty config
 * response.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class MainErrorListener implements ErrorListener
{

	final MainActivity activity;
	MainErrorListener(MainActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showHomeRemindDialog();
	}
	
}
