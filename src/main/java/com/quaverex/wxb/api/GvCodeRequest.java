/*
 * Fetches an image by POST from the secure get_gvcode endpoint and decodes the body into a Bitmap.
 * While parsing, it also captures the session cookie from the response headers into
 * AppConstants.sessionCookie. PunishFeedRequest, ShareInfoRequest and RechargePriceRequest later
 * send that value as their Cookie header, so they carry this cookie only after this request has
 * parsed a response.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.quaverex.wxb.config.AppConstants;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GvCodeRequest extends BaseApiRequest2<Bitmap> {
    private static final String TAG = GvCodeRequest.class.getSimpleName();

    public GvCodeRequest(Context context, Listener<Bitmap> listener, ErrorListener errorListener) {
        super(Method.POST, RequestUtils.buildSecureUrl("front/get_gvcode"), null, listener, errorListener);
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        Response<Bitmap> result;
        try {
            byte[] data = response.data;

            Map map = response.headers;
            String str = map.toString();
            // Pick the Set-Cookie entry out of the headers map's string form and keep it for later requests.
            Pattern pattern = Pattern.compile("Set-Cookie.*?;");
            Matcher m = pattern.matcher(str);
            // Without a match, for example when no Set-Cookie entry is present, sessionCookie
            // keeps its earlier value.
            if (m.find()) {
                String val = m.group();
                final String key = "Set-Cookie=";
                // Example: a headers string containing "Set-Cookie=SID=abc; path=/" matches
                // "Set-Cookie=SID=abc;", and the text after "Set-Cookie=" is stored as "SID=abc;",
                // with the semicolon kept.
                AppConstants.sessionCookie = val.substring(val.indexOf(key)+key.length());
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // decodeByteArray returns null for bytes it cannot decode, which becomes a ParseError
            // carrying the response.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

            if (bitmap == null)
                result = Response.error(new ParseError(response));
            else
                result = Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
