/*
 * Starts a share of the fragment's shareData through ShareUtil, passing its name in both of the
 * first two text arguments, a URL built from its id, and its image, then dismisses the dialog. The
 * activity is held weakly so that ShareCompleteListener finishes it only if it still exists.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.view.View;

import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ShareUtil;

import java.lang.ref.WeakReference;

class ShareDialogClickListener implements View.OnClickListener {
    final ChargeInsuranceResultListener host;
    final WeakReference activityRef;

    ShareDialogClickListener(final ChargeInsuranceResultListener host, WeakReference activity, Dialog dialog) {
        this.host = host;
        this.activityRef = activity;
        this.dialog = dialog;
    }

    final Dialog dialog;

    @Override
    public void onClick(View view) {
        ShareUtil.share(this.host.fragment.activity,
                this.host.fragment.shareData.getName(),
                this.host.fragment.shareData.getName(),
                IntentNavigator.buildShareUrl(this.host.fragment.activity, this.host.fragment.shareData.getId()),
                this.host.fragment.shareData.getImg(),
                new ShareCompleteListener(this));
        this.dialog.dismiss();
    }
}
