/*
 * Deletes a comment by posting its id to topic/delete_cmt and reports only whether the server
 * accepted it. The constructor builds the parameters through buildParams. parseNetworkResponse
 * then maps a zero error code to a null success and any other code to an error for the error
 * listener.
 */
package com.quaverex.wxb.api;

import android.content.Context;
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

// 删除评论
public class DeleteCommentRequest extends BaseApiRequest<Void> {
    private final static String logTag = DeleteCommentRequest.class
            .getSimpleName();

    public DeleteCommentRequest(Context context, String reply_id,
                             final Response.Listener<Void> listener, final Response.ErrorListener errorListener) {
        super(Request.Method.POST, RequestUtils.buildWebUrl("topic/delete_cmt"), buildParams(
                context, reply_id), listener,
                errorListener);
    }

    /**
     * The id is always added under the key cmt_id, with no emptiness check, so null or an empty
     * string is still sent. The common parameters follow it.
     */
    private static List<BasicNameValuePair> buildParams(final Context context,
                                                        String reply_id) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

        params.add(new BasicNameValuePair("cmt_id", reply_id));
        // Append common parameters
        RequestUtils.addCommonParams(context, params);

        return params;
    }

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

            // getAsJsonObject throws if the top level is an array or a primitive, and the catch
            // below turns that into a ParseError.
            final JsonParser parser = new JsonParser();
            final JsonObject jsonObj = parser.parse(s).getAsJsonObject();
            final ErrorInfo errorInfo = ApiHelper.parseResponseError(jsonObj);
            // Error code 0 means success. Any other code is passed on as the ErrorInfo itself, so
            // the caller sees the server's error rather than a ParseError.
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
