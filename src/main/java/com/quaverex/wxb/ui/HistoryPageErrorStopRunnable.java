/*
 * Delayed task that ends the pull-to-refresh animation, reaching the activity through two parent
 * links.
 */
package com.quaverex.wxb.ui;

class HistoryPageErrorStopRunnable implements Runnable {
	final HistoryPageErrorListener parent;
	
	HistoryPageErrorStopRunnable(HistoryPageErrorListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.pullRefreshList.onRefreshComplete();
	}
}
