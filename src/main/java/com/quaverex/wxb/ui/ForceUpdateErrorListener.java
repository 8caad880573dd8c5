/*
 * Volley error callback that acts only on ErrorInfo errors with code 250. Unless an ignore flag is
 * stored for the running version name, it shows the fragment's dialog when the context is a live
 * Activity and toasts the message; with the flag set, it only toasts. Every other error shows
 * nothing, but all paths end by making the remind button clickable again.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.api.ErrorInfo;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.util.VersionUtils;

class ForceUpdateErrorListener implements Response.ErrorListener {
    final MarkerMapFragment fragment;

    ForceUpdateErrorListener(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof ErrorInfo) {
            ErrorInfo eError = (ErrorInfo) error;
            int eErrorCode = eError.getErrorCode();
            if (eErrorCode == 250) {
                // The preference key is "ignore_version" plus the current version name, so an
                // ignore flag stored under one version name has no effect after the name changes.
                if (!(fragment.prefs.getBoolean(
                        "ignore_version" + VersionUtils.getVersionName(fragment.context), false))) {
                    // If the dialog is already open, neither the dialog nor the toast is shown
                    // again.
                    if (!fragment.applyDialog.isShowing()) {
                        if (null != fragment.context && fragment.context instanceof Activity
                                && !((MainActivity) fragment.context).isFinishing()) {
                            fragment.applyDialog.show();
                        }
                        ToastUtil.show(fragment.context, ApiHelper.toApiError(error).getErrorMessage());
                    }

                } else {
                    ToastUtil.show(fragment.context, ApiHelper.toApiError(error).getErrorMessage());
                }
            }
        }
        // Reached for every error, including non-ErrorInfo ones and codes other than 250, so a
        // failed request never leaves the button unclickable.
        fragment.remindButton.setClickable(true);
    }
}
