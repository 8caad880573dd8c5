/*
 * Backs the share button of the payment-success dialog: passes the paid item's name twice, a share
 * URL built from its id and its image to ShareUtil, then dismisses the dialog right after starting
 * the share. ShareResultListener reads activityRef back from this object to finish the activity
 * once sharing completes.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ShareUtil;

class ShareDialogClickListener3 implements View.OnClickListener
{
        private final PayStatusResponseListener outer;
    
        final WeakReference activityRef;
    
        private final PayLoadingDialog dialog;
    
        ShareDialogClickListener3(PayStatusResponseListener outer, 
                WeakReference activityRef, PayLoadingDialog dialog)
        {
            this.outer = outer;
            this.activityRef = activityRef;
            this.dialog = dialog;
        }
        
        @Override
        public void onClick(View v)
        {    
            ShareUtil.share((Activity)this.outer.activity.context,
                    this.outer.activity.paymentAmounts.getName(), 
                    this.outer.activity.paymentAmounts.getName(), 
                    IntentNavigator.buildShareUrl(this.outer.activity.context,
                            this.outer.activity.paymentAmounts.getId()), 
                    this.outer.activity.paymentAmounts.getImg(),
                    new ShareResultListener(this));

          this.dialog.dismiss();         
        }
}
