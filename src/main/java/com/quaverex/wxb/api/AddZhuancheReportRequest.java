/*
 * Sends a POST that reports an item by id and tag, together with the common parameters and the
 * session cookie. On success the listener gets null, because nothing from the response is
 * delivered. The body is decoded with the header charset and passed through
 * ApiHelper.trimLeadingBom before org.json parses it. ApiHelper.parseResponseError then decides
 * failure by a nonzero code. The parameters and the raw response are logged only while
 * AppConstants.useMockData is set.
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

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.quaverex.wxb.config.AppConstants;

public class AddZhuancheReportRequest extends BaseApiRequest<Void> {

    private static final String TAG = AddZhuancheReportRequest.class.getSimpleName();
    private final Context context;

    public AddZhuancheReportRequest(Context context, String id, String reportTag, Listener<Void> listener, ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildWebUrl("zhuanche/add_zhuanche_user_report_info"), buildParams(context, id, reportTag),
            listener, errorListener);
        this.context = context;
    }

    /**
     * Adds the session cookie as the Cookie header on top of the base headers.
     */
    @Override
    public Map<String, String> getHeaders() {
        // Logs on every call, and Volley calls this whenever it builds the HTTP request.
        Log.d(TAG, "getHeaders");
        Map<String, String> map = new HashMap<String, String>();
        map.putAll(super.getHeaders());
        // Replaces any Cookie from the base headers with the raw session cookie value.
        map.put("Cookie", AppConstants.sessionCookie);
        return map;
    }

    private static List<BasicNameValuePair> buildParams(Context context, String id, String reportTag) {
        List<BasicNameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("report_id", id));
        // String.valueOf turns a null reportTag into the text "null" instead of leaving the value
        // null.
        params.add(new BasicNameValuePair("report_tag", String.valueOf(reportTag)));
        RequestUtils.addCommonParams(context, params);
        if(AppConstants.useMockData){
            Log.d(TAG, params.toString());
        }
        return params;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if(AppConstants.useMockData){
                Log.d(TAG, jsonString);
            }

            JSONObject jsonObj = new JSONObject(jsonString);

            ErrorInfo error = ApiHelper.parseResponseError(jsonObj);
            // Any nonzero code goes to the error listener as the ErrorInfo itself, so callers can
            // read its code and message.
            if (error.getErrorCode() != 0) {
                return Response.error(error);
            }


            // org.json's get throws when the result key is absent, so such a response ends in a
            // ParseError even with a zero code.
            String resultObject = jsonObj.get("result").toString();

            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }
}
