/*
 * Posts a comment on a topic to topic/comment_submit, or a reply that quotes another user, and
 * returns a TopicCommentResult. buildParams sends only the non-empty text fields, one entry per
 * picture, and then the common parameters. parseNetworkResponse reads the error code and, when it
 * is 0, maps the result member with Gson.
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.quaverex.wxb.config.AppConstants;

// 发布话题评论
public class TopicCommentRequest extends BaseApiRequest<TopicCommentResult> {
    private final static String logTag = TopicCommentRequest.class
            .getSimpleName();

    public TopicCommentRequest(Context context, String topic_id, String reply_id, String quote_uid,
                               String quote_nickname,
                               String captcha,
                               String content, ArrayList<String> cmt_pics, final Response.Listener<TopicCommentResult> listener,
                               final Response.ErrorListener errorListener) {
        super(Request.Method.POST, RequestUtils.buildWebUrl("topic/comment_submit"), buildParams(
                context, topic_id, reply_id, quote_uid, quote_nickname, captcha, content, cmt_pics), listener,
                errorListener);
    }

    /**
     * Keys are added in the order topic_id, quote_uid, reply_id, quote_nickname, capcha, content,
     * then the pictures. The captcha argument is sent under the key capcha exactly as written.
     */
    private static List<BasicNameValuePair> buildParams(final Context context,
                                                        String topic_id, String reply_id, String quote_uid,
                                                        String quote_nickname,
                                                        String captcha,
                                                        String content,
                                                        ArrayList<String> cmt_pics) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        if (!TextUtils.isEmpty(topic_id)) {
            params.add(new BasicNameValuePair("topic_id", topic_id));
        }

        if (!TextUtils.isEmpty(quote_uid)) {
            params.add(new BasicNameValuePair("quote_uid", quote_uid));
        }
        if (!TextUtils.isEmpty(reply_id)) {
            params.add(new BasicNameValuePair("reply_id", reply_id));
        }
        if (!TextUtils.isEmpty(quote_nickname)) {
            params.add(new BasicNameValuePair("quote_nickname", quote_nickname));
        }
        if (!TextUtils.isEmpty(captcha)) {
            params.add(new BasicNameValuePair("capcha", captcha));
        }

        if (!TextUtils.isEmpty(content)) {
            params.add(new BasicNameValuePair("content", content));
        }

        // Each picture becomes its own cmt_pic[] pair, so two pictures a and b give cmt_pic[]=a
        // and cmt_pic[]=b in the body. A null or empty list adds no pairs.
        if (cmt_pics != null && cmt_pics.size() > 0) {
            for (String pic : cmt_pics) {
                params.add(new BasicNameValuePair("cmt_pic[]", pic));

            }
        }
        // Append common parameters
        RequestUtils.addCommonParams(context, params);

        // This log is not gated by useMockData, so the full parameter list, common parameters
        // included, is logged every time the parameters are built.
        Log.d(logTag, "参数：" + params.toString());

        return params;
    }

    @Override
    protected Response<TopicCommentResult> parseNetworkResponse(NetworkResponse response) {
        Response<TopicCommentResult> result;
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
                // A missing result member makes Gson return null, and that null is delivered to
                // the listener as a success rather than as a ParseError.
                JsonObject objResult = jsonObj.getAsJsonObject("result");
                TopicCommentResult commentSuccessInfo = new Gson().fromJson(objResult, TopicCommentResult.class);
                result = Response.success(commentSuccessInfo, HttpHeaderParser
                        .parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            // Any decoding, JSON or mapping failure, including a result that is not an object,
            // becomes a ParseError that carries the cause.
            result = Response.error(new ParseError(e));
        }

        return result;
    }
}
