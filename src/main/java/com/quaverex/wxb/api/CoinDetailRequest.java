/*
 * Fetches one page of coin detail records from the user API with a GET request and turns the JSON
 * reply into a list of CoinDetail. The constructor builds the endpoint URL and a parameter list,
 * with the paging fields first and the shared common parameters after them, and hands both to
 * BaseApiRequest. Volley later calls parseNetworkResponse. It decodes the body and returns the
 * server's error if one is reported; otherwise it maps result.list through a CoinDetailListType
 * token.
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
import com.quaverex.wxb.config.CoinDetail;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CoinDetailRequest extends BaseApiRequest<ArrayList<CoinDetail>> {

	private static final String TAG = CoinDetailRequest.class.getSimpleName();
	
	public CoinDetailRequest(Context context, int pn, int pageCount,
			Listener<ArrayList<CoinDetail>> listener, ErrorListener errorListener) {
		
		// buildParams runs inside the superclass constructor call, before the instance exists, so
		// it has to be static and can use only its arguments.
		super(Method.GET, RequestUtils.buildWebUrl("app/UserApi/get_coin_detail"),
				buildParams(context, pn, pageCount), listener, errorListener);
	}

	private static List<BasicNameValuePair> buildParams(Context context, int pn, int pageCount) {
		
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		
		params.add(new BasicNameValuePair("pn", String.valueOf(pn)));
		params.add(new BasicNameValuePair("page_count", String.valueOf(pageCount)));
		
		RequestUtils.addCommonParams(context, params);
		
		return params;
	}
	
	@Override
	protected Response<ArrayList<CoinDetail>> parseNetworkResponse(
			NetworkResponse response) {
		
		Response<ArrayList<CoinDetail>> ret = null;
		try {
			String str = ApiHelper.trimLeadingBom(new String(response.data,
					HttpHeaderParser.parseCharset(response.headers)));
			if (AppConstants.useMockData) {
			    Log.d(TAG, str);
			}
			
			JsonElement root = new JsonParser().parse(str);
			JsonObject rootObject = root.getAsJsonObject();
			ErrorInfo errorInfo = ApiHelper.parseResponseError(rootObject);
			// A nonzero code means the server refused the call. ErrorInfo is handed to the error
			// listener as the Volley error itself, and no list is parsed.
			if (errorInfo.getErrorCode() != 0) {
				return Response.error(errorInfo);
			}
			
			JsonObject resultObject = rootObject.getAsJsonObject("result");
			// If result has no list member, getAsJsonArray yields null and Gson returns null for
			// it, so the success response can carry a null list.
			ArrayList<CoinDetail> coinDetailList = new Gson().fromJson(
					resultObject.getAsJsonArray("list"), new CoinDetailListType(this).getType());
			
			ret = Response.success(coinDetailList,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			ret = Response.error(new ParseError(e));
		} catch (Exception e) {
			ret = Response.error(new ParseError(e));
		}
		
		return ret;
	}

}
