/*
 * FeedItemClickListener calls onItemClick with the Comment2 of the tapped feed row.
 */
package com.quaverex.wxb.adapter;

import com.quaverex.wxb.config.Comment2;

public interface FeedItemListener {
	void onItemClick(Comment2 item);
}
