/*
 * Receives the result of the alias change made at logout. The response code is logged under the
 * settings fragment's log tag only when mock data mode is on; otherwise it is ignored.
 */
package com.quaverex.wxb.ui;

import android.util.Log;

import com.quaverex.wxb.config.AppConstants;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasResultCallback implements TagAliasCallback {
    final LogoutClickListener logoutListener;

    AliasResultCallback(LogoutClickListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void gotResult(int responseCode, String protocol, Set<String> topicSet) {
        if (AppConstants.useMockData) {
            Log.d(logoutListener.fragment.logTag, String.valueOf(responseCode));
        }
    }
}
