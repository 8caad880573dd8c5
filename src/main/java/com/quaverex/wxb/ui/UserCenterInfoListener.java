/*
 * Fills the user center's balance and coupon views from a UserInfoEvent and saves the user's
 * channel in AppConstants.appChannel. It then re-posts the event on the default EventBus.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.UserInfoEvent;

import de.greenrobot.event.EventBus;

class UserCenterInfoListener implements Response.Listener<UserInfoEvent> {
  final UserCenterFragment fragment;

  UserCenterInfoListener(UserCenterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(UserInfoEvent userInfoEvent) {
    // Two decimals, e.g. a balance of 12.5 shows as 12.50; a coupon count of 3 shows as 3个.
    fragment.balanceText.setText(String.format("%1$.2f", userInfoEvent.getUserInfo().getBalance()));
    fragment.countText.setText(String.format("%1$d个", userInfoEvent.getUserInfo().getCouponCount()));
    AppConstants.appChannel=userInfoEvent.getUserInfo().getChannel();
    EventBus.getDefault().post(userInfoEvent);
  }
}
