/*
 * Handles a tap on a reply-list row by opening the single-comment screen for the AtMeMessage's
 * comment id. A comment id of 0 is treated as a deleted comment and only shows a toast.
 */
package com.quaverex.wxb.adapter;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.config.AtMeMessage;
import com.quaverex.wxb.ui.TopicOneCommentActivity;
import com.quaverex.wxb.util.ToastUtil;

class CommentClickListener2 implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final AtMeMessage comment;

    CommentClickListener2(ReplyListAdapter adapter, AtMeMessage comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        if (comment.getCommentId() == 0) {
            ToastUtil.showToast(adapter.context, "该评论内容已经被删除");
        } else {
            Intent intent = new Intent(adapter.context, TopicOneCommentActivity.class);
            // The id is sent as a String, so 42 becomes "42".
            intent.putExtra("cmt_id", "" + comment.getCommentId());
            adapter.context.startActivity(intent);
        }
    }
}
