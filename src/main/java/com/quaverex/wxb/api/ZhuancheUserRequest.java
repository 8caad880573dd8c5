/*
 * Fetches zhuanche/app_user with no parameters and no Context, sends the session cookie as the
 * Cookie header, and turns the reply into a UserInfoEvent. It parses with org.json's JSONObject
 * and passes that object to ApiHelper.parseResponseError. On code 0, Gson reads the result value
 * from its text form. A nonzero code is returned as the ErrorInfo, and every failure to decode or
 * parse becomes a ParseError.
 */
package com.quaverex.wxb.api;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.UserInfoEvent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZhuancheUserRequest extends BaseApiRequest2<UserInfoEvent> {

    private static final String TAG = ZhuancheUserRequest.class.getSimpleName();

    public ZhuancheUserRequest(Response.Listener<UserInfoEvent> listener, Response.ErrorListener errorListener) {
        super(Method.GET,
                RequestUtils.buildWebUrl("zhuanche/app_user"), null, listener, errorListener);
    }

    /**
     * Adds the session cookie as the raw Cookie header. A new map is used so the map returned by super
     * is never changed.
     */
    @Override
    public Map<String, String> getHeaders() {
        Log.d(TAG, "getHeaders");
        Map<String, String> headers = new HashMap<String, String>();
        headers.putAll(super.getHeaders());
        headers.put("Cookie", AppConstants.sessionCookie);
        return headers;
    }

    @Override
    protected Response<UserInfoEvent> parseNetworkResponse(NetworkResponse response) {
        Response<UserInfoEvent> result;
        try {
            // The body is always decoded as UTF-8, ignoring any charset in the headers.
            String jsonString = new String(response.data, "UTF-8");
            jsonString = ApiHelper.trimLeadingBom(jsonString);
            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }
            // JSONObject throws a JSONException for text that is not a JSON object, and the
            // generic catch turns it into a ParseError.
            JSONObject object = new JSONObject(jsonString);
            ErrorInfo errorInfo = ApiHelper.parseResponseError(object);
            if (errorInfo.getErrorCode() != 0) {
                result = Response.error(errorInfo);
            } else {
                // get throws a JSONException when result is missing, which gives a ParseError. A
                // JSON null there prints as null, so Gson returns null and the success carries a
                // null event.
                UserInfoEvent userInfoEvent = new Gson().fromJson(object.get("result").toString(),
                        UserInfoEvent.class);
                result = Response.success(userInfoEvent, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
