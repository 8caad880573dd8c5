/*
 * Posts a like or dislike for one comment to topic/set_like and turns the reply's result object
 * into a VoteResult with Gson. The parameters are the vote and the comment ID, then the signed-in
 * user's hybird_ identity, then the shared client parameters. Errors go through BaseApiRequest's
 * session-refresh handling.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.config.VoteResult;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SetLikeRequest extends BaseApiRequest<VoteResult> {
    private final static String TAG = SetLikeRequest.class.getSimpleName();

    public SetLikeRequest(Context context, String cmtId, boolean isLike,
                          Response.Listener<VoteResult> listener,
                          Response.ErrorListener errorListener) {
        // 1: POST
        super(1, RequestUtils.buildWebUrl("topic/set_like"),
                buildParams(context, cmtId, isLike),
                listener,
                errorListener);

    }

    private static List<BasicNameValuePair> buildParams(Context context,
                                                        String cmtId, boolean isLike) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

        // The boolean is sent in like_it as the text like or dislike.
        if(isLike) {
            params.add(new BasicNameValuePair("like_it", "like"));
        } else {
            params.add(new BasicNameValuePair("like_it", "dislike"));
        }
        // String.valueOf on a null cmtId sends the text "null" rather than leaving the pair out.
        params.add(new BasicNameValuePair("cmt_id", String.valueOf(cmtId)));

        // add for hybird url
        final UserInfo2 userInfo = AccountManager.getInstance().getUserInfo();
        // Skipped when nobody is signed in, in which case addCommonParams adds no identity pairs
        // either.
        if (userInfo != null) {
            params.add(new BasicNameValuePair("hybird_uid",
                    String.valueOf(userInfo.getUid())));
            params.add(new BasicNameValuePair("hybird_token",
                    userInfo.getToken()));
            params.add(new BasicNameValuePair("hybird_device", "android"));
        }

        RequestUtils.addCommonParams(context, params);

        if (AppConstants.useMockData) {
            Log.d(TAG, params.toString());
        }

        return params;
    }

    @Override
    protected Response<VoteResult> parseNetworkResponse(NetworkResponse response) {
        Response<VoteResult> result;
        try {
            String jsonString = ApiHelper.trimLeadingBom(new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers)));

            if (AppConstants.useMockData) {
                Log.d(TAG, jsonString);
            }

            // Parsed with org.json here, not with Gson's JsonParser as in the upload classes. A
            // body that is not a JSON object throws and ends as a ParseError.
            JSONObject object = new JSONObject(jsonString);
            ErrorInfo error = ApiHelper.parseResponseError(object);
            // A nonzero code is passed on as the error so deliverError can act on code 777.
            if (error.getErrorCode() != 0) {
                result = Response.error(error);
            } else {
                Gson gson = new Gson();
                // The result value is turned back into text so Gson can map it onto VoteResult; a
                // missing result key throws JSONException and ends as a ParseError.
                String body = object.get("result").toString();
                result = Response.success(gson.fromJson(body, VoteResult.class),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
