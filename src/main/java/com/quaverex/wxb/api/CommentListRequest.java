/*
 * Loads a page of comments for one item, anchored at a timestamp, and parses them into Comment2
 * objects. buildCommentsUrl encodes every parameter, the common ones included, into the GET URL,
 * so BaseApiRequest2 receives null for its parameter list. parseNetworkResponse decodes the body
 * and stops with the server's ErrorInfo on a nonzero code. Otherwise it reads result.list through
 * a CommentListType token, and any thrown exception becomes a ParseError.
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
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CommentListRequest extends BaseApiRequest2<ArrayList<Comment2>> {
	
	private static final String TAG = CommentListRequest.class.getSimpleName();
	
	public CommentListRequest(Context context, String iid, long timestamp,
			int pageCount, boolean direction, Response.Listener<ArrayList<Comment2>> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET,
				buildCommentsUrl(context, iid, timestamp, pageCount, direction),
				null, listener, errorListener);
	}

	private static String buildCommentsUrl(Context context, String iid,
			long timestamp, int pageCount, boolean direction) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("iid", iid));
		params.add(new BasicNameValuePair("timestamp", String.valueOf(timestamp)));
		// direction chooses which side of timestamp to page toward: true sends "after" and false
		// sends "before".
		if (direction) {
			params.add(new BasicNameValuePair("direction", "after"));
		} else {
			params.add(new BasicNameValuePair("direction", "before"));
		}
		params.add(new BasicNameValuePair("page_count", String.valueOf(pageCount)));
		// The common parameters are appended to the list after page_count, behind the request's
		// own fields.
		RequestUtils.addCommonParams(context, params);
		return RequestUtils.buildWebUrlWithParams("app/InsApi/get_comments_by_timestamp", params);
	}

	@Override
	protected Response<ArrayList<Comment2>> parseNetworkResponse(
			NetworkResponse response) {
		Response<ArrayList<Comment2>> ret = null;
		try {
			// The charset comes from the response Content-Type header, and a leading byte order
			// mark is stripped so the JSON parser sees clean text.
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
			// If the result member is missing, resultObject is null and the next call throws. The
			// catch below turns that into a ParseError.
			JsonObject resultObject = rootObject.getAsJsonObject("result");
			ArrayList<Comment2> commentList = new Gson().fromJson(
					resultObject.getAsJsonArray("list"), new CommentListType(this).getType());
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
