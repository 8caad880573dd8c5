/*
 * Polls with a GET that carries only the common parameters and turns the response's result into a
 * NewMessageCount. The body is decoded with the header charset, passed through
 * ApiHelper.trimLeadingBom and read with org.json. A nonzero code from
 * ApiHelper.parseResponseError becomes the error. Otherwise the result value is rendered back to a
 * string and deserialized with Gson.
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

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.quaverex.wxb.config.AppConstants;

public class CheckNewMessageRequest  extends BaseApiRequest<NewMessageCount> {

    private static final String TAG = CheckNewMessageRequest.class.getSimpleName();

    public CheckNewMessageRequest(Context context, Listener<NewMessageCount> listener, ErrorListener errorListener) {
        super(Method.GET, RequestUtils.buildWebUrl("app/userApi/check_new_message"), buildParams(context),
            listener, errorListener);
    }

    private static List<BasicNameValuePair> buildParams(Context context) {
        List<BasicNameValuePair> params = new LinkedList<>();
        RequestUtils.addCommonParams(context, params);
        if(AppConstants.useMockData){
            Log.d(TAG, params.toString());
        }
        return params;
    }

    @Override
    protected Response<NewMessageCount> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if(AppConstants.useMockData){
                Log.d(TAG, jsonString);
            }

            JSONObject jsonObj = new JSONObject(jsonString);

            ErrorInfo error = ApiHelper.parseResponseError(jsonObj);
            // A nonzero code skips deserialization and reaches the error listener as the
            // ErrorInfo.
            if (error.getErrorCode() != 0) {
                return Response.error(error);
            }

            // get throws when result is absent, which ends in a ParseError. A JSON null result
            // renders as "null", which Gson maps to a null count delivered as a success.
            String resultObject = jsonObj.get("result").toString();

            Gson gson = new Gson();
            NewMessageCount result = gson.fromJson(resultObject, NewMessageCount.class);

            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            // Gson syntax errors and any other runtime failure also end here as a ParseError.
            return Response.error(new ParseError(je));
        }
    }
}
