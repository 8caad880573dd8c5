/*
 * Requests one page of system messages. buildParams fixes the message type to "sys" and adds the
 * page size, the page index and the common parameters. That list goes unencoded to BaseApiRequest
 * together with the endpoint URL. parseNetworkResponse decodes the body and returns the server's
 * ErrorInfo for a non-zero code. Otherwise it maps result.list to an ArrayList of SystemMessage,
 * and it refuses a null list.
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
import com.quaverex.wxb.config.SystemMessage;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetMessagesRequest extends BaseApiRequest<ArrayList<SystemMessage>> {

	private static final String TAG = GetMessagesRequest.class.getSimpleName();

	public GetMessagesRequest(Context context, int pageIndex, int count,
			Response.Listener<ArrayList<SystemMessage>> listener,
			Response.ErrorListener errorListener) {
		super(Request.Method.GET, RequestUtils.buildWebUrl(
				"app/UserApi/get_messages"),
				buildParams(context, pageIndex, count), listener, errorListener);
	}

	private static List<BasicNameValuePair> buildParams(Context context,
			int pageIndex, int count) {
		List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
		// The list holds the pairs in insertion order. For example, page 1 with 20 per page gives
		// page_count=20, pn=1, msg_type=sys, then the common parameters.
		list.add(new BasicNameValuePair("page_count", String.valueOf(count)));
		list.add(new BasicNameValuePair("pn", String.valueOf(pageIndex)));
		list.add(new BasicNameValuePair("msg_type", "sys"));
		RequestUtils.addCommonParams(context, list);
		return list;
	}

	@Override
	protected Response<ArrayList<SystemMessage>> parseNetworkResponse(NetworkResponse response) {
		Response result;
		try {
			// The charset named in the response headers decides how the raw bytes become text.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			json = ApiHelper.trimLeadingBom(json);
			if (AppConstants.useMockData) {
				Log.d(TAG, json);
			}
			JsonParser parser = new JsonParser();
			JsonElement rootElement = parser.parse(json);
			JsonObject root = rootElement.getAsJsonObject();
			ErrorInfo errorInfo = ApiHelper.parseResponseError(root);
			// A non-zero code means the payload is never read; the ErrorInfo is delivered as the
			// error.
			if (errorInfo.getErrorCode() != 0) {
				result = Response.error(errorInfo);
			} else {
				Gson gson = new Gson();
				Type type = new MessagesTypeToken(this).getType();
				ArrayList<SystemMessage> list = gson.fromJson(root
						.getAsJsonObject("result").getAsJsonArray("list"), type);
				// Gson returns null when "list" is absent. That case is reported as a ParseError
				// with no cause, not as a successful null.
				if (list == null) {
					result = Response.error(new ParseError());
				} else {
					result = Response.success(list, HttpHeaderParser.parseCacheHeaders(response));
				}
			}
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			// Every other failure, such as malformed JSON or a missing "result" object, becomes a
			// ParseError wrapping the cause.
			result = Response.error(new ParseError(e));
		}
		return result;
	}
}
