/*
 * Share callback that finishes the pay activity once sharing completes, through the weak reference
 * held by PayShareClickListener; onStart does nothing.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * <p/>
 * 支付分享完成监听器
 */
class PayShareCompleteListener implements SnsPostListener {
    final PayShareClickListener parent;

    PayShareCompleteListener(PayShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        // The activity may already be collected, so it is finished only while still referenced,
        // whatever the platform or result code.
        if (parent.activityRef.get() != null) {
            ((Activity) parent.activityRef.get()).finish();
        }
    }
}
