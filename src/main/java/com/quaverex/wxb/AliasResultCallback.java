/*
 * Receives the outcome of setting the push alias and ignores it, because gotResult has an empty
 * body.
 */
package com.quaverex.wxb;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasResultCallback implements TagAliasCallback {
    final JsBridge2 outer;

    AliasResultCallback(JsBridge2 outer) {
        this.outer = outer;
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {
    }
}
