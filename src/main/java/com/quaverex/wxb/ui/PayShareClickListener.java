/*
 * Share-button handler for the payment success dialog: it shares the product's name, link and
 * image through ShareUtil, then dismisses the dialog.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ShareUtil;

import java.lang.ref.WeakReference;

/**
 * <p/>
 * 付款分享点击监听器
 */
class PayShareClickListener implements View.OnClickListener {
    final PayStatusPollListener parent;
    /**
     * Raw WeakReference to the activity, read by PayShareCompleteListener to finish it after
     * sharing without holding it strongly.
     */
    final WeakReference activityRef;
    final Dialog dialog;

    PayShareClickListener(PayStatusPollListener parent, WeakReference activityRef, Dialog dialog) {
        this.parent = parent;
        this.activityRef = activityRef;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // The name is passed twice, the share URL is built from the product id, and
        // PayShareCompleteListener receives the result.
        ShareUtil.share((Activity) parent.activity.context
                , parent.activity.paymentAmounts.getName()
                , parent.activity.paymentAmounts.getName()
                , IntentNavigator.buildShareUrl(parent.activity.context, parent.activity.paymentAmounts.getId())
                , parent.activity.paymentAmounts.getImg()
                , new PayShareCompleteListener(this));
        // Dismisses right after the share starts, before any completion callback arrives.
        dialog.dismiss();
    }
}
