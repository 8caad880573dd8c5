/*
 * Opens the comment submission screen to reply to an AtMeMessage, passing its comment id as the
 * string "extra_original_comment_id". No check is made for id 0, so that case is passed as "0".
 */
package com.quaverex.wxb.adapter;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.config.AtMeMessage;
import com.quaverex.wxb.ui.SubmitCommentActivity;

class ReplyClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    final AtMeMessage comment;
    ReplyClickListener(ReplyListAdapter adapter, AtMeMessage comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, SubmitCommentActivity.class);
        intent.putExtra("extra_original_comment_id", String.valueOf(comment.getCommentId()));
        adapter.context.startActivity(intent);
    }
}
