/*
 * Fetches one page of comments for a group with a GET, as an ArrayList of Comment. The parameters
 * are encoded and appended after "topic/get_my_cmt?" before the URL is built, so the base class
 * gets null parameters. The reply uses the shared error-code check. The "result.list" array is
 * then mapped through TopicCommentsTypeToken, so Gson yields typed Comment elements.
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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Comment;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 话题评论列表
 */
public class TopicCommentsRequest extends BaseApiRequest2<ArrayList<Comment>> {

    private static final String TAG = TopicCommentsRequest.class.getSimpleName();

    public TopicCommentsRequest(Context context, String groupId, int pn, int pageCount, Listener<ArrayList<Comment>> listener, ErrorListener errorListener) {
        // Example: groupId "7", pn 1 and pageCount 20 give
        // "topic/get_my_cmt?group_id=7&pn=1&page_count=20", followed by "&" and the common
        // parameters.
        super(Method.GET, RequestUtils.buildWebUrl("topic/get_my_cmt?" + toQueryString(buildParams(context, groupId, pn, pageCount))), null, listener, errorListener);
    }

    /**
     * Returns null only for a null list; buildParams always returns a list, so the constructor
     * always gets encoded text.
     */
    private static String toQueryString(List<BasicNameValuePair> params) {
        String queryStr = null;
        if (params != null) {
            queryStr = URLEncodedUtils.format(params, "UTF-8");
            if (AppConstants.useMockData) {
                Log.d(TAG, queryStr);
            }
        }
        return queryStr;
    }

    private static List<BasicNameValuePair> buildParams(Context context, String groupId, int pn, int pageCount) {
        List<BasicNameValuePair> params = new LinkedList<>();

        // String.valueOf on a null groupId yields the text "null", which is then sent as the
        // group_id value.
        params.add(new BasicNameValuePair("group_id", String.valueOf(groupId)));
        params.add(new BasicNameValuePair("pn", String.valueOf(pn)));
        params.add(new BasicNameValuePair("page_count", String.valueOf(pageCount)));

        RequestUtils.addCommonParams(context, params);

        return params;
    }

    @Override
    protected Response<ArrayList<Comment>> parseNetworkResponse(NetworkResponse response) {
        Response<ArrayList<Comment>> result;

        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }

            JsonElement jsonElement = new JsonParser().parse(jsonString);

            JsonObject obj = jsonElement.getAsJsonObject();
            ErrorInfo err = ApiHelper.parseResponseError(obj);

            if (err.getErrorCode() != 0) {
                result = Response.error(err);
            } else {
                JsonObject dataObj = obj.getAsJsonObject("result");

                // A missing "result" makes dataObj null, so this call throws and the error is
                // reported as a ParseError; a missing "list" leaves list null instead.
                JsonArray list = dataObj.getAsJsonArray("list");

                Gson gson = new Gson();
                ArrayList<Comment> commentList = gson.fromJson(list, new TopicCommentsTypeToken(this).getType());

                // A null list from Gson is delivered as a successful null result, while an empty
                // array gives an empty list.
                result = Response.success(commentList, HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }

}
