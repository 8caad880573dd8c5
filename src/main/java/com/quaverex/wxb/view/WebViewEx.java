/*
 * Subclasses WebView only to add a prompt hook. Both constructors pass straight through to
 * WebView, so it can be inflated from layouts like a plain WebView.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

/**
 * The app's WebView, as the layouts and screens use it. CustomWebChromeClient offers it each JS
 * prompt first; the pages reach the app through addJavascriptInterface, so it declines them and
 * the default prompt handling runs.
 */
public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        super(context);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean handleJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
        // Returning false reports the prompt as not handled. Nothing confirms or cancels result
        // here.
        return false;
    }
}
