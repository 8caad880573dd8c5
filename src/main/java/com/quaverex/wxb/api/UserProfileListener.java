/*
 * Receives a parsed UserProfile, copies every field into the current UserInfo2 from AccountManager
 * and posts that object on the default EventBus. It forwards to no other listener, so the EventBus
 * post is the only way this success is passed on.
 */
package com.quaverex.wxb.api;

import android.util.Log;

import com.android.volley.Response;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.UserInfo2;

import de.greenrobot.event.EventBus;

class UserProfileListener implements Response.Listener<UserProfile> {

	@Override
	public void onResponse(UserProfile response) {
		UserInfo2 userInfo = AccountManager.getInstance().getUserInfo();
		if (userInfo != null) {
			userInfo.setPhone(response.mPhone);
			userInfo.setRealName(response.mRealName);
			userInfo.setNickName(response.mNickName);
			userInfo.setHeadUrl(response.mHeadUrl);
			userInfo.setIdCard(response.mIdCard);
			userInfo.setBirthday(response.mBirthday);
			userInfo.setSex(response.mSex);
			userInfo.setAddress(response.mAddress);
			userInfo.setTabCount(response.mTabCount);
			userInfo.setTabNameArray(response.mTabNameArray);
			EventBus.getDefault().post(userInfo);
		} else if (AppConstants.useMockData) {
			Log.e(UserProfileRequest.TAG, "userInfo is null");
		}
		
	}
}
