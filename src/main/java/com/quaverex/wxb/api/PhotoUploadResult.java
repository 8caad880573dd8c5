/*
 * Holds the outcome of a photo upload: a status code, an optional server message and the uploaded
 * file's URL.
 */
package com.quaverex.wxb.api;

import android.text.TextUtils;

public class PhotoUploadResult {

    private String message;
    /**
     * The only constructor overwrites this initializer, so the code always starts as whatever the
     * caller passes.
     */
    private int code = SUCCEED;
    private String url;

    public static final int SUCCEED = 0;
    public static final int NETWORK_FAIL = 1;
    public static final int ERROR = 2;
    public static final int SERVER_ERROR = 3;
    public static final int COMPRESS_FAIL = 4;

    public PhotoUploadResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        // A message from the server wins. Otherwise a fixed Chinese text is chosen by code, and
        // SUCCEED or an unknown code gives an empty string.
        if (!TextUtils.isEmpty(message)) {
            return message;
        }

        switch (code) {
            case SUCCEED:
                return "";
            case NETWORK_FAIL:
                return "无法连接网络";
            case ERROR:
                return "数据异常";
            case SERVER_ERROR:
                return "服务异常";
            case COMPRESS_FAIL:
                return "图片压缩失败";
            default:
                return "";
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
