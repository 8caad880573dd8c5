/*
 * Builds the full URL once, in buildCloseNotifyUrl, before the BaseApiRequest2 constructor runs,
 * so the request carries a null body. The reply goes through the same decode, BOM-strip and errno
 * check as the other request classes. Zero means success with a null Void result.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Closes a notification through a GET request whose params go in the URL. The Cookie header is the
 * session cookie.
 */
public class CloseNotifyRequest extends BaseApiRequest2<Void> {

    private static final String TAG = CloseNotifyRequest.class.getSimpleName();

    /**
     * notifyId is turned into a decimal string, so 42 is sent as the value "42".
     */
    public CloseNotifyRequest(Context context, int notifyId, Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        super(Method.GET, buildCloseNotifyUrl(context, notifyId), null, listener, errorListener);
    }

    private static String buildCloseNotifyUrl(Context context, int notifyId) {
        // notify_id goes first and the common parameters follow. The list is logged at debug level
        // before RequestUtils turns it into the URL.
        List params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("notify_id", String.valueOf(notifyId)));
        RequestUtils.addCommonParams(context, params);
        Log.d(TAG, "params:" + params.toString());
        return RequestUtils.buildWebUrlWithParams("zhuanche/close_notify", params);
    }

    @Override
    public Map<String, String> getHeaders(){
        // The parent's headers are copied, then the Cookie header is replaced with the session cookie.
        Map<String, String> headers = new HashMap<String, String>();
        // Copying into a new map leaves the map returned by the parent unmodified.
        headers.putAll(super.getHeaders());
        headers.put("Cookie", AppConstants.sessionCookie);
        return headers;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        Response<Void> ret;
        JsonParser jsonParser = new JsonParser();
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            parsed = ApiHelper.trimLeadingBom(parsed);
            if (AppConstants.useMockData) Log.d(TAG, parsed);

            JsonObject jsonResponse = jsonParser.parse(parsed).getAsJsonObject();

            ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonResponse);
            // Only errno zero counts as success; other codes reach the error listener as the
            // parsed ErrorInfo.
            if (errorInfo.getErrorCode() != 0) {
                ret = Response.error(errorInfo);
            } else {
                ret = Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        } catch (Exception e) {
            // Any parsing failure, including a missing errno or a body that is not a JSON object,
            // becomes a ParseError.
            ret = Response.error(new ParseError(e));
        }
        return ret;
    }
}
