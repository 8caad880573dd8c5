/*
 * Loads a single comment by its id. buildParams wraps the id and the common parameters in a list,
 * which BaseApiRequest receives along with the endpoint URL. parseNetworkResponse decodes the body
 * and returns the server's ErrorInfo when its code is non-zero. Otherwise it maps result.cmt to a
 * Comment with Gson.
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
import com.quaverex.wxb.config.Comment;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GetOneCommentRequest extends BaseApiRequest<Comment> {

	private static final String TAG = GetOneCommentRequest.class.getSimpleName();

	public GetOneCommentRequest(Context context, String cmtId,
			Response.Listener<Comment> listener, Response.ErrorListener errorListener) {
		super(Request.Method.GET,
				RequestUtils.buildWebUrl("topic/get_one_comment"),
				buildParams(context, cmtId), listener, errorListener);
	}

	private static List<BasicNameValuePair> buildParams(Context context,
			String cmtId) {
		List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
		// A null cmtId becomes the text "null" through String.valueOf.
		list.add(new BasicNameValuePair("cmt_id", String.valueOf(cmtId)));
		RequestUtils.addCommonParams(context, list);
		// The parameter list, including the common parameters, is logged only while mock data is
		// enabled.
		if (AppConstants.useMockData) {
			Log.d(TAG, list.toString());
		}
		return list;
	}

	@Override
	protected Response<Comment> parseNetworkResponse(NetworkResponse response) {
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
			// A non-zero code turns the ErrorInfo into the delivered error.
			if (errorInfo.getErrorCode() != 0) {
				result = Response.error(errorInfo);
			} else {
				Gson gson = new Gson();

				// Comment is not generic, so the class literal is enough and no TypeToken is used.
				// A missing "cmt" yields a null comment reported as a success.
				Comment cmt = gson.fromJson(root.getAsJsonObject("result")
						.getAsJsonObject("cmt"), Comment.class);
				result = Response.success(cmt, HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			// A missing "result" object or unparsable JSON ends here as a ParseError carrying the
			// cause.
			result = Response.error(new ParseError(e));
		}
		return result;
	}
}
