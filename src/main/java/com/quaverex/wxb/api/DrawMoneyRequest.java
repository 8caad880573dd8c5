package com.quaverex.wxb.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.m;
import com.android.volley.o;
import com.android.volley.v;
import com.android.volley.w;
import com.android.volley.x;
import com.android.volley.toolbox.i;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.config.AppConstants;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Requests a withdrawal to a bank card; success carries no data, only the absence of an error
 * code.
 */
public class DrawMoneyRequest extends BaseApiRequest<Void> {
    public DrawMoneyRequest(Context context, float money,
                  x<Void> listener,
                  w errorListener) {
        // 1: POST
        super(1, RequestUtils.buildWebUrl("app/UserApi/draw_money"),
        		DrawMoneyRequest.buildParams(context, money),
                listener,
                errorListener);

    }

    private static List<BasicNameValuePair> buildParams(Context context,
                                                          float money) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

        // The amount is sent as Java's float text, so 12.5f becomes "12.5".
        params.add(new BasicNameValuePair("draw_money", String.valueOf(money)));
        params.add(new BasicNameValuePair("draw_kind", "bank_card"));
        RequestUtils.addCommonParams(context, params);

        return params;
    }

    @Override
    protected v<Void> a(m response) {
        v<Void> result;
        try {
            String jsonString = ApiHelper.trimLeadingBom(new String(response.b,
                    i.a(response.c)));

            if (AppConstants.useMockData) {
                Log.d(tag, jsonString);
            }

            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(jsonString).getAsJsonObject();

            ErrorInfo error = ApiHelper.parseResponseError(object);
            if (error.getErrorCode() != 0) {
                result = v.a(error);
            } else {
                // A null payload is the success value; callers learn success only from the
                // listener being called.
                result = v.a(null,
                        i.a(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = v.a(new o(e));
        } catch (Exception e) {
            result = v.a(new o(e));
        }

        return result;
    }
}
