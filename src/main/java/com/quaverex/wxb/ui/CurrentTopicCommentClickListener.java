/*
 * Opens SubmitTopicCommentActivity for the fragment's current topic, passing the topic parcelable
 * under the "topic_id" key.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaverex.wxb.config.AppConstants;

class CurrentTopicCommentClickListener implements View.OnClickListener {

	final CurrentTopicFragment fragment;

	CurrentTopicCommentClickListener(CurrentTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.context, SubmitTopicCommentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("topic_id", fragment.topic);
		intent.putExtras(bundle);
		// The result comes back to the fragment's onActivityResult with
		// AppConstants.requestCodeLogin as the request code.
		fragment.startActivityForResult(intent,
				AppConstants.requestCodeLogin);
	}
}
