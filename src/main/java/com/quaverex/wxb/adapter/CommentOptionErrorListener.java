/*
 * Receives errors from the delete request and does nothing with them, so no message appears and
 * the list stays as it was.
 */
package com.quaverex.wxb.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentOptionErrorListener implements Response.ErrorListener {
    
    final CommentOptionClickListener parent;
    
    CommentOptionErrorListener(CommentOptionClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
