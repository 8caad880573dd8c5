/*
 * Delayed task, posted by the fragment's error listener, that ends the topic list's refresh
 * animation.
 */
package com.quaverex.wxb.ui;

class CurrentTopicFragmentErrorStopRunnable implements Runnable {

	final CurrentTopicFragmentErrorListener listener;

	CurrentTopicFragmentErrorStopRunnable(CurrentTopicFragmentErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.listView.onRefreshComplete();
	}
}
