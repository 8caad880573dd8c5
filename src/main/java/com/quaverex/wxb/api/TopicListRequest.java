/*
 * Loads a page of topics for one group as a list of TopicDetail. The constructor builds the
 * parameter list, URL-encodes it into a query string, and appends it after
 * "topic/get_topic_list?". It passes that path to buildWebUrl, so every parameter travels in the
 * GET URL and BaseApiRequest2 receives null for its parameter list. parseNetworkResponse follows
 * the shared pattern: decode, return ErrorInfo on a nonzero code, then map result.list with an
 * ItemListTypeToken built from this request.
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
import com.quaverex.wxb.config.TopicDetail;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class TopicListRequest extends BaseApiRequest2<ArrayList<TopicDetail>> {

	private static final String TAG = TopicListRequest.class.getSimpleName();
	
	public TopicListRequest(Context context, String group_id, int pn, Listener<ArrayList<TopicDetail>> listener,
			ErrorListener errorListener) {
		super(Method.GET, RequestUtils.buildWebUrl("topic/get_topic_list?"
		        + encodeParams(buildParams(context, group_id, pn))),
				null, listener, errorListener);
	}

	private static String encodeParams(List<BasicNameValuePair> params) {
		if (params == null) return null;
		// format joins the pairs as name=value with "&" and percent-encodes them in UTF-8. For
		// group_id "g 1" and pn 2 the string begins "group_id=g+1&pn=2&history=1", followed by the
		// common parameters.
		String str = URLEncodedUtils.format(params, "UTF-8");
		if (AppConstants.useMockData) {
		    // The encoded query is logged only when useMockData is set, while the request is still
		    // being constructed.
		    Log.d(TAG, str);
		}
		return str;
	}
	
	private static List<BasicNameValuePair> buildParams(Context context, String group_id, int pn) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("group_id", group_id));
		params.add(new BasicNameValuePair("pn", String.valueOf(pn)));
		// history is always sent as "1", and no constructor argument controls it.
		params.add(new BasicNameValuePair("history", "1"));
		RequestUtils.addCommonParams(context, params);
		return params;
	}
	
	@Override
	protected Response<ArrayList<TopicDetail>> parseNetworkResponse(
			NetworkResponse response) {
		Response<ArrayList<TopicDetail>> ret = null;
		try {
			String str = ApiHelper.trimLeadingBom(new String(response.data,
					HttpHeaderParser.parseCharset(response.headers)));
			if (AppConstants.useMockData) {
			    Log.d(TAG, str);
			}
			
			JsonElement root = new JsonParser().parse(str);
			JsonObject rootObject = root.getAsJsonObject();
			ErrorInfo errorInfo = ApiHelper.parseResponseError(rootObject);
			if (errorInfo.getErrorCode() != 0) {
				return Response.error(errorInfo);
			}
			JsonObject resultObject = rootObject.getAsJsonObject("result");
			ArrayList<TopicDetail> topicDetails = new Gson().fromJson(
					resultObject.getAsJsonArray("list"), new ItemListTypeToken(this).getType());
			ret = Response.success(topicDetails,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch(UnsupportedEncodingException e) {
			ret = Response.error(new ParseError(e));
		} catch (Exception e) {
		    ret = Response.error(new ParseError(e));
		}
		return ret;
	}

}
