/*
 * Volley error callback that acts only on ErrorInfo errors. For code 250 it opens the fragment's
 * dialog, unless the dialog is already showing or an ignore flag is stored for this version name,
 * in which case it only toasts. Any other ErrorInfo code toasts the message, while non-ErrorInfo
 * errors show nothing. The tip scroller is hidden after every error.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.util.VersionUtils;

class VersionCheckErrorListener implements Response.ErrorListener {
    final MarkerMapFragment fragment;

    VersionCheckErrorListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof ErrorInfo) {
            ErrorInfo eError = (ErrorInfo) error;
            int eErrorCode = eError.getErrorCode();
            if (eErrorCode == 250) {
                if (!(fragment.prefs.getBoolean(
                        "ignore_version" + VersionUtils.getVersionName(fragment.context), false))) {
                    if (!(fragment.applyDialog.isShowing())) {
                        // The dialog opens only for a non-finishing Activity context, with the
                        // context cast to MainActivity. Unlike the code 250 path in
                        // ForceUpdateErrorListener, no toast accompanies the dialog.
                        if (null != fragment.context && fragment.context instanceof Activity
                                && !((MainActivity) fragment.context).isFinishing()) {
                            fragment.applyDialog.show();
                        }
                    }
                } else {
                    ToastUtil.show(fragment.context, ApiHelper.toApiError(error).getErrorMessage());
                }
            } else {
                ToastUtil.show(fragment.context, ApiHelper.toApiError(error).getErrorMessage());
            }
        }
        // Runs for every error, including those that are not ErrorInfo.
        fragment.tipScroller.setVisibility(View.GONE);
    }
}
