/*
 * Builds its whole view tree in code and shares its package-private fields with the web clients in
 * this package. CustomWebChromeClient is installed here and given the wrapper. BaseWebViewClient
 * takes the wrapper in its constructor. Both clients toggle the child views and store their state
 * in these fields. contentView is the WebView itself, under the name the clients use.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The in-app browser's view: a WebViewEx with a loading view, an error view that reloads on a tap,
 * and a container for fullscreen video (CustomWebChromeClient and BaseWebViewClient switch them).
 */
public class WebViewWrapper extends FrameLayout {

    final Context context;
    final WebViewEx webView;
    final View contentView;
    final View loadingView;
    final View errorView;
    final FrameLayout videoContainer;
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Stays false until BaseWebViewClient sees a page finish without an error, and is reset on
     * every page start.
     */
    boolean contentLoaded;

    public WebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        webView = new WebViewEx(context);
        contentView = webView;
        loadingView = new ProgressBar(context);
        TextView error = new TextView(context);
        error.setText("网络异常，点击重试");
        error.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload goes through onPageStarted, which hides this error view again.
                webView.reload();
            }
        });
        errorView = error;
        videoContainer = new FrameLayout(context);
        // The order of addView is the drawing order: the WebView at the bottom, the loading and
        // error views centred over it, and the video container on top so that fullscreen video
        // covers everything.
        addView(webView);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        addView(videoContainer);
        errorView.setVisibility(GONE);
        videoContainer.setVisibility(GONE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // This constructor installs only the chrome client. No WebViewClient is set here.
        webView.setWebChromeClient(new CustomWebChromeClient(this));
    }

    public WebViewEx getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void addJsInterface(Object bridge, String name) {
        // Only pages loaded after this call see the object, so it belongs before loadUrl.
        webView.addJavascriptInterface(bridge, name);
    }
}
