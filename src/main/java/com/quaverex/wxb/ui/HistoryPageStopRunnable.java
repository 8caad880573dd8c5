/*
 * Delayed task posted by HistoryPageLoadListener that ends the pull-to-refresh animation after a
 * successful page load.
 */
package com.quaverex.wxb.ui;

class HistoryPageStopRunnable implements Runnable {
	final HistoryPageLoadListener parent;
	
	HistoryPageStopRunnable(HistoryPageLoadListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.pullRefreshList.onRefreshComplete();
	}
}
