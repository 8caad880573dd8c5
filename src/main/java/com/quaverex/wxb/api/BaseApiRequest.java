/*
 * Wraps a Volley request so that an error with code 777 starts one session refresh through
 * AccountManager before the caller hears of it, and a further 777 on the same request logs the
 * user out. The constructor puts the parameters either in the query string or in the body,
 * depending on the method. It also keeps the raw list so getUrl can re-encode it with the token
 * AccountManager holds at that moment. Errors reach the caller's listener only through
 * deliverError and notifyErrorListener, because the parent is given null as its error listener.
 */
package com.quaverex.wxb.api;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.UserInfo2;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * For api request which need to relogin when access token expired.
 */
public abstract class BaseApiRequest<T> extends BaseApiRequest2<T> {
    /**
     * Counts session refreshes started by this request; deliverError allows at most one.
     */
    private int retryCount = 0;

    private final int apiVersion = 1;

    private String baseUrl;
    private List<BasicNameValuePair> params;
    private Response.Listener<T> listener;

    private final Response.ErrorListener errorListener;

    /**
     * Method 0 sends no body and carries the parameters in the URL, and method 1 keeps the URL
     * bare and sends them as the body. Any other method value gets both.
     */
    public BaseApiRequest(int method, String url, List<BasicNameValuePair> params,
                          Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // GET请求使用url+参数
        // POST请求使用url+POST参数
        super(method, buildRequestUrl(method, url, params),
                method == 0 ? null : encodeParams(params),
                listener, null);

        if (AppConstants.useMockData) {
            Log.d(tag, buildRequestUrl(method, url, params));
        }

        this.params = params;
        this.baseUrl = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public String getUrl() {
        String url;
        // For method 1 the URL holds no parameters, so the one given to the parent is returned
        // unchanged.
        if (getMethod() == 1) {
            url = super.getUrl();
        } else {
            // for non-POST requests, encode token of params again
            final String paramString = encodeParamsWithToken();
            // A null list (encodeParamsWithToken returns null) or an empty one gives the bare base
            // URL with no trailing '?'.
            if (TextUtils.isEmpty(paramString)) {
                url = baseUrl;
            }
            else {
                url = baseUrl + "?" + paramString;
            }
        }

        return url;
    }

    private static String buildRequestUrl(int method, String url, List<BasicNameValuePair> params) {
        if (method == 1 || params == null || params.size() == 0) {
            return url;
        } else {
            return url + "?" + encodeParams(params);
        }
    }

    private static String encodeParams(List<BasicNameValuePair> params) {
        if (params == null) {
            return null;
        }

        String str = URLEncodedUtils.format(params, HTTP.UTF_8);
        if (AppConstants.useMockData) {
            Log.d("BaseAutoReloginTask", str);
        }

        return str;
    }

    /**
     * Copies the parameters, replacing each pair named token with one that carries the token
     * AccountManager holds now. With nobody signed in, that pair is dropped. For example, [page=2,
     * token=old] becomes page=2&token=<current>, or just page=2 when signed out.
     */
    final String encodeParamsWithToken() {
        if (params == null) {
            return null;
        }

        final List<BasicNameValuePair> newParams =
                new LinkedList<BasicNameValuePair>();

        for (BasicNameValuePair param : params) {
            if (param.getName().equals("token")) {
                final UserInfo2 userInfo = AccountManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    newParams.add(new BasicNameValuePair("token", userInfo.getToken()));
                }
            } else {
                newParams.add(param);
            }
        }
        return encodeParams(newParams);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (error != null && error instanceof ErrorInfo) {
            final ErrorInfo errorInfo = (ErrorInfo) error;
            // Any other code, or an error that is not an ErrorInfo, goes straight to the caller.
            if (errorInfo.getErrorCode() == 777) {
                if (retryCount < 1) {
                    retryCount++;
                    // refresh the session once
                    final AccountManager account = AccountManager.getInstance();
                    final RequestResultListener listener = new RequestResultListener(this, account);
                    account.addLoginListener(listener);
                    // Returning here keeps the error from the caller while the refresh runs; the
                    // listener registered above holds this request.
                    account.refresh();

                    return;
                }
                else {
                    // session still expired after the refresh
                    AccountManager.getInstance().logout(false);
                }
            }
        }
        notifyErrorListener(error);
    }

    private void notifyErrorListener(VolleyError error) {
        // Listener is skipped when the request is canceled.
        if (errorListener != null && !isCanceled()) {
            errorListener.onErrorResponse(error);
        }
    }
}
