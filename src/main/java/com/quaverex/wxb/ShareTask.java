/*
 * Deferred task holding one share request from the page. Platform "weixin" goes to
 * ShareUtil.shareToCircle with WeixinShareCallback, and any other value, null included, goes to
 * ShareUtil.share with ShareCallbackWithPage. Both callbacks read mode and callbackName from this
 * task.
 */
package com.quaverex.wxb;

import android.util.Log;

import com.quaverex.wxb.util.DelayedTask;
import com.quaverex.wxb.util.ShareUtil;

class ShareTask extends DelayedTask {
    final JsBridge2 host;
    final String platform;
    final String title;
    final String content;
    final String url;
    final String imageUrl;
    /**
     * With a value of 1, the callbacks report success only on a 200 completion; other values
     * report when the share starts.
     */
    final int mode;
    final String callbackName;

    ShareTask(JsBridge2 bridge, String platform, String title, String content, String url, String imageUrl, int mode, String callback) {
        this.host = bridge;
        this.platform = platform;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        this.mode = mode;
        this.callbackName = callback;
    }

    @Override
    public void execute() {
        if (platform == null || !platform.equals("weixin")) {
            Log.d(JsBridge2.TAG, "doRun: kong");
            ShareUtil.share(host.activity, title, content, url, imageUrl, new ShareCallbackWithPage(this));
        } else {
            ShareUtil.shareToCircle(host.activity, title, content, url, imageUrl, new WeixinShareCallback(this));
        }
    }
}
