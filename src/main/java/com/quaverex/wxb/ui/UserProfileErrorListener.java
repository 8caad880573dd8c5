/*
 * Shows a failed UserProfileActivity request as a toast, with the message ApiHelper.toApiError
 * derives from the VolleyError.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.api.ApiHelper;
import com.quaverex.wxb.util.ToastUtil;

class UserProfileErrorListener implements Response.ErrorListener {
  final UserProfileActivity activity;

  UserProfileErrorListener(UserProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    ToastUtil.show(activity.context, ApiHelper.toApiError(volleyError).getMessage());
  }
}
