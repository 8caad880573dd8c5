/*
 * Posts a cash amount with a verify code and the device id, plus the common parameters, and
 * returns the CashCodeResult parsed from the response. The body is parsed with Gson's JsonParser
 * and checked through ApiHelper.parseResponseError. For error code 111 only, the response's result
 * text is copied into the ErrorInfo before delivery, so the error listener can read it through
 * getResult. On success, Gson maps result into CashCodeResult.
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

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.DeviceUtils;

/**
 * get_uid_select_open_id_overtime_send_redpack
 */
public class SendRedpackRequest extends BaseApiRequest<CashCodeResult> {

    public SendRedpackRequest(Context context, float cash, String verifyCode,
        Listener<CashCodeResult> listener, ErrorListener errorListener) {
        super(Method.POST,
            RequestUtils.buildWebUrl("app/Wechat_send_redpack_from_app_api/get_uid_select_open_id_overtime_send_redpack"),
            buildParams(context, cash, verifyCode), listener, errorListener);
    }

    private static List<BasicNameValuePair> buildParams(Context context, float cash,
        String verifyCode) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        // 10f is sent as "10.0" and 2.5f as "2.5". Values of 1e7 or more use exponent form, such
        // as "1.0E7".
        params.add(new BasicNameValuePair("cash", String.valueOf(cash)));
        params.add(new BasicNameValuePair("verify_code", verifyCode));
        String deviceId = DeviceUtils.getDeviceId(context);
        params.add(new BasicNameValuePair("device_id", deviceId));
        RequestUtils.addCommonParams(context, params);
        return params;
    }

    @Override
    protected Response<CashCodeResult> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                HttpHeaderParser.parseCharset(response.headers));
            jsonString = ApiHelper.trimLeadingBom(jsonString);
            if (AppConstants.useMockData) {
                Log.d(tag, jsonString);
            }
            JsonParser parser = new JsonParser();
            JsonObject jsonObj = parser.parse(jsonString).getAsJsonObject();

            ErrorInfo error = ApiHelper.parseResponseError(jsonObj);
            if (error.getErrorCode() != 0) {
                if (error.getErrorCode() == 111) {
                    // if return with result
                    JsonElement resultElement = jsonObj.get("result");
                    if (null != resultElement) {
                        // getAsString throws for an object, array or JSON null result, so such a
                        // response ends as a ParseError instead of this ErrorInfo.
                        error.setResult(resultElement.getAsString());
                    }
                }

                return Response.error(error);
            }

            Gson gson = new Gson();
            JsonElement resultJson = jsonObj.get("result");
            // A missing result gives null from Gson, which the listener receives as a null
            // success.
            CashCodeResult errcode = gson.fromJson(resultJson, CashCodeResult.class);

            return Response.success(errcode, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            // Any other runtime failure also becomes a ParseError.
            return Response.error(new ParseError(je));
        }
    }
}
