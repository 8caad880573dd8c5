/*
 * Starts a Weixin OAuth login through the Umeng social SDK and holds the listeners meant to
 * receive the outcome. start() only calls authorize(). authorize() registers a Weixin handler with
 * the app id and secret from AppConstants, then begins OAuth verification with an OauthListener
 * built around this helper. cancel() checks its fields for null before use.
 */
package com.quaverex.wxb.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.config.AppConstants;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class WeixinLoginHelper {

    Context context;

    Response.Listener<RegisterResult> listener;

    Response.ErrorListener errorListener;

    RequestQueue requestQueue;

    AtomicBoolean cancelled;

    String token;

    /**
     * Builds a form body of zxtype=phone, the given token and the common parameters, UTF-8
     * percent-encoded in list order.
     */
    static String buildTokenBody(Context context, String token) {
        List<BasicNameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("zxtype", "phone"));
        params.add(new BasicNameValuePair("token", token));
        RequestUtils.addCommonParams(context, params);
        String body = URLEncodedUtils.format(params, "UTF-8");
        return body;
    }

    public WeixinLoginHelper(Context context, Response.Listener<RegisterResult> listener, Response.ErrorListener errorListener) {
        this.context = context;
        this.listener = listener;
        this.errorListener = errorListener;
        this.requestQueue = MyApplication.getRequestQueue();
    }

    public void start() {
        authorize();
    }

    /**
     * Skips the flag or the queue when either is null; cancelAll(this) drops only queued requests
     * whose tag is this helper.
     */
    public void cancel() {
        if (cancelled != null) {
            cancelled.set(true);
        }
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
    }

    private void authorize() {
        UMSocialService weixinLogin = UMServiceFactory.getUMSocialService("com.umeng.login");
        UMWXHandler wxHandler = new UMWXHandler(context, AppConstants.wxAppId, AppConstants.wxAppSecret);
        // The handler is added to the SDK before doOauthVerify so that the Weixin platform is
        // registered when verification starts.
        wxHandler.addToSocialSDK();
        weixinLogin.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new OauthListener(this));
    }
}
