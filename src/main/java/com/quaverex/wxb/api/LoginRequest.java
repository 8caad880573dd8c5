/*
 * Submits a login to the secure endpoint and yields the SessionInfo from the reply's result
 * object. buildLoginBody picks the phone or Weixin field set from loginType, appends the common
 * parameters and form-encodes everything as the POST body for BaseApiRequest2. Headers carry the
 * shared session cookie. parseNetworkResponse uses org.json to check errno, then hands the JSON
 * text of result to Gson.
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoginRequest extends BaseApiRequest2<SessionInfo> {

    private static final String TAG = LoginRequest.class.getSimpleName();

    public LoginRequest(Context context, int loginType, String username, String password, String captcha,
                        Response.Listener<SessionInfo> listener, Response.ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildSecureUrl("login/login_submit"), buildLoginBody(context, loginType, username, password, captcha), listener, errorListener);
    }

    /**
     * Example: loginType 1 with username "u", password "p" and an empty captcha gives
     * zxtype=phone&username=u&password=p followed by the common parameters. Any loginType other
     * than 1 takes the second branch, where username is sent under the uid key.
     */
    private static String buildLoginBody(Context context, int loginType, String username, String password, String captcha) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        if (loginType == 1) {
            // 用户名密码登录
            params.add(new BasicNameValuePair("zxtype", "phone"));
            params.add(new BasicNameValuePair("username", username));
            params.add(new BasicNameValuePair("password", password));
            // A null or empty captcha is left out of the body entirely rather than sent blank.
            if (!TextUtils.isEmpty(captcha)) {
                params.add(new BasicNameValuePair("captcha", captcha));
            }
        } else {
            // 微信登录
            params.add(new BasicNameValuePair("zxtype", "weixin"));
            params.add(new BasicNameValuePair("uid", username));
            params.add(new BasicNameValuePair("password", password));
        }
        RequestUtils.addCommonParams(context, params);
        // Pairs are joined as key=value with & and percent-encoded in UTF-8, in list order.
        String body = URLEncodedUtils.format(params, "UTF-8");
        return body;
    }

    @Override
    public Map<String, String> getHeaders(){
        Map<String, String> headers = new HashMap<String, String>();
        headers.putAll(super.getHeaders());
        // Any Cookie header from the parent is replaced with the session cookie.
        headers.put("Cookie", AppConstants.sessionCookie);
        return headers;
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
                // get throws JSONException if result is absent, which becomes a ParseError. A JSON
                // null result turns into the text "null", which Gson maps to a null SessionInfo
                // delivered as success.
                String resultString = jsonResponse.get("result").toString();
                SessionInfo info = new Gson().fromJson(resultString, SessionInfo.class);
                ret = Response.success(info, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        } catch (Exception e) {
            ret = Response.error(new ParseError(e));
        }
        return ret;
    }
}
