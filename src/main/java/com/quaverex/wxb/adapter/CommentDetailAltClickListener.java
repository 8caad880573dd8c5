/*
 * Opens TopicOneCommentActivity for one comment when the row's comment action layout is tapped. It
 * passes the comment id as "cmt_id" and the adapter's isMyComment flag, exactly as
 * CommentDetailClickListener does for a tap on the row.
 */
package com.quaverex.wxb.adapter;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.ui.TopicOneCommentActivity;

class CommentDetailAltClickListener implements View.OnClickListener {
    
    final CommentAdapter2 adapter;
    final Comment comment;
    
    CommentDetailAltClickListener(CommentAdapter2 adapter, Comment comment) {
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
