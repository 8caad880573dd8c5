/*
 * Checks whether a recharge has been paid by posting its recharge_id, then maps the reply's result
 * to a PaymentResult. Both constructors build the same URL and parameters. getHeaders adds the
 * shared session cookie to each request. parseNetworkResponse applies the errno check before Gson
 * fills the result.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class PaymentPollingRequest extends BaseApiRequest<PaymentResult> {

    @Override
    public Map<String, String> getHeaders(){
        // The copy into a fresh map leaves the map returned by the parent untouched.
        Map<String, String> headers = new HashMap<>();
        headers.putAll(super.getHeaders());
        // Any Cookie header from the parent is replaced with the session cookie.
        headers.put("Cookie", AppConstants.sessionCookie);
        return headers;
    }

    public PaymentPollingRequest(Context context, String  rechargeId,
                                 Response.Listener<PaymentResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildWebUrl("recharge/app_polling_pay_succ"),
                buildParams(context, rechargeId), listener, errorListener);
    }

    // type 参数未使用，请求与上一个构造函数相同
    public PaymentPollingRequest(Context context, int type, String  rechargeId,
                                 Response.Listener<PaymentResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildWebUrl("recharge/app_polling_pay_succ"),
                buildParams(context, rechargeId), listener, errorListener);
    }

    /**
     * recharge_id goes first, then the common parameters; a null rechargeId goes into the pair as
     * is.
     */
    private static List<BasicNameValuePair> buildParams(Context context, String rechargeId) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("recharge_id", rechargeId));
        RequestUtils.addCommonParams(context, params);
        return params;
    }

    @Override
    protected Response<PaymentResult> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        Response<PaymentResult> ret;
        JsonParser jsonParser = new JsonParser();
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            parsed = ApiHelper.trimLeadingBom(parsed);
            if (AppConstants.useMockData) Log.d(tag, parsed);

            JsonObject jsonResponse = jsonParser.parse(parsed).getAsJsonObject();

            ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonResponse);
            // Any non-zero errno is reported with the server's own code and message.
            if (errorInfo.getErrorCode() != 0) {
                ret = Response.error(errorInfo);
            } else {
                // A missing result gives null here, Gson returns null for a null tree, and the
                // check below turns that into a ParseError. A result that is not an object throws
                // instead and is caught as one.
                JsonObject data = jsonResponse.getAsJsonObject("result");
                // Fields absent from result keep Java defaults, so a reply without pay_success
                // yields isPaySuccess() false.
                PaymentResult result = new Gson().fromJson(data, PaymentResult.class);
                if (result == null) {
                    ret = Response.error(new ParseError());
                }
                else {
                    ret = Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                }
            }
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        } catch (Exception e) {
            // All other failures, such as malformed JSON, become a ParseError.
            ret = Response.error(new ParseError(e));
        }
        return ret;
    }
}
