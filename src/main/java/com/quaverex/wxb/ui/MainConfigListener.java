/*
 * Handles the home configuration response. A response with a non-empty link opens that link in a
 * web view and sets the activity's flag. A null response or an empty link shows the home reminder
 * dialog instead.
 */
package com.quaverex.wxb.ui;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.quaverex.wxb.config.LinkInfo;
import com.quaverex.wxb.util.IntentNavigator;

class MainConfigListener implements Listener<LinkInfo>
{

	final MainActivity activity;
	MainConfigListener(MainActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onResponse(LinkInfo response) {
		if (response != null
				&& !TextUtils.isEmpty(response.getLink())) {
			IntentNavigator.startWebView(activity.context, response.getLink());
			// Set only on the path that opened the web view.
			activity.flag=true;
		} else {
			activity.showHomeRemindDialog();
		}
		
	}
	
}
