/*
 * Delayed task that ends the topic list's refresh animation. It reaches the fragment through the
 * error listener and that listener's parent load listener.
 */
package com.quaverex.wxb.ui;

class CurrentTopicErrorStopRunnable implements Runnable {

	final CurrentTopicRequestErrorListener listener;

	CurrentTopicErrorStopRunnable(CurrentTopicRequestErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.parent.fragment.listView.onRefreshComplete();
	}
}
