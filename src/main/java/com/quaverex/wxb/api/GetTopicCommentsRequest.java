/*
 * Fetches topic comments, optionally paged by a last-seen time and a page size. The constructor
 * encodes these with the topic id and the common parameters into a UTF-8 query and builds the URL
 * from the path plus that query, with no body. parseNetworkResponse decodes the body and returns
 * the server's ErrorInfo for a non-zero code. Otherwise it maps result.list to an ArrayList of
 * Comment with Gson.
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
import com.quaverex.wxb.config.Comment;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class GetTopicCommentsRequest extends BaseApiRequest2<ArrayList<Comment>> {

	private static final String TAG = GetTopicCommentsRequest.class.getSimpleName();

	public GetTopicCommentsRequest(Context context,
		String topicId, String lastTime, String pageCount,
		Response.Listener<ArrayList<Comment>> listener, Response.ErrorListener errorListener) {
		// Here the path, the "?" and the query all go into buildWebUrl together.
		// GetGroupInfoRequest instead appends the query after buildWebUrl returns.
		super(Method.GET, RequestUtils.buildWebUrl("topic/get_topic_cmt?"
				+ encodeParams(buildParams(context, topicId, lastTime, pageCount))),
				null,
				listener,
				errorListener);
	}

	/**
	 * This returns null only for a null list, which buildParams never produces. The query is
	 * logged only in mock-data mode.
	 */
	private static String encodeParams(List<BasicNameValuePair> list) {
		String result;
		if (list == null) {
			result = null;
		} else {
			result = URLEncodedUtils.format(list, "UTF-8");
			if (AppConstants.useMockData) {
				Log.d(TAG, result);
			}
		}
		return result;
	}

	private static List<BasicNameValuePair> buildParams(Context context, String topicId, String lastTime, String pageCount) {
		List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
		// A null lastTime or pageCount is left out entirely rather than sent as "null". For
		// example, lastTime null, pageCount "20" and topicId "7" encode as
		// page_count=20&topic_id=7 followed by the common parameters.
		if (lastTime != null) {
			list.add(new BasicNameValuePair("last_time", String.valueOf(lastTime)));
		}
		if (pageCount != null) {
			list.add(new BasicNameValuePair("page_count", String.valueOf(pageCount)));
		}
		// topic_id is always added. A null topicId becomes the text "null".
		list.add(new BasicNameValuePair("topic_id", String.valueOf(topicId)));
		RequestUtils.addCommonParams(context, list);
		return list;
	}

	@Override
	protected Response<ArrayList<Comment>> parseNetworkResponse(
			NetworkResponse response) {
		Response result;
		try {
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			json = ApiHelper.trimLeadingBom(json);
			if (AppConstants.useMockData) {
				Log.d(TAG, json);
			}
			JsonParser parser = new JsonParser();
			JsonElement rootElement = parser.parse(json);
			JsonObject root = rootElement.getAsJsonObject();
			ErrorInfo errorInfo = ApiHelper.parseResponseError(root);
			if (errorInfo.getErrorCode() != 0) {
				result = Response.error(errorInfo);
			} else {
				Gson gson = new Gson();
				// The TypeToken carries the generic list type for Gson.
				Type type = new TopicCommentsTypeToken2(this).getType();
				// An absent "list" yields null from Gson, which is still delivered as a success.
				ArrayList<Comment> list = gson.fromJson(root
						.getAsJsonObject("result").getAsJsonArray("list"),
						type);
				result = Response.success(list,
						HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			// Any exception thrown by parsing or mapping becomes a ParseError carrying the cause.
			result = Response.error(new ParseError(e));
		}
		return result;
	}
}
