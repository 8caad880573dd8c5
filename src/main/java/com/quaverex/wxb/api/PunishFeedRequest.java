/*
 * Requests a page of the get_punish_feed list for a city with a GET and parses the "result" object
 * into a NearbyResponse. All parameters are built into the URL through buildWebUrlWithParams, so
 * no separate parameters go to the base class. Each request sends the session cookie captured by
 * GvCodeRequest in its Cookie header. Replies use the shared error-code check, and parse failures
 * become a ParseError.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.text.TextUtils;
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
import com.quaverex.wxb.config.NearbyResponse;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class PunishFeedRequest extends BaseApiRequest2<NearbyResponse> {
    private static final String TAG = PunishFeedRequest.class.getSimpleName();
    private final Context context;

    public PunishFeedRequest(Context context, String pageCount, String city, String pn,
                             Listener<NearbyResponse> listener, ErrorListener errorListener) {
        // buildQuery is static and runs inside the super call, before the instance exists, so the
        // context is stored only afterwards.
        super(Method.GET, buildQuery(context, pageCount, city, pn), null, listener, errorListener);
        this.context = context;
    }

    private static String buildQuery(Context context, String pageCount, String city, String pn) {
        List<BasicNameValuePair> result = new LinkedList<>();
        // page_count is left out entirely when it is null or empty, while city and pn are always
        // added, even when null.
        if (!TextUtils.isEmpty(pageCount)) {
            result.add(new BasicNameValuePair("page_count", pageCount));
        }
        result.add(new BasicNameValuePair("city", city));
        result.add(new BasicNameValuePair("pn", pn));
        RequestUtils.addCommonParams(context, result);
        // Logs the parameter list on every call, not only in mock-data mode.
        Log.d(TAG, result.toString());
        return RequestUtils.buildWebUrlWithParams("zhuanche/get_punish_feed", result);
    }

    @Override
    public Map<String, String> getHeaders() {
        // putAll runs before put, so this Cookie replaces any Cookie header the base class
        // supplies.
        Map<String, String> map = new HashMap<>();
        map.putAll(super.getHeaders());
        // The static cookie is read when Volley asks for headers, so a cookie captured after
        // construction is still sent.
        map.put("Cookie", AppConstants.sessionCookie);
        return map;
    }

    @Override
    protected Response<NearbyResponse> parseNetworkResponse(NetworkResponse response) {
        Response<NearbyResponse> result;

        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if (AppConstants.useMockData)
                Log.d(TAG, jsonString);

            JsonElement jsonElement = new JsonParser().parse(jsonString);

            JsonObject obj = jsonElement.getAsJsonObject();
            ErrorInfo err = ApiHelper.parseResponseError(obj);

            if (err.getErrorCode() != 0)
                result = Response.error(err);
            else {
                JsonObject dataObj = obj.getAsJsonObject("result");
                Gson gson = new Gson();
                NearbyResponse resp = gson.fromJson(dataObj, NearbyResponse.class);
                // A missing "result" is not checked here: Gson returns null and the listener gets
                // a successful null.
                result = Response.success(resp, HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }
}
