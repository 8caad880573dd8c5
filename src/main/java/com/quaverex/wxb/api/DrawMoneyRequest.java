/*
 * Posts a withdrawal of the given amount to app/UserApi/draw_money, with draw_kind bank_card and
 * the shared client parameters. The reply is treated only as success or failure and carries no
 * payload.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DrawMoneyRequest extends BaseApiRequest<Void> {
    public DrawMoneyRequest(Context context, float money,
                  Response.Listener<Void> listener,
                  Response.ErrorListener errorListener) {
        // 1: POST
        super(1, RequestUtils.buildWebUrl("app/UserApi/draw_money"),
        		DrawMoneyRequest.buildParams(context, money),
                listener,
                errorListener);

    }

    private static List<BasicNameValuePair> buildParams(Context context,
                                                          float money) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

        // String.valueOf on a float gives "50.0" for 50f and "12.5" for 12.5f. Amounts of 10^7 or
        // more switch to exponent form, such as "1.0E7".
        params.add(new BasicNameValuePair("draw_money", String.valueOf(money)));
        params.add(new BasicNameValuePair("draw_kind", "bank_card"));
        RequestUtils.addCommonParams(context, params);

        return params;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        Response<Void> result;
        try {
            // Decodes the body with the charset named in the response headers, or Volley's default
            // when none is named, and strips a leading BOM before parsing.
            String jsonString = ApiHelper.trimLeadingBom(new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers)));

            if (AppConstants.useMockData) {
                Log.d(tag, jsonString);
            }

            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(jsonString).getAsJsonObject();

            ErrorInfo error = ApiHelper.parseResponseError(object);
            // A nonzero code becomes the error handed to BaseApiRequest.deliverError, where code
            // 777 starts the session refresh. Zero is success with a null result.
            if (error.getErrorCode() != 0) {
                result = Response.error(error);
            } else {
                result = Response.success(null,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            // Any other failure, such as a body that is not a JSON object, is reported as a
            // ParseError.
            result = Response.error(new ParseError(e));
        }

        return result;
    }
}
