/*
 * Restyles the row after a dislike succeeds, matching the "0" style CommentAdapter2 uses when
 * binding. The 鄙视 label is highlighted, the 同感 label turns grey, and both counts take the
 * VoteResult numbers.
 */
package com.quaverex.wxb.adapter;

import android.graphics.Color;

import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.VoteResult;

class CommentDislikeSuccessListener implements Response.Listener<VoteResult> {



    final CommentDislikeClickListener parent;
    
    CommentDislikeSuccessListener(CommentDislikeClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onResponse(VoteResult response) {
        // Only the views change here. The Comment's likeIt and counts are not written by this
        // listener, so a rebind draws from the Comment's values.
        parent.viewHolder.commentIcon.setImageResource(R.drawable.icon_23);
        parent.viewHolder.moreView.setTextColor(Color.parseColor("#999999"));
        parent.viewHolder.shareIcon.setImageResource(R.drawable.icon_26);
        parent.viewHolder.deleteView.setTextColor(Color.parseColor("#ee7354"));
        parent.viewHolder.deleteView.setText(String.format("鄙视(%s)", response.getDislikeNum()));
        parent.viewHolder.moreView.setText(String.format("同感(%s)", response.getLikeNum()));
    }
}
