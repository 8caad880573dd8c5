/*
 * Posts a token body to the secure register endpoint and returns the account details the server
 * sends back. It extends BaseApiRequest2 and takes both of its listeners from the
 * WeixinLoginHelper it is given. It parses with org.json and then hands the text of the result
 * member to Gson to build a RegisterResult.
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

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

import com.quaverex.wxb.config.AppConstants;

class RegisterRequest2 extends BaseApiRequest2<RegisterResult> {
    /**
     * This is an instance field, so the tag is the simple name of the runtime class; it is used
     * only for the mock-data debug log.
     */
    private final String logTag = getClass().getSimpleName();

    /**
     * The body is built by WeixinLoginHelper.buildTokenBody and posted, as RegisterRequest does.
     */
    public RegisterRequest2(WeixinLoginHelper wlh, Context context,
                            String token) {
        // 最后一个参数为errorListener
        super(Request.Method.POST, RequestUtils.buildSecureUrl("register"),
                WeixinLoginHelper.buildTokenBody(context, token) , wlh.listener, wlh.errorListener);
    }

    @Override
    protected Response<RegisterResult> parseNetworkResponse(NetworkResponse response) {
        Response<RegisterResult> result;
        try {
            String s = new String(response.data, HttpHeaderParser
                    .parseCharset(response.headers));
            s = ApiHelper.trimLeadingBom(s);
            if (AppConstants.useMockData) {
                Log.d(logTag, s);
            }

            JSONObject jsonObj = new JSONObject(s);
            ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonObj);
            if (errorInfo.getErrorCode() != 0) {
                result = Response.error(errorInfo);
            } else {
                // jsonObj.get throws when result is absent, which ends in a ParseError. Otherwise
                // its JSON text is read again by Gson, and a JSON null result gives a null
                // RegisterResult.
                s = jsonObj.get("result").toString();
                result = Response.success(new Gson().fromJson(s, RegisterResult.class),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }
}
