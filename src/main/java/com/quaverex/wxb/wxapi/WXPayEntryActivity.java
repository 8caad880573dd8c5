/*
 * Receives the pay result that WeChat sends back. Each delivered intent, first or reused, goes
 * through the WeChat API's handleIntent with this activity as handler, and onResp forwards the
 * response to the WeChatPay singleton. The activity then finishes without showing anything;
 * requests from WeChat are ignored.
 */
package com.quaverex.wxb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quaverex.wxb.payment.WeChatPay;

/**
 * Opened by WeChat with the answer to a pay request; hands it to WeChatPay, whose callback tells
 * the paying screen, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WeChatPay.getInstance().onResponse(resp);
    }
}
