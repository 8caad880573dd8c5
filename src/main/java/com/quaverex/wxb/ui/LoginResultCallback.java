/*
 * Closes the login screen once an account change reports enabled settings. If the activity holds a
 * target intent, that intent is started first. The activity then reports RESULT_OK and finishes.
 * When the settings are not enabled, nothing happens.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;

import com.quaverex.wxb.account.AccountListener;
import com.quaverex.wxb.api.Settings;

class LoginResultCallback implements AccountListener 
	{
		final LoginActivity activity;
		LoginResultCallback(LoginActivity activity)
		{
			this.activity=activity;
		}
		
		@Override
		public void onAccountChanged(Settings settings) {
			if (settings.isEnabled()) {
				if (activity.targetIntent != null) {
					activity.startActivity(activity.targetIntent);
				}
				
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			
		}
	}
