/*
 * Registers a phone account on the secure endpoint and yields the SessionInfo from the reply.
 * buildBody builds a form-encoded POST body from the username and verification code, an optional
 * password and market id, and the common parameters. The reply is parsed with org.json for the
 * errno check. The JSON text of result is then mapped by Gson.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RegisterRequest extends BaseApiRequest2<SessionInfo> {

    private static final String TAG = RegisterRequest.class.getSimpleName();

    public RegisterRequest(Context context, String username, String verifyCode, String password,
                           String marketId, Response.Listener<SessionInfo> listener, Response.ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildSecureUrl("register"),
                buildBody(context, username, verifyCode, password, marketId), listener, errorListener);
    }

    private static String buildBody(Context context, String username, String verifyCode,
                                    String password, String marketId) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("zxtype", "phone"));
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("verify_code", verifyCode));
        // Only null leaves out the password; an empty string is still sent as an empty field.
        // marketId below differs: it is skipped when null or empty.
        if (password != null) {
            params.add(new BasicNameValuePair("password", password));
        }
        if (!TextUtils.isEmpty(marketId)) {
            params.add(new BasicNameValuePair("market_id", marketId));
        }
        RequestUtils.addCommonParams(context, params);
        // Example: username "u", code "1234", a null password and no market id encode as
        // zxtype=phone&username=u&verify_code=1234, followed by the common parameters.
        String body = URLEncodedUtils.format(params, "UTF-8");
        return body;
    }

    @Override
    protected Response<SessionInfo> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        Response<SessionInfo> ret;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            parsed = ApiHelper.trimLeadingBom(parsed);
            if (AppConstants.useMockData) Log.d(TAG, parsed);

            JSONObject jsonResponse = new JSONObject(parsed);

            ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonResponse);
            if (errorInfo.getErrorCode() != 0) {
                ret = Response.error(errorInfo);
            } else {
                // A missing result throws JSONException and is caught as a ParseError. A JSON null
                // result reaches Gson as the text "null" and is delivered as a success with a null
                // SessionInfo.
                String resultString = jsonResponse.get("result").toString();
                SessionInfo sessionInfo = new Gson().fromJson(resultString, SessionInfo.class);
                ret = Response.success(sessionInfo, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        } catch (Exception e) {
            ret = Response.error(new ParseError(e));
        }
        return ret;
    }
}
