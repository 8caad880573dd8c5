/*
 * Reports a comment with a POST to topic/inform_cmt, sending the reason and the comment id along
 * with the common parameters. The response is decoded with the header charset, passed through
 * ApiHelper.trimLeadingBom and parsed with org.json. ApiHelper.parseResponseError decides failure
 * by a nonzero code, and a success delivers null. The parameters and the raw response are logged
 * only when AppConstants.useMockData is set.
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

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.quaverex.wxb.config.AppConstants;

public class InformCommentRequest extends BaseApiRequest<Void> {

    private static final String TAG = InformCommentRequest.class.getSimpleName();

    public InformCommentRequest(Context context, String id, String reportTag, Listener<Void> listener, ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildWebUrl("topic/inform_cmt"), buildParams(context, id, reportTag),
            listener, errorListener);
    }

    private static List<BasicNameValuePair> buildParams(Context context, String id, String reportTag) {
        List<BasicNameValuePair> params = new LinkedList<>();
        // The reportTag argument becomes inform_reason and id becomes cmt_id, so the wire names
        // differ from the argument names.
        params.add(new BasicNameValuePair("inform_reason", reportTag));
        params.add(new BasicNameValuePair("cmt_id", String.valueOf(id)));
        RequestUtils.addCommonParams(context, params);
        if(AppConstants.useMockData){
            Log.d(TAG, params.toString());
        }
        return params;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            jsonString = ApiHelper.trimLeadingBom(jsonString);

            if(AppConstants.useMockData){
                Log.d(TAG, jsonString);
            }

            JSONObject jsonObj = new JSONObject(jsonString);

            ErrorInfo error = ApiHelper.parseResponseError(jsonObj);
            // The delivered error is the ErrorInfo itself, which carries the code and message.
            if (error.getErrorCode() != 0) {
                return Response.error(error);
            }


            // org.json's get throws when result is missing, so such a response fails with a
            // ParseError even with a zero code.
            String resultObject = jsonObj.get("result").toString();

            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            // Malformed JSON and other failures also end as a ParseError.
            return Response.error(new ParseError(je));
        }
    }
}
