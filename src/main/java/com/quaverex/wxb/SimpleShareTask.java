/*
 * Deferred share with no page callback. Platform "weixin" goes to ShareUtil.shareToCircle, and
 * anything else, null included, goes to ShareUtil.share. Both calls pass a null listener, so no
 * result is reported back.
 */
package com.quaverex.wxb;

import com.quaverex.wxb.util.DelayedTask;
import com.quaverex.wxb.util.ShareUtil;

class SimpleShareTask extends DelayedTask {
    final JsBridge bridge;
    final String platform;
    final String title;
    final String content;
    final String url;
    final String imageUrl;

    SimpleShareTask(JsBridge bridge, String platform, String title, String content, String url, String imageUrl) {
        this.bridge = bridge;
        this.platform = platform;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public void execute() {
        // The null check comes first, so a missing platform falls into the default branch instead
        // of throwing.
        if (platform == null || !platform.equals("weixin")) {
            ShareUtil.share(bridge.activity, title, content, url, imageUrl, null);
        } else {
            ShareUtil.shareToCircle(bridge.activity, title, content, url, imageUrl, null);
        }
    }
}
