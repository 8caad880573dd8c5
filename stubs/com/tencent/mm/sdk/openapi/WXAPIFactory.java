// Stand-in for the WeChat SDK (WeChat and its pay service, which can't be had here). WeChat would
// answer a pay request by opening the app's <package>.wxapi.WXPayEntryActivity; this does the same
// with the answer "cancelled, unpaid" (-2), unless a test's own call to setPayAnswer chose another.
// Paid (0), WeChat's server first tells the merchant's server (the backend replacement, on the app's
// configured host, over loopback) that the order of the prepay id is paid, as its pay notify does.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class WXAPIFactory {
    static final int UNPAID = -2;
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static int payAnswer = UNPAID;

    /** For tests only: the errCode the next pay requests are answered with. */
    public static void setPayAnswer(int errCode) {
        payAnswer = errCode;
    }

    /** WeChat's server's pay notify to the merchant's server for the prepay id. */
    private static void notifyPaid(String prepayId) {
        try {
            HttpURLConnection notify = (HttpURLConnection) new URL("http://"
                    + System.getProperty("wxb.serverHost", "wxb.test") + "/wxpay/notify").openConnection();
            notify.setDoOutput(true);
            try (OutputStream out = notify.getOutputStream()) {
                out.write(("result_code=SUCCESS&prepay_id=" + URLEncoder.encode(prepayId, "UTF-8")).getBytes("UTF-8"));
            }
            notify.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException("the merchant's server was not told of the payment", e);
        }
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always true with the id ignored; the WeChat SDK registers the app id with the
                // installed WeChat client.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only pay requests are handled and none of their fields is checked; the WeChat
                // SDK also sends share and sign-in requests, and returns false for one whose
                // checkArgs fails.
                if (!(req instanceof PayReq)) {
                    return false;
                }
                if (payAnswer == 0) {
                    notifyPaid(((PayReq) req).prepayId);
                }
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_ERR_CODE, payAnswer)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(answer);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, UNPAID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
