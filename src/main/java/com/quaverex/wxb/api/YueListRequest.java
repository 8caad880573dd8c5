/*
 * Fetches the yue list, reading the result object of the JSON reply into an ActivityListResponse.
 * buildUrl runs inside the constructor's super call, so it is static and takes the Context as an
 * argument. A nonzero error code is returned as the ErrorInfo; any other failure is logged and
 * returned as a ParseError.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.ActivityListResponse;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Loads one page of the activity list. The parameters are built into the URL, and the session cookie is
 * sent as a cookie.
 */
public class YueListRequest extends BaseApiRequest2<ActivityListResponse> {

    private static final String TAG = YueListRequest.class.getSimpleName();
    /**
     * Assigned only after super returns, since Java does not allow an instance field to be set
     * before the superclass constructor runs.
     */
    private final Context context;

    public YueListRequest(Context context, String pageCount, String city, String pn,
            Response.Listener<ActivityListResponse> listener, Response.ErrorListener errorListener) {
        super(Method.GET, buildUrl(context, pageCount, city, pn), null, listener, errorListener);
        this.context = context;
    }

    private static String buildUrl(Context context, String pageCount, String city, String pn) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        // page_count is left out when pageCount is null or empty. With pageCount "20", city "x"
        // and pn "2", the list starts page_count=20, type=yue, city=x, pn=2, followed by the
        // common parameters.
        if (!TextUtils.isEmpty(pageCount)) {
            params.add(new BasicNameValuePair("page_count", pageCount));
        }
        params.add(new BasicNameValuePair("type", "yue"));
        // city and pn are added whatever their value, including null or empty.
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("pn", pn));
        RequestUtils.addCommonParams(context, params);
        // This log runs on every request, not only when AppConstants.useMockData is set.
        Log.d(TAG, params.toString());
        return RequestUtils.buildWebUrlWithParams("yue/app_get_yue_list", params);
    }
    
    @Override
    public Map<String, String> getHeaders() {
        Log.d(TAG, "getHeaders");
        Map<String, String> headers = new HashMap<String, String>();
        headers.putAll(super.getHeaders());
        // The session cookie goes in as the raw Cookie header and replaces any Cookie set by super.
        headers.put("Cookie", AppConstants.sessionCookie);
        return headers;
    }

    @Override
    protected Response<ActivityListResponse> parseNetworkResponse(NetworkResponse response) {
        Response<ActivityListResponse> result;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            jsonString = ApiHelper.trimLeadingBom(jsonString);
            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }
            JsonObject object = new JsonParser().parse(jsonString).getAsJsonObject();
            ErrorInfo errorInfo = ApiHelper.parseResponseError(object);

            if (errorInfo.getErrorCode() != 0) {
                result = Response.error(errorInfo);
            } else {
                ActivityListResponse activityListResponse = new Gson().fromJson(
                        object.getAsJsonObject("result"), ActivityListResponse.class);
                result = Response.success(activityListResponse, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            // Only this catch logs the exception message before wrapping it in a ParseError; an
            // encoding failure is wrapped without a log.
            Log.e(TAG, "parseNetworkResponse: " + e.getMessage());
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
