/*
 * Wraps a caller's success listener. When an InsuranceProfile arrives, it copies the balance, the
 * coin and the four bank fields into the current UserInfo2 from AccountManager and posts that
 * object on the default EventBus. After the post, it hands the same profile to the wrapped
 * listener.
 */
package com.quaverex.wxb.api;

import com.android.volley.Response;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.UserInfo2;

import de.greenrobot.event.EventBus;

class InsuranceProfileListener implements Response.Listener<InsuranceProfile> {

	final Response.Listener listener;

	InsuranceProfileListener(Response.Listener listener2) {
		listener = listener2;
	}

	@Override
	public void onResponse(InsuranceProfile response) {
		UserInfo2 userInfo = AccountManager.getInstance().getUserInfo();
		// When getUserInfo returns null, nothing is copied or posted, but the wrapped listener
		// still gets the profile.
		if (userInfo != null) {
			userInfo.setBalance(response.mBalance);
			userInfo.setCoin(response.mCoin);
			userInfo.setBankCard(response.mBankCard);
			userInfo.setBankUserName(response.mBankUserName);
			userInfo.setBankName(response.mBankName);
			userInfo.setBankAddress(response.mBankAddress);
			EventBus.getDefault().post(userInfo);
		}
		// A null wrapped listener is allowed; the update then goes out only through the EventBus
		// post.
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
