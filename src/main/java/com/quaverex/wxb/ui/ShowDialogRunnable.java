/*
 * Shows the activity's helper only when the tab at index 1 is current and AppConstants.logEnabled
 * is false.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.config.AppConstants;

class ShowDialogRunnable implements Runnable
{

	final MainActivity activity;
	ShowDialogRunnable(MainActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void run() {
		if(activity.tabHost.getCurrentTab()==1&&!AppConstants.logEnabled)
		{
			activity.helper.show();
		}
	}
}
