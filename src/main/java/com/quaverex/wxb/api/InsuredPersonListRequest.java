/*
 * Fetches a list of Passenger records from the user API in a single GET request with no paging.
 * Only the common parameters are sent, passed as a list to BaseApiRequest. parseNetworkResponse
 * decodes the body, returns ErrorInfo for a nonzero error code, and reads result.list through an
 * InsuredPersonListType token.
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Passenger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class InsuredPersonListRequest extends BaseApiRequest<ArrayList<Passenger>> {

	public InsuredPersonListRequest(Context context, Listener<ArrayList<Passenger>> listener,
			ErrorListener errorListener) {
		super(Method.GET, RequestUtils.buildWebUrl("app/UserApi/app_get_all_common_insured_person_by_uid"),
				buildParams(context), listener, errorListener);
	}
	
	/**
	 * No request-specific fields are added, so the list holds only what addCommonParams puts into
	 * it.
	 */
	private static List<BasicNameValuePair> buildParams(Context context) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		RequestUtils.addCommonParams(context, params);
		return params;
	}

	@Override
	protected Response<ArrayList<Passenger>> parseNetworkResponse(
			NetworkResponse response) {
		Response<ArrayList<Passenger>> ret;
		try {
			String str = ApiHelper.trimLeadingBom(new String(response.data,
					HttpHeaderParser.parseCharset(response.headers)));
			if (AppConstants.useMockData) {
			    Log.d(tag, str);
			}
			JsonElement root = new JsonParser().parse(str);
			JsonObject rootObject = root.getAsJsonObject();
			ErrorInfo errorInfo = ApiHelper.parseResponseError(rootObject);
			if (errorInfo.getErrorCode() != 0) {
				return Response.error(errorInfo);
			}
			JsonObject resultObject = rootObject.getAsJsonObject("result");
			
			// The token carries the generic ArrayList<Passenger> type, which a plain class literal
			// cannot express for Gson.
			final Type type = new InsuredPersonListType(this).getType();
			
			ArrayList<Passenger> ips = new Gson().fromJson(resultObject.getAsJsonArray("list"), type);
			
			// Gson returns null when result has no list member. Unlike the coin and comment
			// requests, this case is reported as a ParseError instead of a successful null list.
			if (ips == null) {
				return Response.error(new ParseError());
			}
			
			ret = Response.success(ips, HttpHeaderParser.parseCacheHeaders(response));
			
		} catch (UnsupportedEncodingException e) {
			ret = Response.error(new ParseError(e));
		} catch (Exception e) {
            ret = Response.error(new ParseError(e));
        }
		
		return ret;
	}

}
