/*
 * Handles a failed nickname save by toasting the message of the API error built from the Volley
 * error; the screen stays open so the user can try again.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class NickNameSaveErrorListener implements com.android.volley.Response.ErrorListener {
    final SetNickNameActivity activity;

    NickNameSaveErrorListener(SetNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ToastUtil.showToast(activity.context, ApiHelper.toApiError(error).getMessage());
    }
}
