/*
 * Posts a reply to app/InsApi/cmt_submit and reports only success or failure to the caller. The
 * constructor builds the form parameters once through buildParams and hands the URL, parameters
 * and listeners to BaseApiRequest. Later, parseNetworkResponse turns the server's JSON into either
 * a success or a VolleyError for the error listener. The result type is Void, so the success
 * listener always receives null.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.quaverex.wxb.config.AppConstants;

// 发布回复
public class CommentSubmitRequest extends BaseApiRequest<Void> {
    /**
     * Tag for the debug log of raw responses, which is written only while AppConstants.useMockData
     * is set.
     */
    private final static String logTag = CommentSubmitRequest.class
            .getSimpleName();

    public CommentSubmitRequest(Context context, String iid, String reply_id,
            String content, String comment_pic,
            final Response.Listener<Void> listener, final Response.ErrorListener errorListener) {
        super(Request.Method.POST, RequestUtils.buildWebUrl("app/InsApi/cmt_submit"), buildParams(
                context, iid, reply_id, content, comment_pic), listener,
                errorListener);
    }

    /**
     * Each text argument is sent only when it is non-empty, so null or an empty string leaves that
     * key out rather than sending a blank value. The arguments map in order to iid, reply_id,
     * content and comment_pic, and the common parameters are appended after them.
     */
    private static List<BasicNameValuePair> buildParams(final Context context,
            String sInsId, String sIdentifyCode, String sID,
            String sPhoneNum) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        if (!TextUtils.isEmpty(sInsId)) {
            params.add(new BasicNameValuePair("iid", sInsId));
        }

        if (!TextUtils.isEmpty(sIdentifyCode)) {
            params.add(new BasicNameValuePair("reply_id", sIdentifyCode));
        }
        if (!TextUtils.isEmpty(sID)) {
            params.add(new BasicNameValuePair("content", sID));
        }
        if (!TextUtils.isEmpty(sPhoneNum)) {
            params.add(new BasicNameValuePair("comment_pic", sPhoneNum));
        }

        // Append common parameters
        RequestUtils.addCommonParams(context, params);

        return params;
    }

    /**
     * The body is decoded with the charset named in the response headers and passed through
     * ApiHelper.trimLeadingBom before Gson parses it. A non-zero error code from
     * ApiHelper.parseResponseError is delivered as that ErrorInfo, and code 0 is a success with no
     * body.
     */
    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        Response<Void> result;
        try {
            String s = new String(response.data, HttpHeaderParser
                    .parseCharset(response.headers));
            s = ApiHelper.trimLeadingBom(s);
            if (AppConstants.useMockData) {
                Log.d(logTag, s);
            }

            final JsonParser parser = new JsonParser();
            final JsonObject jsonObj = parser.parse(s).getAsJsonObject();
            final ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonObj);
            if (errorInfo.getErrorCode() != 0) {
                result = Response.error(errorInfo);
            } else {
                result = Response.success(null, HttpHeaderParser
                        .parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }
}
