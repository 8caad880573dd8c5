/*
 * Volley error that carries a server error code and message, plus an optional result text set
 * after construction.
 */
package com.quaverex.wxb.api;

import com.android.volley.VolleyError;

public class ErrorInfo extends VolleyError {

    private static final String TAG = ErrorInfo.class.getSimpleName();
    private final int errorCode;
    private final String errorMessage;
    /**
     * Stays null until setResult is called, and SendRedpackRequest sets it for error code 111.
     */
    private String result;

    public ErrorInfo(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

        public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The result text is left out of this string.
        return "ErrorInfo [mErrorCode=" + errorCode + ", mErrorMessage="
                + errorMessage + "]";
    }
}
