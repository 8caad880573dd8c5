/*
 * Receives a JPush tag/alias result for MarkerMapFragment. It logs only the response code, and
 * only when AppConstants.useMockData is set; the alias and tags are ignored.
 */
package com.quaverex.wxb.ui;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.quaverex.wxb.config.AppConstants;

import java.util.Set;

class JpushTagAliasCallback implements TagAliasCallback {
    final MarkerMapFragment fragment;

    JpushTagAliasCallback(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        if (AppConstants.useMockData) {
            Log.d(fragment.tag, "Jpush responseCode：" + String.valueOf(responseCode));
        }

    }
}
