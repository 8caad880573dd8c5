/*
 * Fetches the top comments for one item. buildUrl puts the item id and the common parameters into
 * the URL through RequestUtils.buildWebUrlWithParams, and the base class gets null as its third
 * argument. parseNetworkResponse decodes the body and returns the server's ErrorInfo for a
 * non-zero code. Otherwise it maps result.list to Comment2 objects, flags each one as top, and
 * rejects a null list.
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
import com.quaverex.wxb.config.Comment2;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetTopCommentsRequest extends BaseApiRequest2<ArrayList<Comment2>> {

	private static final String TAG = GetTopCommentsRequest.class.getSimpleName();

	public GetTopCommentsRequest(Context context,
			String itemId,
			Response.Listener<ArrayList<Comment2>> listener, Response.ErrorListener errorListener) {
		super(Method.GET, buildUrl(context, itemId), null, listener, errorListener);
	}

	/**
	 * This is static because it is evaluated inside the super(...) call, before the instance
	 * exists.
	 */
	private static String buildUrl(Context context, String itemId) {
		List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
		// The item id is added unconverted, so a null itemId becomes a pair with a null value.
		list.add(new BasicNameValuePair("iid", itemId));
		RequestUtils.addCommonParams(context, list);
		return RequestUtils.buildWebUrlWithParams("app/InsApi/get_top_comments", list);
	}

	@Override
	protected Response<ArrayList<Comment2>> parseNetworkResponse(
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

				// The TypeToken supplies ArrayList<Comment2> as a full generic type for Gson.
				Type type = new TopCommentsTypeToken(this).getType();
				ArrayList<Comment2> list = gson.fromJson(root
						.getAsJsonObject("result").getAsJsonArray("list"),
						type);
				// A missing "list" makes Gson return null, which is reported as a ParseError with
				// no cause.
				if (list == null) {
					result = Response.error(new ParseError());
				} else {
					// setTop(true) runs on every element after mapping and before delivery. An
					// empty list passes through as an empty success.
					for (Comment2 topic : list) {
						topic.setTop(true);
					}
					result = Response.success(list,
							HttpHeaderParser.parseCacheHeaders(response));
				}
			}
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			// Malformed JSON, a non-object root or a missing "result" all end here as a ParseError
			// wrapping the cause.
			result = Response.error(new ParseError(e));
		}
		return result;
	}
}
