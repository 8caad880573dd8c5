/*
 * Runs the WeChat login after OAuth, keeping all its state on the shared helper. onStart arms a
 * fresh cancel flag, and onComplete checks that flag before it stores the token and queues the
 * server registration. onError reports a fixed failure message through the helper's error
 * listener.
 */
package com.quaverex.wxb.api;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * WeChat OAuth result of WeixinLoginHelper: the access token is registered with the server
 * (RegisterRequest2), whose answer goes to the helper's listeners; a failure goes to its error
 * listener.
 */
class OauthListener implements SocializeListeners.UMAuthListener {
    final WeixinLoginHelper helper;

    OauthListener(WeixinLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // A new flag for each attempt, so a true value left over from an earlier attempt cannot
        // drop this result.
        helper.cancelled = new AtomicBoolean(false);
    }

    @Override
    public void onComplete(Bundle values, SHARE_MEDIA platform) {
        if (helper.cancelled != null && helper.cancelled.get()) {
            return;
        }
        helper.token = values.getString("access_token");
        RegisterRequest2 request = new RegisterRequest2(helper, helper.context, helper.token);
        // Tagging with the helper lets every request of this login be cancelled together through
        // the queue's cancel-by-tag.
        request.setTag(helper);
        helper.requestQueue.add(request);
    }

    @Override
    public void onError(SocializeException error, SHARE_MEDIA platform) {
        if (helper.errorListener != null) {
            helper.errorListener.onErrorResponse(new ErrorInfo(-1, "微信登录失败"));
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
