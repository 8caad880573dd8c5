/*
 * Updates user profile fields by posting to app/UserApi/set_profile, whose URL is built with
 * RequestUtils.buildUrl rather than buildWebUrl. One constructor sends any mix of profile fields.
 * The other sends a phone number plus a verify_code, reusing the full builder with every other
 * field set to its skip value. The response carries no data: error code 0 is a null success and
 * any other code is the server's ErrorInfo.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.quaverex.wxb.config.AppConstants;

// 设置用户信息
public class SetProfileRequest extends BaseApiRequest<Void> {
    private final static String logTag = SetProfileRequest.class
            .getSimpleName();

    /**
     * Pass null or an empty string for a text field, 0 for birthday, or 1 for sex to leave that
     * field out of the request.
     */
    public SetProfileRequest(Context context,
                             String phone,
                             String realName,
                             String nickname,
                             String portraitUrl,
                             String idCard,
                             long birthday,
                             int sex,
                             String addr,
                             final Response.Listener<Void> listener,
                             final Response.ErrorListener errorListener) {
        super(Request.Method.POST, RequestUtils.buildUrl("app/UserApi/set_profile"),
                buildParams(context, phone, realName, nickname, portraitUrl, idCard, birthday, sex, addr), listener, errorListener);
    }

    /**
     * Changes the phone number, with the SMS code sent to the new number as proof that it is the
     * user's.
     */
    public SetProfileRequest(Context context, String phone, String verifyCode,
                             final Response.Listener<Void> listener,
                             final Response.ErrorListener errorListener) {
        super(Request.Method.POST, RequestUtils.buildUrl("app/UserApi/set_profile"),
                buildParams(context, phone, verifyCode), listener, errorListener);
    }

    /**
     * Calls the full builder with null strings, birthday 0 and sex 1, so only phone (when
     * non-empty) and the common parameters are included. verify_code is appended after the common
     * parameters and is added even when it is null or empty.
     */
    private static List<BasicNameValuePair> buildParams(Context context, String phone, String verifyCode) {
        List<BasicNameValuePair> params = buildParams(context, phone, null, null, null, null, 0L, 1, null);
        params.add(new BasicNameValuePair("verify_code", verifyCode));
        return params;
    }

    private static List<BasicNameValuePair> buildParams(final Context context,
                                                        String phone,
                                                        String realName,
                                                        String nickname,
                                                        String portraitUrl,
                                                        String idCard,
                                                        long birthday,
                                                        int sex,
                                                        String addr) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        if (!TextUtils.isEmpty(phone)) {
            params.add(new BasicNameValuePair("phone", phone));
        }

        if (!TextUtils.isEmpty(realName)) {
            params.add(new BasicNameValuePair("realname", realName));
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.add(new BasicNameValuePair("nickname", nickname));
        }
        if (!TextUtils.isEmpty(portraitUrl)) {
            // The key is portrait_URL, with URL in upper case.
            params.add(new BasicNameValuePair("portrait_URL", portraitUrl));
        }
        if (!TextUtils.isEmpty(idCard)) {
            params.add(new BasicNameValuePair("id_card", idCard));
        }
        // Only positive birthdays are sent, so 0 or a negative value leaves the key out.
        if (birthday > 0) {
            params.add(new BasicNameValuePair("birthday", String.valueOf(birthday)));
        }
        // 1 is the value that omits sex: sex 0 sends sex=0 and sex 2 sends sex=2, but sex 1 sends
        // nothing.
        if (sex != 1) {
            params.add(new BasicNameValuePair("sex", String.valueOf(sex)));
        }
        if (!TextUtils.isEmpty(addr)) {
            params.add(new BasicNameValuePair("addr", addr));
        }

        // Append common parameters
        RequestUtils.addCommonParams(context, params);

        return params;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        Response<Void> result;
        try {
            String s = new String(response.data, HttpHeaderParser
                    .parseCharset(response.headers));
            final String jsonStr = ApiHelper.trimLeadingBom(s);

            if (AppConstants.useMockData) {
                Log.d(logTag, jsonStr);
            }

            // Parsed with org.json rather than Gson. A body that is not a JSON object throws
            // JSONException and becomes a ParseError.
            final JSONObject jsonObj = new JSONObject(jsonStr);

            final ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonObj);
            if (errorInfo.getErrorCode() != 0) {
                result = Response.error(errorInfo);
            } else {
                result = Response.success(null, HttpHeaderParser
                        .parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }
}
