/*
 * GETs zhuanche/index_api with the common parameters in the URL and returns the response's result
 * object as HomeButtons. Like FrontIndexRequest, it copies the base headers into a new map and
 * then sets Cookie from AppConstants.sessionCookie, which AccountManager.logout empties. The reply
 * is decoded with the header charset, trimmed by ApiHelper and checked for an error code. A
 * nonzero code comes back as the ErrorInfo itself; a missing result or any thrown exception
 * becomes a ParseError.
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.HomeButtons;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Loads home buttons for the zhuanche page, scoped by the session cookie sent in the Cookie header.
 */
public class ZhuancheIndexRequest extends BaseApiRequest2<HomeButtons> {
    private static final String TAG = ZhuancheIndexRequest.class.getSimpleName();
    private final Context context;

    public ZhuancheIndexRequest(Context context, Listener<HomeButtons> listener, ErrorListener errorListener) {
        super(Method.GET, buildUrl(context), null, listener, errorListener);
        this.context = context;
    }

    private static String buildUrl(Context context) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        RequestUtils.addCommonParams(context, params);
        // Unlike the other requests, the parameter list is logged on every build, not only when
        // useMockData is set.
        Log.d(TAG, params.toString());
        return RequestUtils.buildWebUrlWithParams("zhuanche/index_api", params);
    }

    @Override
    public Map<String, String> getHeaders() {
        Log.d(TAG, "getHeaders");
        // A new HashMap is writable whatever kind of map the super headers come in.
        Map<String, String> headers = new HashMap<String, String>();
        headers.putAll(super.getHeaders());
        // Written after putAll, so this Cookie replaces any Cookie entry supplied by the super
        // headers.
        headers.put("Cookie", AppConstants.sessionCookie);
        return headers;
    }

    @Override
    protected Response<HomeButtons> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }

            JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
            ErrorInfo error;

            error = ApiHelper.parseResponseError(json);

            if (error.getErrorCode() != 0) {
                return Response.error(error);
            }

            Gson gson = new Gson();
            // A missing result gives null here, and the check below turns that into a ParseError.
            HomeButtons p = gson.fromJson(json.getAsJsonObject("result"),
                    HomeButtons.class);

            if (p == null) {
                return Response.error(new ParseError());
            }
            return Response.success(p, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
