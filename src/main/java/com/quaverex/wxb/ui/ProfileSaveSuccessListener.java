/*
 * Applies the saved name and ID card number to the cached user info. It then posts that object on
 * the default event bus so subscribers can refresh, and closes the profile screen.
 */
package com.quaverex.wxb.ui;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.UserInfo2;

import de.greenrobot.event.EventBus;

class ProfileSaveSuccessListener implements com.android.volley.Response.Listener<Void> {
    final UserProfileSaveClickListener outerListener;
    final String name;
    final String idCard;

    ProfileSaveSuccessListener(UserProfileSaveClickListener outerListener, String name, String idCard) {
        this.outerListener = outerListener;
        this.name = name;
        this.idCard = idCard;
    }

    @Override
    public void onResponse(Void result) {
        UserInfo2 userInfo = AccountManager.getInstance().getUserInfo();
        // Without cached user info, the success is ignored and the screen stays open.
        if (userInfo != null) {
            userInfo.setName(name);
            userInfo.setIdCard(idCard);
            EventBus.getDefault().post(userInfo);
            outerListener.profileActivity.finish();
        }
    }
}
