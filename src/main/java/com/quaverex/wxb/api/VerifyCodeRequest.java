/*
 * Posts the phone number, an optional captcha and the common params as a form body, with the
 * session cookie as a header. The server's JSON reply becomes either success with no value or an
 * ErrorInfo error. The body is rebuilt on every getBody call, so the captcha and context in place
 * at send time are the ones used.
 */
package com.quaverex.wxb.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.quaverex.wxb.config.AppConstants;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Asks the server to send an SMS verify code to a phone. Error 999 asks for the picture captcha,
 * which is then sent from AppConstants.cityName with the cookie of the captcha image.
 */
public class VerifyCodeRequest extends BaseApiRequest2<Void> {

    private final String phone;
    /**
     * Not final, because attachContext may replace it after construction and before the body is
     * built.
     */
    private Context context;

    public VerifyCodeRequest(Context context, String phone, String url,
                             Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, null, listener, errorListener);
        this.context = context;
        this.phone = phone;
    }

    /** The context whose common params go with the request; the body is built when it is sent. */
    public void attachContext(Context context) {
        this.context = context;
    }

    @Override
    public byte[] getBody() {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("phone", phone));
        // An empty value leaves the captcha field out entirely, so the first request carries only
        // the phone and the common params.
        if (!TextUtils.isEmpty(AppConstants.cityName)) {
            params.add(new BasicNameValuePair("captcha", AppConstants.cityName));
        }
        RequestUtils.addCommonParams(context, params);
        // Only the encoded form string is handed to the base class, which turns it into the bytes
        // that are sent.
        setBody(URLEncodedUtils.format(params, "UTF-8"));
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() {
        // The base headers are copied into a new map before the cookie is added, so the base
        // class's own map is left unchanged.
        Map<String, String> headers = new HashMap<String, String>(super.getHeaders());
        headers.put("Cookie", AppConstants.sessionCookie);
        return headers;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the response headers, then strips a leading
            // byte-order mark that would otherwise make the JSON parse fail.
            String json = ApiHelper.trimLeadingBom(new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers)));
            ErrorInfo errorInfo = ApiHelper.parseResponseError(new JSONObject(json));
            // Any nonzero code, 999 included, becomes the error delivered to the error listener.
            if (errorInfo.getErrorCode() != 0) {
                return Response.error(errorInfo);
            }
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
