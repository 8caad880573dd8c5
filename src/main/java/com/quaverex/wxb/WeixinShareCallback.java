/*
 * Share listener for the weixin branch of ShareTask. Unless mode is 1, onStart reports
 * Js2app.callbackSuccess at once and unregisters. onComplete reports success only for result 200
 * and always unregisters itself.
 */
package com.quaverex.wxb;

import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.quaverex.wxb.util.ShareUtil;

class WeixinShareCallback implements SocializeListeners.SnsPostListener {
    final ShareTask task;

    WeixinShareCallback(ShareTask shareTask) {
        this.task = shareTask;
    }

    @Override
    public void onStart() {
        if (task.mode != 1) {
            String url = String.format("javascript:Js2app.callbackSuccess('%s', {'message':{}});", JsBridge2.escapeJs(task.callbackName));
            task.host.webView.getWebView().loadUrl(url);
            ShareUtil.unregister(this);
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int result, SocializeEntity entity) {
        Log.d(JsBridge2.TAG, "onComplete: " + result);
        // Any other result code unregisters without a callback, so the page receives no error
        // callback.
        if (result == 200) {
            String url = String.format("javascript:Js2app.callbackSuccess('%s', {'message':{}});", JsBridge2.escapeJs(task.callbackName));
            task.host.webView.getWebView().loadUrl(url);
        }
        ShareUtil.unregister(this);
    }
}
