/*
 * Share listener that reports to the page through Js2app.callbackSuccess. When mode is not 1, it
 * reports success as soon as sharing starts and then unregisters. When mode is 1, only onComplete
 * can report.
 */
package com.quaverex.wxb;

import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.quaverex.wxb.util.ShareUtil;

class ShareCallbackWithPage implements SocializeListeners.SnsPostListener {
    final ShareTask task;

    ShareCallbackWithPage(ShareTask task) {
        this.task = task;
    }

    @Override
    public void onStart() {
        Log.d(JsBridge2.TAG, "onStart: page");
        if (task.mode != 1) {
            Log.d(JsBridge2.TAG, "onStart: 不是严格分享");
            String url = String.format("javascript:Js2app.callbackSuccess('%s', {'message':{}});", JsBridge2.escapeJs(task.callbackName));
            task.host.webView.getWebView().loadUrl(url);
            ShareUtil.unregister(this);
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int result, SocializeEntity entity) {
        Log.d(JsBridge2.TAG, "onComplete: " + result);
        // Only result 200 reports success; any other code unregisters without a callback, so the
        // page gets no reply.
        if (result == 200) {
            String url = String.format("javascript:Js2app.callbackSuccess('%s', {'message':{}});", JsBridge2.escapeJs(task.callbackName));
            task.host.webView.getWebView().loadUrl(url);
        }
        ShareUtil.unregister(this);
    }
}
