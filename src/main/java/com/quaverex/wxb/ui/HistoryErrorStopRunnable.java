/*
 * Delayed task that ends the pull-to-refresh animation of the activity reached through its
 * HistoryErrorListener.
 */
package com.quaverex.wxb.ui;

class HistoryErrorStopRunnable implements Runnable {
	final HistoryErrorListener parent;
	
	HistoryErrorStopRunnable(HistoryErrorListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.pullRefreshList.onRefreshComplete();
	}
}
