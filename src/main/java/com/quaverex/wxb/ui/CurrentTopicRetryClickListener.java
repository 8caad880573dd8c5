/*
 * Retries the topic load after a failure, using the same true flag as a pull-down refresh.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class CurrentTopicRetryClickListener implements View.OnClickListener {

	final CurrentTopicFragment fragment;

	CurrentTopicRetryClickListener(CurrentTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
			fragment.loadTopics(true);
	}
}
