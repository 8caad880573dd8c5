/*
 * Applies a saved nickname to the cached user info, posts that object on the default event bus so
 * subscribers can refresh, and closes the screen.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.UserInfo2;

import de.greenrobot.event.EventBus;

class NickNameSaveSuccessListener implements com.android.volley.Response.Listener<Void> {
    final SetNickNameActivity activity;
    final String nickName;

    NickNameSaveSuccessListener(SetNickNameActivity activity, String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }

    @Override
    public void onResponse(Void result) {
        UserInfo2 userInfo = AccountManager.getInstance().getUserInfo();
        // If no user info is cached, nothing is updated and the screen stays open.
        if (userInfo != null) {
            userInfo.setNickName(nickName);
            EventBus.getDefault().post(userInfo);
            activity.finish();
        }
    }
}
