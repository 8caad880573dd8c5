/*
 * Shared helpers for the request classes. They read the errno/errmsg pair from either an org.json
 * or a Gson object, map Volley errors to ErrorInfo, and strip leading BOM and newline characters
 * from a body before it is parsed.
 */
package com.quaverex.wxb.api;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiHelper {

    public static final String TAG = ApiHelper.class.getSimpleName();

    /**
     * Throws JSONException when errno or errmsg is missing or errno is not an int; callers catch
     * it as a ParseError.
     */
    public static ErrorInfo parseResponseError(JSONObject jsonResponse) throws JSONException {
        int errno = jsonResponse.getInt("errno");
        String errmsg = jsonResponse.getString("errmsg");
        return new ErrorInfo(errno, errmsg);
    }

    /**
     * Gson variant: a missing errno or errmsg makes get(...) return null, and the
     * NullPointerException that follows is also caught by callers.
     */
    public static ErrorInfo parseResponseError(JsonObject jsonResponse) {
        int errno = jsonResponse.get("errno").getAsInt();
        String errmsg = jsonResponse.get("errmsg").getAsString();
        return new ErrorInfo(errno, errmsg);
    }

    /**
     * An ErrorInfo already built by a response parser passes through unchanged; each other
     * recognised Volley error type gets a fixed negative code and message, and anything unmatched
     * gets -10000.
     */
    public static ErrorInfo toApiError(VolleyError error) {
        Log.e(TAG, error.toString());
        ErrorInfo ret;
        if (error instanceof ErrorInfo) {
            ret = (ErrorInfo) error;
        } else if (error instanceof com.android.volley.NetworkError) {
            ret = new ErrorInfo(-9997, "网络未连接");
        } else if (error instanceof TimeoutError) {
            ret = new ErrorInfo(-9996, "网络连接超时");
        } else if (error instanceof ServerError) {
            ret = new ErrorInfo(-9994, "服务异常");
        } else if (error instanceof ParseError) {
            ret = new ErrorInfo(-9995, "数据异常");
        } else {
            ret = new ErrorInfo(-10000, "未知错误");
        }
        return ret;
    }

    public static String trimLeadingBom(String str) {
        if (!TextUtils.isEmpty(str)) {
            int i = 0;
            while (i < str.length()) {
                char ch = str.charAt(i);
                if (ch == '\n' || ch == '\uFEFF') {
                    i++;
                } else {
                    break;
                }
            }
            if (i > 0) {
                str = str.substring(i);
            }
        }
        return str;
    }
}
