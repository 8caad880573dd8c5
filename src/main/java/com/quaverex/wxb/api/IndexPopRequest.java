/*
 * Fetches a LinkItem from the get_index_pop endpoint with a GET and sends the session cookie in
 * the headers. Its only own parameter is app=baobiao, followed by the common parameters. The body
 * is decoded with the header charset, passed through ApiHelper.trimLeadingBom and parsed with
 * Gson's JsonParser. A nonzero code from ApiHelper.parseResponseError is delivered as the error.
 * Otherwise Gson maps the result object into the LinkItem.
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

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.LinkItem;

public class IndexPopRequest extends BaseApiRequest<LinkItem> {

    private static final String TAG = IndexPopRequest.class.getSimpleName();
    private final Context context;

    public IndexPopRequest(Context context, String userInfo, Listener<LinkItem> listener, ErrorListener errorListener) {
        super(Method.GET, RequestUtils.buildWebUrl("app/FrontApi/get_index_pop"), buildParams(context, userInfo),
            listener, errorListener);
        this.context = context;
    }

    private static List<BasicNameValuePair> buildParams(Context context, String userInfo) {
        List<BasicNameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("app", "baobiao"));
        RequestUtils.addCommonParams(context, params);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Log.d(TAG, "getHeaders");
        // Building a new map leaves the map returned by super.getHeaders untouched.
        Map<String, String> map = new HashMap<String, String>();
        map.putAll(super.getHeaders());
        // Replaces any Cookie from the base headers with the raw session cookie value.
        map.put("Cookie", AppConstants.sessionCookie);
        return map;
    }

    @Override
    protected Response<LinkItem> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                HttpHeaderParser.parseCharset(response.headers));
            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if(AppConstants.useMockData){
                Log.d(TAG, jsonString);
            }

            JsonParser parser = new JsonParser();
            JsonObject jsonObj = parser.parse(jsonString).getAsJsonObject();

            ErrorInfo error = ApiHelper.parseResponseError(jsonObj);
            if (error.getErrorCode() != 0) {
                return Response.error(error);
            }

            // This returns null for a missing result. It throws ClassCastException for a result
            // that is not an object, such as JSON null, and that ends in the catch.
            JsonObject resultObject = jsonObj.getAsJsonObject("result");

            Gson gson = new Gson();
            LinkItem result = gson.fromJson(resultObject, LinkItem.class);
            // Gson returns null for a null element, so a missing result is reported as a
            // ParseError instead of a null success.
            if (result == null) {
                return Response.error(new ParseError());
            }

            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            // Any other runtime failure, such as a top level that is not an object, becomes a
            // ParseError.
            return Response.error(new ParseError(je));
        }
    }
}
