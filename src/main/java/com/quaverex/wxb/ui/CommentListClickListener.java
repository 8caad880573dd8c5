/*
 * Any click on the view it is attached to calls CommentListActivity.loadDataIfNeed with true.
 */
package com.quaverex.wxb.ui;

import android.view.View;

class CommentListClickListener implements View.OnClickListener {

    final CommentListActivity activity;

    CommentListClickListener(CommentListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.loadDataIfNeed(true);
    }
}
