/*
 * Opens TopicOneCommentActivity for a comment when the "更多N条评论" label is tapped. It passes only
 * "cmt_id"; unlike the two detail listeners, it adds no isMyComment extra.
 */
package com.quaverex.wxb.adapter;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.ui.TopicOneCommentActivity;

class MoreCommentsClickListener implements View.OnClickListener {

    final CommentAdapter2 adapter;
    final Comment comment;
    
    MoreCommentsClickListener(CommentAdapter2 adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, TopicOneCommentActivity.class);
        intent.putExtra("cmt_id", comment.getCmtId());
        adapter.context.startActivity(intent);
    }
}
