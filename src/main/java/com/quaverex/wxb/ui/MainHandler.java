/*
 * Handler bound to the main activity that leaves every message to the default Handler behavior.
 */
package com.quaverex.wxb.ui;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler
{

	final MainActivity activity;
	MainHandler(MainActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
	
}
