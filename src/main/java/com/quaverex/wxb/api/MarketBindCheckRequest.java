/*
 * Asks the secure endpoint whether the logged-in user's market uid is bound and yields the reply's
 * result as a BindInfo. The parameters come from the current user held by AccountManager when the
 * request is built, not from the caller. The reply is decoded, stripped of leading BOM and newline
 * characters and checked for errno zero. Gson then maps the result object.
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
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.BindInfo;
import com.quaverex.wxb.config.UserInfo2;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MarketBindCheckRequest extends BaseApiRequest<BindInfo> {

    public MarketBindCheckRequest(Context context, Response.Listener<BindInfo> listener, Response.ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildSecureUrl("register/is_market_uid_binded"), buildParams(context), listener, errorListener);
    }

    /**
     * When no user is logged in, the uid, token and market_uid fields are skipped and only the
     * common parameters are sent. The same uid goes under both uid and market_uid, so uid 1001
     * gives uid=1001 and market_uid=1001.
     */
    private static List<BasicNameValuePair> buildParams(Context context) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        AccountManager accountManager = AccountManager.getInstance();
        UserInfo2 userInfo = accountManager.getUserInfo();
        if (userInfo != null) {
            String uid = String.valueOf(userInfo.getUid());
            params.add(new BasicNameValuePair("uid", uid));
            params.add(new BasicNameValuePair("token", userInfo.getToken()));
            params.add(new BasicNameValuePair("market_uid", uid));
        }
        RequestUtils.addCommonParams(context, params);
        return params;
    }

    @Override
    protected Response<BindInfo> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        Response<BindInfo> ret;
        JsonParser jsonParser = new JsonParser();
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            parsed = ApiHelper.trimLeadingBom(parsed);
            if (AppConstants.useMockData) Log.d(tag, parsed);

            JsonObject jsonResponse = jsonParser.parse(parsed).getAsJsonObject();

            ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonResponse);
            if (errorInfo.getErrorCode() != 0) {
                ret = Response.error(errorInfo);
            } else {
                // getAsJsonObject returns null when result is absent, and Gson maps a null tree to
                // a null BindInfo, which the check below reports as a ParseError. A result that is
                // not an object throws instead and is caught.
                JsonObject data = jsonResponse.getAsJsonObject("result");
                BindInfo info = new Gson().fromJson(data, BindInfo.class);
                if (info == null) {
                    ret = Response.error(new ParseError());
                }
                else {
                    ret = Response.success(info, HttpHeaderParser.parseCacheHeaders(response));
                }
            }
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        } catch (Exception e) {
            ret = Response.error(new ParseError(e));
        }
        return ret;
    }
}
