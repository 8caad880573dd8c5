/*
 * On a successful save, copies value into the cached user's head URL and posts that user on the
 * default EventBus; with no cached user it does nothing.
 */
package com.quaverex.wxb.ui;

import com.android.volley.Response;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.UserInfo2;

import de.greenrobot.event.EventBus;

class UserProfileSaveListener implements Response.Listener<Void> {
  final UserProfileActivity activity;
  final String value;

  UserProfileSaveListener(UserProfileActivity activity, String value) {
    this.activity = activity;
    this.value = value;
  }

  @Override
  public void onResponse(Void aVoid) {
    UserInfo2 user = AccountManager.getInstance().getUserInfo();
    if (user != null) {
      user.setHeadUrl(value);
      EventBus.getDefault().post(user);
    }
  }
}
