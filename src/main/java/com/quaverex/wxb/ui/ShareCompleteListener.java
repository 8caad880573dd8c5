/*
 * Finishes the activity held by the parent's weak reference once a share completes, whatever
 * platform or status code is reported. If the activity has already been collected, nothing
 * happens.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class ShareCompleteListener implements SnsPostListener {

    final ShareDialogClickListener parent;

    ShareCompleteListener(ShareDialogClickListener src) {
        this.parent = src;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        if (this.parent.activityRef.get() != null) {
            Activity act1 = (Activity) this.parent.activityRef.get();

            act1.finish();
        }
    }
};
