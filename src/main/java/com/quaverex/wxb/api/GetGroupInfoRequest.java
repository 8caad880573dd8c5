/*
 * Builds and decodes a GET request that fetches one topic group by id. The constructor turns the
 * id and the shared common parameters into a UTF-8 query string and appends it to the endpoint
 * URL, so the request passes null in place of a body. When Volley hands back the response,
 * parseNetworkResponse decodes the bytes and checks the server's error code. It then maps
 * result.group_info to a TopicGroup through Gson, and any failure becomes an error response.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.TopicGroup;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class GetGroupInfoRequest extends
		BaseApiRequest2<TopicGroup> {

	private static final String TAG = GetGroupInfoRequest.class
			.getSimpleName();

	public GetGroupInfoRequest(Context context, String groupId,
			Response.Listener<TopicGroup> listener, Response.ErrorListener errorListener) {
		// The endpoint string already ends in "?", so the encoded query is appended directly. For
		// example, id "12" gives ...get_group_info?group_id=12&... followed by the common
		// parameters in list order.
		super(
				com.android.volley.Request.Method.GET,
				RequestUtils.buildWebUrl("topic/get_group_info?")
						+ encodeParams(buildParams(context, groupId)),
				null, listener,
				errorListener);
	}

	/**
	 * The helpers are static because they run inside the super(...) arguments, before the instance
	 * exists. This one returns null only for a null list, and buildParams never returns one.
	 */
	private static String encodeParams(List<BasicNameValuePair> list) {
		String result;
		if (list == null) {
			result = null;
		} else {
			result = URLEncodedUtils.format(list, "UTF-8");
			if (AppConstants.useMockData) {
				Log.d("GetTopicListTask", result);
			}
		}
		return result;
	}

	private static List<BasicNameValuePair> buildParams(Context context,
			String groupId) {
		List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
		// String.valueOf on a null groupId yields the text "null", which is then sent as the id.
		list.add(new BasicNameValuePair("group_id", String.valueOf(groupId)));
		RequestUtils.addCommonParams(context, list);
		return list;
	}

	@Override
	protected Response<TopicGroup> parseNetworkResponse(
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
			// A non-zero code delivers the ErrorInfo itself as the error and skips the payload
			// entirely.
			if (errorInfo.getErrorCode() != 0) {
				result = Response.error(errorInfo);
			} else {
				Gson gson = new Gson();
				Type type = new GroupInfoTypeToken(this).getType();
				// A missing "result" object makes the chained call throw, and the catch below
				// turns that into a ParseError. A missing "group_info" makes Gson return null,
				// which is delivered as a successful null group.
				TopicGroup group = gson.fromJson(root
						.getAsJsonObject("result").getAsJsonObject("group_info"),
						type);
				result = Response.success(group, HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			// Both catch clauses wrap the cause in a ParseError, so no parsing failure escapes
			// this method.
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}
}
