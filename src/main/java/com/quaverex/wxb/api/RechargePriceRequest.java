/*
 * Asks the server for the price of a recharge plan with a POST and parses the "result" object into
 * a RechargePrice. The request body holds recharge_id, an optional pay_type chosen from a
 * WeChatPay mode constant, and the common parameters. The Cookie header carries the session cookie
 * captured by GvCodeRequest. Server error codes come back as ErrorInfo, while a missing result or
 * an unreadable body becomes a ParseError.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.payment.WeChatPay;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class RechargePriceRequest extends BaseApiRequest<RechargePrice> {
    @Override
    public Map<String, String> getHeaders() {
        // The Cookie entry is put after the base headers, so it replaces any Cookie the base class
        // set.
        Map<String, String> map = new HashMap<>();
        map.putAll(super.getHeaders());
        // A null sessionCookie puts a null value into the header map.
        map.put("Cookie", AppConstants.sessionCookie);
        return map;
    }

    public RechargePriceRequest(Context context, String id, int pay_type, Listener<RechargePrice> success_listener, ErrorListener error_listener) {
        super(Method.POST,
                RequestUtils.buildWebUrl("recharge/ask_price"),
                buildParams(context, id, pay_type),
                success_listener, error_listener);
    }

    private static List<BasicNameValuePair> buildParams(Context context, String id, int pay_type) {
        List<BasicNameValuePair> params = new LinkedList<>();

        params.add(new BasicNameValuePair("recharge_id", id));

        // Only the two WeChatPay mode constants add a pay_type field; any other value sends the
        // request without one. Example: MODE_CALLBACK gives recharge_id=id and pay_type=wechatpay,
        // then the common parameters.
        if (pay_type == WeChatPay.MODE_DIRECT)
            params.add(new BasicNameValuePair("pay_type", "alipay"));
        else if (pay_type == WeChatPay.MODE_CALLBACK)
            params.add(new BasicNameValuePair("pay_type", "wechatpay"));

        RequestUtils.addCommonParams(context, params);

        return params;
    }

    @Override
    protected Response<RechargePrice> parseNetworkResponse(NetworkResponse response) {
        Response<RechargePrice> result;

        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if (AppConstants.useMockData)
                Log.d(tag, jsonString);

            JsonElement jsonElement = new JsonParser().parse(jsonString);

            JsonObject obj = jsonElement.getAsJsonObject();
            ErrorInfo err = ApiHelper.parseResponseError(obj);

            // A non-zero code from parseResponseError skips the mapping and goes to the error
            // listener.
            if (err.getErrorCode() != 0)
                result = Response.error(err);
            else {
                JsonObject dataObj = obj.getAsJsonObject("result");

                Gson gson = new Gson();
                RechargePrice price = gson.fromJson(dataObj, RechargePrice.class);

                // A body without "result" leaves dataObj null and Gson returns null, so the caller
                // gets a ParseError instead of a null price.
                if (price == null)
                    result = Response.error(new ParseError());
                else
                    result = Response.success(price, HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error((new ParseError(e)));
        }

        return result;
    }
}
