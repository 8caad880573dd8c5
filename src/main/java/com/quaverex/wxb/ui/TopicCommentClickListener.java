/*
 * Comment-button handler for TopicActivity: it logs analytics event "74", then either toasts that
 * login is needed or opens SubmitTopicCommentActivity with the topic as a Parcelable and waits for
 * its result.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.util.ToastUtil;

class TopicCommentClickListener implements View.OnClickListener {
	final TopicActivity activity;
	
	TopicCommentClickListener(TopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Analytics.trackEvent(activity.context, "74");
		
		if (!AccountManager.getInstance().isLoggedIn()) {
			ToastUtil.show(activity.context, "您还没有登录，登录后才能评论哦");
			
		} else {
			Intent intent = new Intent(activity.context, SubmitTopicCommentActivity.class);
			Bundle mBundle = new Bundle();
			// The whole topic object, not an id, is stored under the topic_id key, so the
			// receiving activity must read it as a Parcelable.
			mBundle.putParcelable("topic_id", activity.topic);
			intent.putExtras(mBundle);
			
			// The result comes back under AppConstants.requestCodeLogin.
			activity.startActivityForResult(intent, AppConstants.requestCodeLogin);
		}
	}
}
