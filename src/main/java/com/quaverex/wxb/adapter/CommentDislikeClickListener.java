/*
 * Handles a tap on a row's dislike area. When the login snapshot taken at bind time is false, it
 * only shows a sign-in toast. Otherwise it queues a SetLikeRequest with false for this comment.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

import com.quaverex.wxb.api.SetLikeRequest;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.util.ToastUtil;

class CommentDislikeClickListener implements View.OnClickListener {
    
    final CommentAdapter2 adapter;
    final boolean isLoggedIn;
    final Comment comment;
    final FeedViewHolder viewHolder;
    
    CommentDislikeClickListener(CommentAdapter2 adapter,
                                boolean isLoggedIn,
                                Comment comment,
                                FeedViewHolder viewHolder) {
        this.adapter = adapter;
        this.isLoggedIn = isLoggedIn;
        this.comment = comment;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (!isLoggedIn) {
            ToastUtil.show(adapter.context, "您还没有登录，请登录后进行操作");
        } else {
            SetLikeRequest request = new SetLikeRequest(adapter.context,
                    comment.getCmtId(),
                    false,
                    new CommentDislikeSuccessListener(this),
                    new CommentDislikeErrorListener(this));
            // The tag identifies the request in the queue, so RequestQueue.cancelAll with this
            // listener would drop it.
            request.setTag(this);
            // The success and error listeners keep this object as parent to reach the adapter's
            // context and this row's holder.
            adapter.requestQueue.add(request);
        }
    }
}
