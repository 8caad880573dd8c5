/*
 * JPush tag and alias callback that logs only the result code, and only while
 * AppConstants.useMockData is set; it ignores the alias and tags.
 */
package com.quaverex.wxb;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.quaverex.wxb.config.AppConstants;

import java.util.Set;

class TagAliasLogCallback implements TagAliasCallback {
    final JsBridge activity;

    TagAliasLogCallback(JsBridge bridge) {
        this.activity = bridge;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        if (AppConstants.useMockData) {
            Log.d(JsBridge.TAG, String.valueOf(code));
        }
    }
}
