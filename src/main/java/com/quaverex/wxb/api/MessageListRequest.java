/*
 * Loads one page of reply messages with a GET and returns them as a list of AtMeMessage. Paging
 * uses page_count for the page size and pn for the page number, and msg_type is fixed to reply.
 * The body is parsed with Gson's JsonParser. After a zero code from ApiHelper.parseResponseError,
 * the list array inside the result object is mapped through MessageListType, which carries the
 * generic element type that Gson needs.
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.AtMeMessage;

public class MessageListRequest extends BaseApiRequest<ArrayList<AtMeMessage>> {

    private static final String TAG = MessageListRequest.class.getSimpleName();

    public MessageListRequest(Context context, int page, int pageCount, Listener<ArrayList<AtMeMessage>> listener, ErrorListener errorListener) {
        super(Method.GET, RequestUtils.buildWebUrl("app/UserApi/get_messages"), buildParams(context, page, pageCount),
            listener, errorListener);
    }

    private static List<BasicNameValuePair> buildParams(Context context, int page, int pageCount) {
        List<BasicNameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("page_count", String.valueOf(pageCount)));
        // For page 3 with 20 per page, this sends page_count=20, pn=3 and msg_type=reply.
        params.add(new BasicNameValuePair("pn", String.valueOf(page)));
        params.add(new BasicNameValuePair("msg_type", "reply"));
        RequestUtils.addCommonParams(context, params);
        return params;
    }

    @Override
    protected Response<ArrayList<AtMeMessage>> parseNetworkResponse(NetworkResponse response) {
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

            JsonObject resultObject = jsonObj.getAsJsonObject("result");
            // If result is missing, resultObject is null and this call throws, which ends in a
            // ParseError. A missing list yields null here.
            JsonElement dataArray = resultObject.getAsJsonArray("list");

            Gson gson = new Gson();
            // The TypeToken subclass keeps the type argument at runtime, so Gson builds
            // AtMeMessage objects instead of generic maps.
            ArrayList<AtMeMessage> result = gson.fromJson(dataArray, new MessageListType(this).getType());

            // Gson returns null for a null element, so a missing list becomes a ParseError. An
            // empty array gives an empty list and succeeds.
            if (result == null) {
                return Response.error(new ParseError());
            }

            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }
}
