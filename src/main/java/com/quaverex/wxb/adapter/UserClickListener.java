/*
 * Forwards a tap on a comment's user name to the CommentAdapter's listener with action 1.
 * ItemClickListener sends the same code, so the action alone does not tell the two taps apart.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

import com.quaverex.wxb.config.TopicSubComment;

class UserClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
			final TopicSubComment item;

	UserClickListener(CommentAdapter adapter, TopicSubComment item) {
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
