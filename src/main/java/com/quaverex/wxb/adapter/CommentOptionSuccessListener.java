/*
 * After a delete succeeds, calls the adapter's Callback.onAction. The callback is read without a
 * null check, so setListener must have been called first.
 */
package com.quaverex.wxb.adapter;

import com.android.volley.Response;

class CommentOptionSuccessListener implements Response.Listener<Void> {
    
    final CommentOptionClickListener parent;
    
    CommentOptionSuccessListener(CommentOptionClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onResponse(Void response) {
        parent.adapter.listener.onAction();
    }
}
