/*
 * Passes a tap on a feed row to the adapter's FeedItemListener with the Comment2 captured at bind
 * time. It does nothing when no listener is set.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

import com.quaverex.wxb.config.Comment2;

class FeedItemClickListener implements View.OnClickListener {
	
	final FeedAdapter outer;
	final Comment2 item;
	
	FeedItemClickListener(FeedAdapter outer, Comment2 item) {
		this.outer = outer;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (outer.listener != null) {
			outer.listener.onItemClick(item);
		}
	}
}
