/*
 * Opens the comment list for the item id given at construction, starting from the bridge's
 * activity.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;
import com.quaverex.wxb.util.IntentNavigator;

class CommentActivityTask extends DelayedTask {
    final JsBridge2 outer;
    final String iid;

    CommentActivityTask(JsBridge2 outer, String iid) {
        this.outer = outer;
        this.iid = iid;
    }

    @Override
    public void execute() {
        IntentNavigator.openCommentList(outer.activity, iid);
    }
}
