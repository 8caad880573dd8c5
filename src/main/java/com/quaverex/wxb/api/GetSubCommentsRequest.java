/*
 * Fetches one page of replies under a comment. buildParams supplies the comment id, the page index
 * and the common parameters as a list that BaseApiRequest sends to the sub-comment endpoint.
 * parseNetworkResponse decodes the body and checks the server's error code. It then maps
 * result.list to an ArrayList of TopicSubComment using a TypeToken, so Gson knows the element
 * type.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.TopicSubComment;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetSubCommentsRequest extends
		BaseApiRequest<ArrayList<TopicSubComment>> {

	private static final String TAG = GetSubCommentsRequest.class
			.getSimpleName();

	public GetSubCommentsRequest(Context context, String cmtId, int pageIndex,
			Response.Listener<ArrayList<TopicSubComment>> listener, Response.ErrorListener errorListener) {
		super(Request.Method.GET,
				RequestUtils.buildWebUrl("topic/get_sub_cmt"),
				buildParams(context, cmtId, pageIndex), listener, errorListener);
	}

	private static List<BasicNameValuePair> buildParams(Context context,
			String cmtId, int pageIndex) {
		List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
		// The comment id goes first and the page index second. For example, cmtId "5" on page 3
		// gives cmt_id=5 then pn=3, ahead of the common parameters. A null id is sent as "null".
		list.add(new BasicNameValuePair("cmt_id", String.valueOf(cmtId)));
		list.add(new BasicNameValuePair("pn", String.valueOf(pageIndex)));
		RequestUtils.addCommonParams(context, list);
		if (AppConstants.useMockData) {
			// Logging the full list happens only in mock-data mode.
			Log.d(TAG, list.toString());
		}
		return list;
	}

	@Override
	protected Response<ArrayList<TopicSubComment>> parseNetworkResponse(
			NetworkResponse response) {
		Response result;
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			json = ApiHelper.trimLeadingBom(json);
			if (AppConstants.useMockData) {
				Log.d(TAG, json);
			}
			JsonParser parser = new JsonParser();
			JsonElement rootElement = parser.parse(json);
			JsonObject root = rootElement.getAsJsonObject();
			ErrorInfo errorInfo = ApiHelper.parseResponseError(root);
			// A non-zero code delivers the ErrorInfo and skips the mapping.
			if (errorInfo.getErrorCode() != 0) {
				result = Response.error(errorInfo);
			} else {
				Gson gson = new Gson();

				// The TypeToken subclass keeps the generic element type that erasure would
				// otherwise drop.
				Type type = new SubCommentsTypeToken(this).getType();
				ArrayList<TopicSubComment> list = gson.fromJson(root
						.getAsJsonObject("result").getAsJsonArray("list"),
						type);
				// A missing "list" gives Gson a null element, so a null list is delivered as a
				// success here.
				result = Response.success(list, HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			// All exceptions in decoding or mapping become a ParseError, so Volley never sees a
			// thrown exception from this method.
			result = Response.error(new ParseError(e));
		}
		return result;
	}
}
