/*
 * Share button of InsuranceStatusCallback's success dialog. It shares the fragment's insurance and
 * then closes the dialog. The weak activity reference is stored here so that
 * ShareCompleteListener2 can finish the activity later.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.view.View;

import java.lang.ref.WeakReference;

import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ShareUtil;

class ShareDialogClickListener2 implements View.OnClickListener {

    final Dialog dialog;
    final WeakReference activityRef;
    final InsuranceStatusCallback parent;

    ShareDialogClickListener2(
            final InsuranceStatusCallback insuranceStatusCallback,
            final WeakReference weakReference,
            final Dialog dialog2) {
        parent = insuranceStatusCallback;
        activityRef = weakReference;
        dialog = dialog2;
    }

    @Override
    public void onClick(final View v) {
        // The insurance name serves as both title and text, and the link comes from buildShareUrl
        // with the insurance id.
        ShareUtil.share(
                parent.fragment.activity,
                parent.fragment.insurance.getName(),
                parent.fragment.insurance.getName(),
                IntentNavigator.buildShareUrl(parent.fragment.activity,
                        parent.fragment.insurance.getId()),
                parent.fragment.insurance.getImg(),
                new ShareCompleteListener2(this)
        );
        // The dialog is dismissed right after the share is started. The activity is finished later
        // by the completion listener, not here.
        dialog.dismiss();
    }
}
