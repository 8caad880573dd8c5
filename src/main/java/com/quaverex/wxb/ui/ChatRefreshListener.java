/*
 * On swipe-to-refresh, schedules the load-more task 600 ms later on the current thread's looper.
 */
package com.quaverex.wxb.ui;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final EaseChatFragmentX fragment;

	ChatRefreshListener(EaseChatFragmentX fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new LoadMoreMessagesTask(this), 600);
	}
}
