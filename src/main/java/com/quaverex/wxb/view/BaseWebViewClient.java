/*
 * Switches a WebViewWrapper's three views as the WebView reports page events, and keeps the
 * wrapper's contentLoaded flag. A page start hides the error view and clears the flag. An error
 * hides the page and the loading view. The finish that follows an error leaves the error showing,
 * so the page comes back only after a new start, such as the retry tap.
 */
package com.quaverex.wxb.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client for a WebViewWrapper: shows its loading view while a page loads, the page when it
 * has loaded and the error view when it fails.
 */
public class BaseWebViewClient extends WebViewClient {

    final WebViewWrapper wrapper;

    public BaseWebViewClient(WebViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        wrapper.contentLoaded = false;
        wrapper.loadingView.setVisibility(View.VISIBLE);
        wrapper.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        wrapper.loadingView.setVisibility(View.GONE);
        // WebView still calls onPageFinished after a failed load. A visible error view is how that
        // case is told apart.
        if (wrapper.errorView.getVisibility() != View.VISIBLE) {
            wrapper.contentLoaded = true;
            wrapper.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        wrapper.contentView.setVisibility(View.GONE);
        wrapper.loadingView.setVisibility(View.GONE);
        wrapper.errorView.setVisibility(View.VISIBLE);
    }
}
