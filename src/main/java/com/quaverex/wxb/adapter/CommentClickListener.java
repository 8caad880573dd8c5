/*
 * Defines the click handler for one comment row in ReplyListAdapter. It opens
 * TopicOneCommentActivity for that comment, or shows a toast when the comment id is 0.
 */
package com.quaverex.wxb.adapter;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.config.AtMeMessage;
import com.quaverex.wxb.ui.TopicOneCommentActivity;
import com.quaverex.wxb.util.ToastUtil;

/**
 * Holds the adapter (for its context) and the comment that was bound to the row when the listener
 * was created.
 */
class CommentClickListener implements View.OnClickListener
{
    final ReplyListAdapter adapter;
    final AtMeMessage comment;


    CommentClickListener(ReplyListAdapter adapter, AtMeMessage comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    /**
     * The intent is built before the id check, but it is only started when the id is non-zero.
     */
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TopicOneCommentActivity.class);
        if (comment.getCmtId() == 0) {
            //cmt_id 为0代表评论被删除
            ToastUtil.show(adapter.context, "该评论内容已经被删除");
        } else {
            // The id goes into the extra as a string, so a comment id of 123 is sent as "123".
            intent.putExtra("cmt_id", comment.getCmtId() + "");
            adapter.context.startActivity(intent);
        }


    }
}
