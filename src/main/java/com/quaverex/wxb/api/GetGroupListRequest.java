/*
 * Fetches one page of topic groups. The constructor encodes the page number and the common
 * parameters in UTF-8 and passes that string to the base class as its third argument; the endpoint
 * URL itself carries no query. parseNetworkResponse decodes the body and checks the server error
 * code. It then maps the result.list array to an ArrayList of TopicGroup with Gson and reports any
 * failure as an error response.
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
import com.quaverex.wxb.config.TopicGroup;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class GetGroupListRequest extends BaseApiRequest2<ArrayList<TopicGroup>> {

	private static final String TAG = GetGroupListRequest.class.getSimpleName();

	public GetGroupListRequest(Context context, int pageIndex,
			Response.Listener<ArrayList<TopicGroup>> listener, Response.ErrorListener errorListener) {
		// Unlike the group-info request, the encoded parameters go to the base class instead of
		// being appended to the URL. How they are sent is decided by that base class.
		super(Request.Method.GET,
				RequestUtils.buildWebUrl("topic/get_group_list"),
				encodeParams(buildParams(context, pageIndex)), listener,
				errorListener);
	}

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
			int pageIndex) {
		List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
		// The page index travels as "pn". For example, page 2 encodes as pn=2 followed by the
		// common parameters, in the order they were added.
		list.add(new BasicNameValuePair("pn", String.valueOf(pageIndex)));
		RequestUtils.addCommonParams(context, list);
		return list;
	}

	@Override
	protected Response<ArrayList<TopicGroup>> parseNetworkResponse(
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
			// A non-zero server code skips the mapping step and delivers the ErrorInfo as the
			// error.
			if (errorInfo.getErrorCode() != 0) {
				result = Response.error(errorInfo);
			} else {
				Gson gson = new Gson();
				Type type = new GroupListTypeToken(this).getType();
				// If "list" is absent, Gson returns null and this is still reported as a success
				// with a null list. GetMessagesRequest, by contrast, turns that case into a
				// ParseError.
				ArrayList<TopicGroup> groupList = gson.fromJson(root
						.getAsJsonObject("result").getAsJsonArray("list"),
						type);
				result = Response.success(groupList,
						HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			// Runtime failures, for example a root that is not a JSON object or a missing
			// "result", become a ParseError that carries the cause.
			result = Response.error(new ParseError(e));
		}
		return result;
	}
}
