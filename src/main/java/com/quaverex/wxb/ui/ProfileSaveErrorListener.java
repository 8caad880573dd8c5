/*
 * Handles a failed profile save by toasting the message of the API error built from the Volley
 * error. It reaches the profile screen through the click listener that sent the request.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class ProfileSaveErrorListener implements com.android.volley.Response.ErrorListener {
    final UserProfileSaveClickListener outerListener;

    ProfileSaveErrorListener(UserProfileSaveClickListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ToastUtil.showToast(outerListener.profileActivity.context, ApiHelper.toApiError(error).getMessage());
    }
}
