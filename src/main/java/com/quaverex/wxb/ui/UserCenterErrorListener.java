/*
 * Volley error listener holding a UserCenterFragment that ignores every error, so the fragment's
 * views keep their last values.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserCenterErrorListener implements Response.ErrorListener {
  final UserCenterFragment fragment;

  UserCenterErrorListener(UserCenterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {

  }
}
