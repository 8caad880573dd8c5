/*
 * Share callback for InsuranceStatusCallback's dialog: once a share completes, it finishes the
 * activity held weakly by the share click listener.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareCompleteListener2 implements SocializeListeners.SnsPostListener {

    final ShareDialogClickListener2 parent;

    ShareCompleteListener2(ShareDialogClickListener2 shareDialogClickListener2) {
        parent = shareDialogClickListener2;
    }
    
    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA shareMedia, int i, SocializeEntity socializeEntity) {
        if (parent.activityRef.get() != null) {
            final Activity activity = (Activity) parent.activityRef.get();
            activity.finish();
        }
    }
}
