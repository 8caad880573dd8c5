/*
 * Handles the row's options icon. For a list of the user's own comments it queues a
 * DeleteCommentRequest for the comment, tagged with this listener. Otherwise it opens a
 * ReportDialog for that comment id. The same isMyComment flag chose the icon image when the row
 * was inflated.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

import com.quaverex.wxb.api.DeleteCommentRequest;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.ui.ReportDialog;

class CommentOptionClickListener implements View.OnClickListener {
    
    final CommentAdapter2 adapter;
    final Comment comment;
    
    CommentOptionClickListener(CommentAdapter2 adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
    
    @Override
    public void onClick(View v) {
        if (adapter.isMyComment) {
            DeleteCommentRequest request = new DeleteCommentRequest(adapter.context
                                                                    , comment.getCmtId()
                                                                    , new CommentOptionSuccessListener(this)
                                                                    , new CommentOptionErrorListener(this));
            request.setTag(this);
            // On success, CommentOptionSuccessListener calls the adapter's callback; on failure,
            // CommentOptionErrorListener receives the error.
            adapter.requestQueue.add(request);
        } else {
            final ReportDialog dialog = new ReportDialog(adapter.context, comment.getCmtId());
            dialog.show();
        }
    }
}
