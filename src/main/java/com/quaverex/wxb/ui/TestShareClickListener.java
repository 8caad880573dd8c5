/*
 * Test-screen click handler that calls ShareUtil.share with fixed test title, description, link
 * and image values and null as the last argument.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.view.View;

import com.quaverex.wxb.util.ShareUtil;

class TestShareClickListener implements View.OnClickListener {
	final TestActivity activity;
	
	TestShareClickListener(TestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The cast requires activityContext to be an Activity.
		ShareUtil.share((Activity) activity.activityContext, "测试", "description", "http://www.baidu.com", "http://www.umeng.com/images/bgs/home/logo-gray.png", null);
	}
}
