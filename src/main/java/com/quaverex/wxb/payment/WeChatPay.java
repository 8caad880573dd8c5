/*
 * Starts WeChat SDK payments from one shared instance and passes each outcome to a single stored
 * PayCallback. pay stores the callback, registers the app id and sends the request that
 * PayReqBuilder builds from the result string. onResponse receives the SDK's BaseResp and maps
 * errCode 0, -1 and -2 to PayResult codes 0, 6 and 7. It then clears the callback, so later
 * responses reach no one until pay is called again.
 */
package com.quaverex.wxb.payment;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quaverex.wxb.config.AppConstants;

public class WeChatPay {

    private static final String TAG = WeChatPay.class.getSimpleName();

    public static int MODE_DIRECT = 0;
    public static int MODE_CALLBACK = 1;
    private static WeChatPay instance;

    private PayCallback callback;

    public static WeChatPay getInstance() {
        if (instance == null) {
            instance = new WeChatPay();
        }

        return instance;
    }

    public void pay(Context context, String result,
                    PayCallback callback) {
        // A second pay call before a response arrives replaces the earlier callback, so only the
        // latest caller is told the outcome.
        this.callback = callback;
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(AppConstants.wxAppId);

        try {
            // If building or sending throws, the callback gets code 3 right away and stays set.
            api.sendReq(PayReqBuilder.build(result));
        } catch (Exception e) {
            Log.e(TAG, e.toString());

            if (this.callback != null) {
                this.callback.onPayResult(new PayResult(3));
            }
        }
    }

    public void onResponse(BaseResp resp) {
        if (resp.errCode == 0) {
            if (callback != null) {
                callback.onPayResult(new PayResult(0, null));
            }
        } else if (resp.errCode == -1) {
            if (callback != null) {
                // The SDK's errStr becomes the message; when it is empty, getMessage falls back to
                // the default text for code 6.
                callback.onPayResult(new PayResult(6, resp.errStr));
            }
        } else if (resp.errCode == -2) {
            if (callback != null) {
                callback.onPayResult(new PayResult(7, null));
            }
        }

        // Cleared for every errCode, including codes not mapped above, which therefore end the
        // payment without calling the callback.
        callback = null;
    }

}
