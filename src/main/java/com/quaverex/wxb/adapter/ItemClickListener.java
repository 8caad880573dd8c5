/*
 * Forwards a tap on a comment row to the CommentAdapter's OnItemActionListener with action 1, and
 * does nothing while no listener is set. The listener is read at click time, so one set after
 * binding still receives taps.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

import com.quaverex.wxb.config.TopicSubComment;

class ItemClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
	final TopicSubComment item;

	ItemClickListener(CommentAdapter adapter, TopicSubComment item) {
        this.adapter = adapter;
        this.item = item;
	}

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAction(item, 1);
        }
    }
}
