/*
 * Shows a toast with the message ApiHelper.toApiError builds from a failed dislike request. It
 * uses the adapter's context, reached through the click listener.
 */
package com.quaverex.wxb.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class CommentDislikeErrorListener implements Response.ErrorListener {
    
    final CommentDislikeClickListener parent;
    
    CommentDislikeErrorListener(CommentDislikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.show(parent.adapter.context, ApiHelper.toApiError(error).getMessage());
    }
}
