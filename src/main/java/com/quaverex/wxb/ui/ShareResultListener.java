/*
 * Finishes the payment activity when a share completes, whatever the platform or result code, but
 * only if the weak reference from ShareDialogClickListener3 still holds it; onStart does nothing.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class ShareResultListener implements SnsPostListener {
        
        private final ShareDialogClickListener3 parent;
        
        ShareResultListener(ShareDialogClickListener3 parent) {
            this.parent = parent;
        }
                      
        @Override
        public void onStart(){}

        @Override
        public void onComplete(SHARE_MEDIA sm, int eCode,
                SocializeEntity entity)
        {
            if(this.parent.activityRef.get() != null) {
                ((Activity)this.parent.activityRef.get()).finish();
            }
        }
        
        
}
