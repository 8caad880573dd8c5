/*
 * Submits payment for an existing order and returns the server's OrderPayResult, which carries
 * whether submission succeeded and a prepay id. Both constructors share buildParams and differ
 * only in the endpoint they post to. The response path reads the error code first and deserialises
 * the result member only when that code is 0. A result that comes back null is turned into a
 * ParseError.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.payment.WeChatPay;
import com.quaverex.wxb.util.ToastUtil;

// 确认支付
public class OrderPayRequest extends BaseApiRequest<OrderPayResult> {
    public OrderPayRequest(Context context, int orderType, String sOrderID, int nPayMode,
                           float dUseRCoin, float dUseVCoin, int nNeedPay, final Response.Listener<OrderPayResult> listener,
                           final Response.ErrorListener errorListener) {
        // Order types from 4000 through 8000 inclusive go to app/Help_orderApi, and all others go
        // to app/OrderApi. For example, 4000 and 8000 pick the first, while 3999 and 8001 pick the
        // second.
        super(Request.Method.POST, RequestUtils.buildWebUrl((orderType >= 4000 && orderType <= 8000 ?
                        "app/Help_orderApi/app_order_pay_submit" : "app/OrderApi/app_order_pay_submit")),
                buildParams(context, sOrderID, nPayMode, dUseRCoin, dUseVCoin, nNeedPay), listener,
                errorListener);
    }

    /**
     * Without an order type this always posts to app/OrderApi, the same as passing a type outside
     * 4000 to 8000.
     */
    public OrderPayRequest(Context context, String sOrderID, int nPayMode,
                           float dUseRCoin, float dUseVCoin, int nNeedPay, final Response.Listener<OrderPayResult> listener,
                           final Response.ErrorListener errorListener) {
        super(Request.Method.POST, RequestUtils.buildWebUrl("app/OrderApi/app_order_pay_submit"),
                buildParams(context, sOrderID, nPayMode, dUseRCoin, dUseVCoin, nNeedPay), listener,
                errorListener);
    }

    /**
     * Coin amounts are formatted through ToastUtil.formatFloat, while need_pay is the plain
     * decimal string of the int. WeChatPay.MODE_DIRECT adds a pay_type of alipay and
     * WeChatPay.MODE_CALLBACK adds wechatpay. Any other mode sends no pay_type at all.
     */
    private static List<BasicNameValuePair> buildParams(Context context, String sOrderID, int nPayMode,
                                                        float dUseRCoin, float dUseVCoin, int nNeedPay) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("order_id", sOrderID));
        params.add(new BasicNameValuePair("use_vcoin", ToastUtil.formatFloat(dUseVCoin)));
        params.add(new BasicNameValuePair("use_rcoin", ToastUtil.formatFloat(dUseRCoin)));
        params.add(new BasicNameValuePair("need_pay", String.valueOf(nNeedPay)));
        if (nPayMode == WeChatPay.MODE_DIRECT) {
            params.add(new BasicNameValuePair("pay_type", "alipay"));
        } else if (nPayMode == WeChatPay.MODE_CALLBACK) {
            params.add(new BasicNameValuePair("pay_type", "wechatpay"));
        }

        RequestUtils.addCommonParams(context, params);
        return params;
    }

    @Override
    protected Response<OrderPayResult> parseNetworkResponse(NetworkResponse response) {
        Response<OrderPayResult> result;
        try {
            String s = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            s = ApiHelper.trimLeadingBom(s);
            if (AppConstants.useMockData) {
                Log.d(tag, s);
            }

            final JsonParser parser = new JsonParser();
            JsonObject jsonObj = parser.parse(s).getAsJsonObject();
            ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonObj);
            if (errorInfo.getErrorCode() != 0) {
                result = Response.error(errorInfo);
            } else {
                // getAsJsonObject returns null when result is absent, Gson then returns null for
                // it, and that null is reported as a ParseError below. A result that is not an
                // object throws and lands in the catch.
                JsonObject objResult = jsonObj.getAsJsonObject("result");
                OrderPayResult obj = new Gson().fromJson(objResult, OrderPayResult.class);
                if (obj == null) {
                    result = Response.error(new ParseError());
                } else {
                    result = Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
                }
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }
}
