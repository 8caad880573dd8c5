/*
 * Captures the WebView's session cookie for MarkerMapFragment each time a page finishes loading.
 */
package com.quaverex.wxb.ui;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.event.CookieSavedEvent;

import de.greenrobot.event.EventBus;

/**
 * After each page load it stores any cookie for the URL into AppConstants.sessionCookie, persists it
 * and posts CookieSavedEvent.
 */
class CookieWebViewClient extends WebViewClient {
    final MarkerMapFragment fragment;

    CookieWebViewClient(MarkerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(url);
        // An empty or null cookie leaves the earlier sessionCookie and the stored value unchanged,
        // and no event is posted.
        if (!TextUtils.isEmpty(cookie)) {

            AppConstants.sessionCookie = cookie;

            fragment.prefsEditor2.putString("zxusercookies",AppConstants.sessionCookie);
            // commit() writes synchronously, so the cookie is stored under zxusercookies before
            // CookieSavedEvent is posted.
            fragment.prefsEditor2.commit();
            EventBus.getDefault().post(new CookieSavedEvent());

        }
        // The superclass callback runs last, after the cookie has been handled.
        super.onPageFinished(view, url);
    }
}
