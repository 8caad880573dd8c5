/*
 * WebViewClient for BaseFragment that routes every navigation. A fixed map-page URL clears history
 * and calls IntentNavigator.startMain with 0. A URL matching the configured user-page pattern
 * calls startMain with 2. The fragment's own url loads in place, and anything else opens in a new
 * web view screen. It also shows the loading layout during loads, saves the finished page's
 * cookie, and swaps in the error layout on failure.
 */
package com.quaverex.wxb.ui.base;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.event.CookieUpdatedEvent;
import com.quaverex.wxb.util.IntentNavigator;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

class FragmentWebViewClient extends WebViewClient {

    final BaseFragment fragment;

    FragmentWebViewClient(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
        Log.d(fragment.logTag, urlStr);

        // A substring test, so the same URL with extra query parameters after it still takes this
        // branch.
        if (urlStr.contains("http://m." + AppConstants.domain + "/zhuanche/car_punish_page?_page=map")) {
            fragment.webView.clearHistory();
            IntentNavigator.startMain(fragment.context, 0);
        } else {
            // The pattern comes from AppConfig2 and is compiled again on each navigation. find()
            // matches anywhere in the URL, and a null or empty pattern skips this branch.
            String userPagePattern = AppConfig2.getInstance().getUserPagePattern();
            if (!TextUtils.isEmpty(userPagePattern) && Pattern.compile
                    (userPagePattern).matcher(urlStr).find()) {
                IntentNavigator.startMain(fragment.context, 2);
            } else if (this.fragment.url.equals(urlStr)) {
                fragment.webView.loadUrl(urlStr);
            } else {
                IntentNavigator.startWebView(fragment.context, urlStr);
            }
        }

        // Always returns true, so the WebView never follows a link by itself; each branch above
        // handles the navigation explicitly.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Any cookie for the finished URL replaces AppConstants.sessionCookie, is committed
        // synchronously under zxusercookies and is announced with CookieUpdatedEvent; a page with
        // no cookie leaves the previous value untouched.
        String cookie = CookieManager.getInstance().getCookie(url);
        if (!TextUtils.isEmpty(cookie)) {
            AppConstants.sessionCookie = cookie;
            fragment.prefsEditor.putString("zxusercookies", AppConstants.sessionCookie);
            fragment.prefsEditor.commit();
            EventBus.getDefault().post(new CookieUpdatedEvent());
        }
        super.onPageFinished(view, url);
        fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Clearing the body hides the WebView's own error page behind the fragment's error layout;
        // ReloadClickListener later hides the layout and loads url again.
        view.loadUrl("javascript:document.body.innerHTML=\"\"");
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }

}
