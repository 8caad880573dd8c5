/*
 * Fetches the recommended comments of one topic and turns the JSON reply into an ArrayList of
 * Comment. The constructor builds the parameter list, encodes it and appends it to the
 * topic/get_recommend_cmt path, so the parameters travel only in the query string and super
 * receives null for its parameter list. parseNetworkResponse decodes the body and checks the error
 * code from ApiHelper. Only on code 0 does it read the array at result.list, using
 * RecommendCommentsTypeToken to give Gson the list's element type.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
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

public class GetRecommendCommentsRequest extends BaseApiRequest2<ArrayList<Comment>> {

    private static final String TAG = GetRecommendCommentsRequest.class.getSimpleName();

    public GetRecommendCommentsRequest(Context context, String topicID, Response.Listener<ArrayList<Comment>> listener, Response.ErrorListener errorListener) {
      super(Method.GET, RequestUtils.buildWebUrl("topic/get_recommend_cmt?" + encodeQuery(buildParams(context, topicID))), null, listener, errorListener);
    }

    /**
     * Form-encodes the pairs in list order as name=value joined by &, using UTF-8. For example,
     * topic_id "42" gives a query starting topic_id=42, followed by the common parameters. The
     * query is logged only when AppConstants.useMockData is set.
     */
    private static String encodeQuery(List<BasicNameValuePair> params) {
        String query;
        if (params == null) {
        	query = null;
        } else {
        	query = URLEncodedUtils.format(params, "UTF-8");
	        if (AppConstants.useMockData) {
	            Log.d(TAG, query);
	        }
        }
        return query;
    }
    
    private static List<BasicNameValuePair> buildParams(Context context, String topicID) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("topic_id",topicID));
        RequestUtils.addCommonParams(context,params);
    	return params;
    }

	@Override
	protected Response<ArrayList<Comment>> parseNetworkResponse(NetworkResponse response) {
		Response<ArrayList<Comment>> result;
        try {
            // Decodes with the charset named in the Content-Type header; Volley's HttpHeaderParser
            // falls back to ISO-8859-1 when none is given.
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
                // A missing result or list leads to a NullPointerException, and a result that is
                // not an object leads to a ClassCastException; both land in the generic catch and
                // become a ParseError.
                ArrayList<Comment> info = new Gson().fromJson(object.getAsJsonObject("result").getAsJsonArray("list"), new RecommendCommentsTypeToken(this).getType());
                result = Response.success(info, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
	}
}
