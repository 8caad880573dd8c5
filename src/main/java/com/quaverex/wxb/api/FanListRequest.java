/*
 * Requests a page of listings of type "fan", filtered by city, and returns the whole result object
 * as an AddressListResponse. buildFanListUrl puts every query parameter, common ones included,
 * into the GET URL. getHeaders copies the base headers and sets Cookie from the global session
 * cookie on each request. The response path matches the other list requests: decode, check the
 * server error code, then map with Gson. Here, though, the result object itself is deserialized
 * rather than its list array.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.text.TextUtils;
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
import com.quaverex.wxb.config.AddressListResponse;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class FanListRequest extends BaseApiRequest2<AddressListResponse> {

	private static final String TAG = FanListRequest.class.getSimpleName();
	private final Context context;
	
	public FanListRequest(Context context, String page_count, String city, String pn, Listener<AddressListResponse> listener,
			ErrorListener errorListener) {
		super(Method.GET,
				buildFanListUrl(context, page_count, city, pn),
				null, listener, errorListener);
		// Stored at construction, but getHeaders below reads only the global session cookie.
		this.context = context;
	}

	/**
	 * Copies the base headers first, then sets "Cookie". A base "Cookie" value is therefore
	 * replaced by AppConstants.sessionCookie.
	 */
	@Override
	public Map<String, String> getHeaders() {
		Log.d(TAG, "getHeaders");
		Map<String, String> headers = new HashMap<String, String>();
		headers.putAll(super.getHeaders());
		// HashMap accepts a null value here if sessionCookie is unset.
		headers.put("Cookie", AppConstants.sessionCookie);
		
		return headers;
	}
	
	private static String buildFanListUrl(Context context, String page_count, String city, String pn) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		// TextUtils.isEmpty is true for both null and "", so a missing page_count is left out of
		// the query entirely. city and pn are always added as given.
		if (!TextUtils.isEmpty(page_count)) {
			params.add(new BasicNameValuePair("page_count", page_count));
		}
		// type is fixed to "fan", and no constructor argument can change it.
		params.add(new BasicNameValuePair("type", "fan"));
		params.add(new BasicNameValuePair("city", city));
		params.add(new BasicNameValuePair("pn", pn));
		RequestUtils.addCommonParams(context, params);
		// Logs the full parameter list, common parameters included, on every call whatever
		// useMockData is set to.
		Log.d(TAG, params.toString());
		return RequestUtils.buildWebUrlWithParams("yue/app_get_yue_list", params);
	}

	@Override
	protected Response<AddressListResponse> parseNetworkResponse(NetworkResponse response) {
		Response<AddressListResponse> ret = null;
		try {
			String str = ApiHelper.trimLeadingBom(new String(response.data,
					HttpHeaderParser.parseCharset(response.headers)));
			if (AppConstants.useMockData) {
			    Log.d(TAG, str);
			}
			
			JsonElement root = new JsonParser().parse(str);
			JsonObject rootObject = root.getAsJsonObject();
			ErrorInfo errorInfo = ApiHelper.parseResponseError(rootObject);
			// A nonzero code returns the ErrorInfo as the error before result is read.
			if (errorInfo.getErrorCode() != 0) {
				return Response.error(errorInfo);
			}
			JsonObject resultObject = rootObject.getAsJsonObject("result");
			// The whole result object is mapped, so AddressListResponse has to match the fields of
			// result itself and not those of a nested list.
			AddressListResponse commentList = new Gson().fromJson(resultObject, AddressListResponse.class);
			ret = Response.success(commentList,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch(UnsupportedEncodingException e) {
			ret = Response.error(new ParseError(e));
		} catch (Exception e) {
		    ret = Response.error(new ParseError(e));
		}
		return ret;
	}

}
