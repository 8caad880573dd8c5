/*
 * Error listener for UserProfileActivity requests that drops every error, so a failure leaves no
 * visible sign.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserProfileNoOpErrorListener implements Response.ErrorListener {
  final UserProfileActivity activity;

  UserProfileNoOpErrorListener(UserProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {

  }
}
