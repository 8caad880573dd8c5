/*
 * Receives comment-row taps from CommentAdapter; row taps and name taps both pass action 1.
 */
package com.quaverex.wxb.adapter;

import com.quaverex.wxb.config.TopicSubComment;

public interface OnItemActionListener {
    public void onAction(TopicSubComment comment, int action);

}
