/*
 * Opens the login page of the mobile site for AppConstants.serverHost through
 * IntentNavigator.startWebView, with dest_url set to the URL-encoded path /zhuanche/user.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.IntentNavigator;

class UserCenterLoginClickListener implements View.OnClickListener {
  final UserCenterLoginFragment fragment;

  UserCenterLoginClickListener(UserCenterLoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    String loginUrl = "http://m." + AppConstants.serverHost + "/login?dest_url=%2Fzhuanche%2Fuser";
    IntentNavigator.startWebView(fragment.getActivity(), loginUrl);
  }
}
