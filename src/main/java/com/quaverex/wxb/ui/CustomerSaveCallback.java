/*
 * On a successful save, copies the saved name into the cached user info and posts that object on
 * the default EventBus, so UserInfo2 subscribers can refresh. The Void response is ignored.
 */
package com.quaverex.wxb.ui;

import de.greenrobot.event.EventBus;

import com.android.volley.Response;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.UserInfo2;

class CustomerSaveCallback implements Response.Listener<Void> {

    private final String customerName;
    final FreeInsuranceSelectCustomerFragment fragment;

    CustomerSaveCallback(FreeInsuranceSelectCustomerFragment freeInsuranceSelectCustomerFragment, String str) {
        fragment = freeInsuranceSelectCustomerFragment;
        customerName = str;
    }

    @Override
    public void onResponse(Void v) {
        final AccountManager manager = AccountManager.getInstance();
        final UserInfo2 info = manager.getUserInfo();
        // When no user info is cached, nothing is updated or posted.
        if (info != null) {
            info.setName(customerName);
            EventBus.getDefault().post(info);
        }
    }
}
