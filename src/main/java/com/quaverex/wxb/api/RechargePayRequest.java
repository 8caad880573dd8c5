/*
 * Submits payment for a recharge and returns a RechargePayResult holding the submission flag and
 * the prepay id. buildParams fixes the form fields at construction, and getHeaders sets the cookie
 * each time headers are read. parseNetworkResponse deserialises the result member only after the
 * error code reads 0.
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.payment.WeChatPay;

// 确认支付
public class RechargePayRequest extends BaseApiRequest<RechargePayResult> {

    public RechargePayRequest(Context context, String sOrderID, int nPayMode,
                              int nNeedPay, final Response.Listener<RechargePayResult> listener,
                              final Response.ErrorListener errorListener) {
        super(Request.Method.POST, RequestUtils.buildWebUrl("recharge/app_pay"), buildParams(context,
                sOrderID, nPayMode, nNeedPay), listener, errorListener);

    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.putAll(super.getHeaders());
        // As with place reports, the Cookie header is replaced by the session cookie alone.
        headers.put("Cookie", AppConstants.sessionCookie);

        return headers;
    }

    /**
     * The id goes out under recharge_id rather than order_id. WeChatPay.MODE_DIRECT adds pay_type
     * alipay and WeChatPay.MODE_CALLBACK adds wechatpay. Any other mode adds no pay_type.
     */
    private static List<BasicNameValuePair> buildParams(
            Context context, String sOrderID, int nPayMode, int nNeedPay) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("recharge_id", sOrderID));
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
    protected Response<RechargePayResult> parseNetworkResponse(NetworkResponse response) {
        Response<RechargePayResult> result;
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
                // A missing result member makes Gson return null. That null is reported as a
                // ParseError with no cause instead of as a success.
                JsonObject objResult = jsonObj.getAsJsonObject("result");
                RechargePayResult obj = new Gson().fromJson(objResult, RechargePayResult.class);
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
