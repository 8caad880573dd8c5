/*
 * Delayed task, posted after a successful topic load, that ends the list's refresh animation.
 */
package com.quaverex.wxb.ui;

class CurrentTopicStopRefreshRunnable implements Runnable {

	final CurrentTopicResponseListener listener;

	CurrentTopicStopRefreshRunnable(CurrentTopicResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.parent.fragment.listView.onRefreshComplete();
	}
}
