/*
 * Issues a GET to the get_index_webview path with a fixed app parameter plus the common
 * parameters, and turns the JSON reply into a LinkInfo. The parameter list is built before the
 * object exists and is handed to the BaseApiRequest constructor. parseNetworkResponse decodes the
 * body with the charset from the response headers, trims it with ApiHelper, checks the error
 * envelope and maps the result object with Gson. Every failure reaches the error listener, either
 * as the ErrorInfo or as a ParseError.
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
import com.quaverex.wxb.config.LinkInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Loads the index webview link, sending the session cookie as the Cookie header.
 */
public class FrontIndexRequest extends BaseApiRequest<LinkInfo> {

    private static final String TAG = FrontIndexRequest.class.getSimpleName();

    private final Context context;

    public FrontIndexRequest(Context context, Listener<LinkInfo> listener, ErrorListener errorListener) {
        super(Method.GET, RequestUtils.buildWebUrl("app/FrontApi/get_index_webview"), buildParams(context), listener,
                errorListener);
        this.context = context;
    }

    /**
     * Static because it is evaluated inside the super(...) call; useMockData only decides whether
     * the list is logged.
     */
    private static List<BasicNameValuePair> buildParams(Context context) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("app", "baobiao"));
        RequestUtils.addCommonParams(context, params);
        if (AppConstants.useMockData) {
            Log.d(TAG, params.toString());
        }
        return params;
    }

    /**
     * The super headers are copied into a new mutable map before the Cookie is added. The Cookie
     * carries the bare session cookie, which is empty right after logout.
     */
    @Override
    public Map<String, String> getHeaders() {
        Log.d(TAG, "getHeaders");
        Map<String, String> headers = new HashMap<String, String>();
        headers.putAll(super.getHeaders());
        // Put after putAll, so this value overrides any Cookie entry that the super headers
        // contain.
        headers.put("Cookie", AppConstants.sessionCookie);
        return headers;
    }


    @Override
    protected Response<LinkInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // The trimmed text is what the parser sees, so only the trimmed form has to be valid
            // JSON.
            jsonString = ApiHelper
                    .trimLeadingBom(jsonString);
            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }
            JsonObject json = new JsonParser().parse(jsonString).getAsJsonObject();
            ErrorInfo error;

            // A nonzero code returns the ErrorInfo itself as the Volley error, which the language
            // allows only because ErrorInfo is a VolleyError.
            error = ApiHelper.parseResponseError(json);

            if (error.getErrorCode() != 0) {
                return Response.error(error);
            }

            Gson gson = new Gson();

            // A missing result key makes getAsJsonObject return null and Gson return null, which
            // the check below rejects; a non-object result throws and is caught as a ParseError.
            LinkInfo p = gson.fromJson(json.getAsJsonObject("result"),
                    LinkInfo.class);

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
