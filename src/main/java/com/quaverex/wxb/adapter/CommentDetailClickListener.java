/*
 * Opens TopicOneCommentActivity when the whole row is tapped, sending the comment id as "cmt_id"
 * and the adapter's isMyComment flag. CommentAdapter2 sets it as the row's click listener on every
 * bind.
 */
package com.quaverex.wxb.adapter;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.ui.TopicOneCommentActivity;

class CommentDetailClickListener implements View.OnClickListener {
    
    final CommentAdapter2 adapter;
    final Comment comment;
    
    CommentDetailClickListener(CommentAdapter2 adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TopicOneCommentActivity.class);
        intent.putExtra("cmt_id", comment.getCmtId());
        intent.putExtra("isMyComment", adapter.isMyComment);
        adapter.context.startActivity(intent);
    }
}
