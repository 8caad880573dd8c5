/*
 * Retry click handler that asks the market-bind activity to load the invite code again.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class MarketBindClickListener implements View.OnClickListener {
	final MarketBindActivity activity;

	MarketBindClickListener(MarketBindActivity activity2) {
		this.activity = activity2;
	}
	@Override
	public void onClick(View v) {
		activity.loadInviteCode();
	}
}
