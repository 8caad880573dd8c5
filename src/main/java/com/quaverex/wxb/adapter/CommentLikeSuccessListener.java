/*
 * Restyles the row after a like succeeds, matching the "1" style CommentAdapter2 uses when
 * binding. The 同感 label is highlighted, the 鄙视 label turns grey, and both counts take the
 * VoteResult numbers.
 */
package com.quaverex.wxb.adapter;

import android.graphics.Color;

import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.VoteResult;

class CommentLikeSuccessListener implements Response.Listener<VoteResult> {
    
    final CommentLikeClickListener parent;
    
    CommentLikeSuccessListener(CommentLikeClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onResponse(VoteResult response) {
        // Only the views are updated. The Comment object is not written by this listener.
        parent.viewHolder.commentIcon.setImageResource(R.drawable.icon_24);
        parent.viewHolder.moreView.setTextColor(Color.parseColor("#ee7354"));
        parent.viewHolder.shareIcon.setImageResource(R.drawable.icon_25);
        parent.viewHolder.deleteView.setTextColor(Color.parseColor("#999999"));
        parent.viewHolder.deleteView.setText(String.format("鄙视(%s)", response.getDislikeNum()));
        parent.viewHolder.moreView.setText(String.format("同感(%s)", response.getLikeNum()));
    }
}
