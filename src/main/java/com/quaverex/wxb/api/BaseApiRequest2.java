/*
 * Base Volley request that sends a caller-supplied string as the body, encoded as UTF-8, and
 * leaves response parsing to subclasses. The body stays mutable through setBody, so it can be
 * replaced before the request is queued again.
 */
package com.quaverex.wxb.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public abstract class BaseApiRequest2<T> extends Request<T> {

    protected final String tag = getClass().getSimpleName();

    private final Listener<T> listener;
    protected String body;

    public BaseApiRequest2(int method, String url, String body, Listener<T> listener,
        ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = body;
    }

    @Override
    protected void deliverResponse(T response) {
        // A null listener is allowed, and the parsed response is then dropped.
        if (null != this.listener) {
            listener.onResponse(response);
        }
    }

    /**
     * Declared without AuthFailureError, so subclasses can call super.getHeaders() directly.
     */
    @Override
    public Map<String, String> getHeaders() {
        // The empty map is immutable, so an override must copy it into its own map before adding
        // entries.
        return Collections.emptyMap();
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public byte[] getPostBody() {
        // Volley's older POST path reads getPostBody, and delegating makes both paths send the
        // same bytes.
        return getBody();
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body gives null bytes, so no request body is written.
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog
                .wtf(
                    "Unsupported Encoding while trying to get the bytes of %s using %s",
                    body, "utf-8");
            return null;
        }
    }

    @Override
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);
}
