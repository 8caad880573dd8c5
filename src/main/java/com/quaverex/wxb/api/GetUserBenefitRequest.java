/*
 * Fetches the current user's benefit strings. The constructor builds a query from the common
 * parameters alone, encodes it in UTF-8 and appends it to the endpoint path before building the
 * URL, passing no body. parseNetworkResponse decodes the body and checks the server's error code.
 * It then maps the result.user_benefit array to an ArrayList of String through Gson, and every
 * failure becomes an error response.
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

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class GetUserBenefitRequest extends BaseApiRequest2<ArrayList<String>> {

	private static final String TAG = GetUserBenefitRequest.class.getSimpleName();

	public GetUserBenefitRequest(Context context, Response.Listener<ArrayList<String>> listener,
			Response.ErrorListener errorListener) {
		// No request-specific parameters exist, so the query holds exactly what addCommonParams
		// adds.
		super(com.android.volley.Request.Method.GET, RequestUtils.buildWebUrl("topic/get_user_benefit?"
				+ encodeParams(buildParams(context))), null, listener, errorListener);
	}

	/**
	 * A null list gives null, but buildParams always returns a list. The encoded query is logged
	 * only while mock data is enabled.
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

	/**
	 * A fresh list is created on each call and filled only by RequestUtils.addCommonParams.
	 */
	private static List<BasicNameValuePair> buildParams(Context context) {
		List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
		RequestUtils.addCommonParams(context, list);
		return list;
	}

	@Override
	protected Response<ArrayList<String>> parseNetworkResponse(NetworkResponse response) {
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
			// For a non-zero code, the ErrorInfo is delivered as the error and the payload is not
			// read.
			if (errorInfo.getErrorCode() != 0) {
				result = Response.error(errorInfo);
			} else {
				Gson gson = new Gson();
				Type type = new UserBenefitTypeToken(this).getType();
				// This reads "user_benefit" rather than "list". If that key is absent, Gson
				// returns null, which is delivered as a success.
				ArrayList<String> list = gson.fromJson(root
						.getAsJsonObject("result").getAsJsonArray("user_benefit"),
						type);
				result = Response.success(list, HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			// Malformed JSON, a non-object root or a missing "result" all become a ParseError
			// wrapping the cause.
			result = Response.error(new ParseError(e));
		}
		return result;
	}
}
