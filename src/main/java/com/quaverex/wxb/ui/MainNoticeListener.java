package com.quaverex.wxb.ui;

import com.android.volley.Response.Listener;
import com.quaverex.wxb.config.LinkItem;

/**
 * Shows a dialog for the returned item; a null response shows nothing.
 */
class MainNoticeListener implements Listener<LinkItem>
{

	final MainActivity activity;
	MainNoticeListener(MainActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onResponse(LinkItem response) {
		if (response != null) {
			AdDialog dialog = new AdDialog(activity.context, response);
			dialog.show();

		}
		
	}

}
