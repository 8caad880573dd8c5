/*
 * Routes every URL the activity's WebView tries to open: known in-app addresses become native
 * screens, main tabs, login, wallet, withdrawal or a WeChat recharge request, and everything else
 * is left for the WebView to load. shouldOverrideUrlLoading tests the URL first against fixed
 * server-host addresses and then against regular expressions from AppConfig2, in a fixed order
 * where the first match wins and returns true. The page callbacks call activity.initJsBridge again
 * on each load event, and onPageFinished also saves the session cookie and sets the title bar from
 * the page title.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.quaverex.wxb.api.RechargePayRequest;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.event.MainRefreshEvent;
import com.quaverex.wxb.payment.WeChatPay;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.view.BaseWebViewClient;
import com.quaverex.wxb.view.WebViewWrapper;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class WebViewActivityClient extends BaseWebViewClient {

    final WebViewActivity activity;

    WebViewActivityClient(WebViewActivity activity, WebViewWrapper wrapper) {
        super(wrapper);
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Log.d(WebViewActivity.TAG, "shouldOverrideUrlLoading: " + url);
        // The share button is hidden on every navigation attempt, before any check, even for URLs
        // that are then loaded normally.
        activity.shareButton.setVisibility(View.GONE);

        if (TextUtils.isEmpty(url)) {
            return false;
        }


        // The base client gets the first chance; if it consumes the URL nothing below runs, not
        // even initJsBridge.
        if (super.shouldOverrideUrlLoading(webView, url)) {
            return true;
        }

        activity.initJsBridge();
        AppConfig2 config2 = AppConfig2.getInstance();

        // Any exception in the checks below, such as an invalid configured pattern or one without
        // a capture group, is logged and falls through to return false, so the WebView loads the
        // URL itself.
        try {

            // The plain map page must match exactly; with extra query parameters it falls through
            // to the later checks.
            String mapHomePage = "http://m." + AppConstants.serverHost + "/zhuanche/car_punish_page?_page=map";
            if (url.equals(mapHomePage)) {
                Log.d(WebViewActivity.TAG, "shouldOverrideUrlLoading: " + mapHomePage);
                IntentNavigator.startMain(activity.context, 0);
                return true;
            }

            String mapHomePageEnableVoice = "http://m." + AppConstants.serverHost + "/zhuanche/car_punish_page?_page=map&open_voice=1";
            // The voice variant only has to appear inside the URL, and both it and map_setting
            // replace this activity with SettingsActivity.
            if (url.contains(mapHomePageEnableVoice)) {
                Log.d(WebViewActivity.TAG, "shouldOverrideUrlLoading: " + mapHomePageEnableVoice);
                Intent intent = new Intent(activity.context, SettingsActivity.class);
                activity.startActivity(intent);
                activity.finish();
                return true;
            }

            if (url.contains("http://m." + AppConstants.serverHost + "/zhuanche/map_setting")) {
                Intent intent = new Intent(activity.context, SettingsActivity.class);
                activity.startActivity(intent);
                activity.finish();
                return true;
            }

            String allHomePage = "http://m." + AppConstants.serverHost;
            // Three exact forms of the site root count: the bare host, "/" and "/zhuanche".
            // History is cleared before the root loads here, then the main screen opens on tab 0
            // and MainRefreshEvent is posted.
            if (url.equals(allHomePage) || url.equals(allHomePage + "/zhuanche") || url.equals(allHomePage + "/")) {
                Log.d(WebViewActivity.TAG, "shouldOverrideUrlLoading: " + allHomePage);

                activity.webView.clearHistory();
                activity.webView.loadUrl(url);
                IntentNavigator.startMain(activity.context, 0);
                EventBus.getDefault().post(new MainRefreshEvent());

                return true;
            }

            String loginPattern = config2.getLoginPattern();
            if (!TextUtils.isEmpty(loginPattern)) {
                Matcher matcher = Pattern.compile(loginPattern).matcher(url);

                // A logged-in user gets a session refresh at most once per 20 s, and any other
                // case opens login. With lastTapTime 0, a match at 25000 ms gives 25000 > 20000,
                // so the session refreshes and lastTapTime becomes 25000; a second match at 30000
                // ms gives 5000 and opens login.
                if (matcher.find()) {
                    boolean isLogin = activity.userSession.isLoggedIn();
                    long currentTime = System.currentTimeMillis();
                    long intervalTime = currentTime - activity.lastTapTime;
                    boolean isPeriod = intervalTime > 20 * 1000;

                    if (isLogin && isPeriod) {
                        activity.lastTapTime = currentTime;
                        activity.userSession.refresh();
                    } else {
                        IntentNavigator.startLogin(activity.context);
                    }

                    return true;
                }
            }

            // Configured tab patterns map to main-screen tabs: first to 0, the user page to 2,
            // second to 1, fourth to 3 and fifth to 4; find() matches anywhere in the URL unless
            // the pattern is anchored.
            String firstTabPrefix = config2.getFirstTabPattern();
            if (!TextUtils.isEmpty(firstTabPrefix) && Pattern.compile(firstTabPrefix).matcher(url).find()) {
                Log.d(WebViewActivity.TAG, "shouldOverrideUrlLoading: 拦截首页");
                IntentNavigator.startMain(activity.context, 0);
                return true;
            }

            // Unlike the other tab checks, the user page also refreshes the main screen and
            // finishes this activity.
            String zxUserPrefix = "^http://m." + AppConstants.serverHost + "/zhuanche/user";
            if (!TextUtils.isEmpty(zxUserPrefix) && Pattern.compile(zxUserPrefix).matcher(url).find()) {
                Log.d(WebViewActivity.TAG, "shouldOverrideUrlLoading: 拦截个人中心");
                IntentNavigator.startMain(activity.context, 2);
                EventBus.getDefault().post(new MainRefreshEvent());
                activity.finish();
                return true;
            }

            String tabPrefix1 = config2.getSecondTabPattern();
            if (!TextUtils.isEmpty(tabPrefix1) && Pattern.compile(tabPrefix1).matcher(url).find()) {
                IntentNavigator.startMain(activity.context, 1);
                return true;
            }

            String tabPrefix3 = config2.getFourthTabPattern();
            if (!TextUtils.isEmpty(tabPrefix3) && Pattern.compile(tabPrefix3).matcher(url).find()) {
                IntentNavigator.startMain(activity.context, 3);
                return true;
            }

            String tabPrefix4 = config2.getFifthTabPattern();
            if (!TextUtils.isEmpty(tabPrefix4) && Pattern.compile(tabPrefix4).matcher(url).find()) {
                IntentNavigator.startMain(activity.context, 4);
                return true;
            }

            String listPrefix = config2.getCommentListPattern();
            if (!TextUtils.isEmpty(listPrefix)) {
                Pattern pattern = Pattern.compile(listPrefix);
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    // Group 1 of the pattern is the id passed on, and "ins_type" anywhere in the
                    // URL makes the third argument true.
                    String param = matcher.group(1);
                    if (url.contains("ins_type")) {
                        IntentNavigator.openCommentListOrWinners(activity.context, param, true);
                    } else {
                        IntentNavigator.openCommentListOrWinners(activity.context, param, false);
                    }
                    return true;
                }
            }

            listPrefix = config2.getCommentListWinners2Pattern();
            if (!TextUtils.isEmpty(listPrefix)) {
                Pattern pattern = Pattern.compile(listPrefix);
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    String param = matcher.group(1);
                    IntentNavigator.openCommentListWinners2(activity.context, param);
                    return true;
                }
            }

            listPrefix = config2.getCommentListWinners0Pattern();
            if (!TextUtils.isEmpty(listPrefix)) {
                Pattern pattern = Pattern.compile(listPrefix);
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    String param = matcher.group(1);
                    IntentNavigator.openCommentListWinners0(activity.context, param);
                    return true;
                }
            }

            // The configured home pattern is tested only after the tab and comment-list checks, so
            // a URL that matches an earlier pattern never reaches it.
            String homepagePrefix = config2.getHomePattern();
            if (!TextUtils.isEmpty(homepagePrefix) && Pattern.compile(homepagePrefix).matcher(url).find()) {
                IntentNavigator.startMain(activity.context, 0);
                return true;
            }

            String rechargePrefix = config2.getRechargePattern();
            Log.d(WebViewActivity.TAG, rechargePrefix);
            if (!TextUtils.isEmpty(rechargePrefix)) {
                Pattern pattern = Pattern.compile(rechargePrefix);
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    // Group 1 is the order id; it is saved as activity.title and passed to
                    // WeixinPayOrderListener, while PayOrderErrorListener3 takes failures. The
                    // loading indicator shown here is hidden by those callbacks or by the payment
                    // steps after them.
                    String orderId = matcher.group(1);

                    activity.showLoading();
                    activity.title = orderId;

                    RechargePayRequest req = new RechargePayRequest(activity.context,
                            orderId, WeChatPay.MODE_CALLBACK,
                            0,
                            new WeixinPayOrderListener(this, orderId),
                            new PayOrderErrorListener3(this));

                    // Tagging the request with this client lets the queue cancel these requests as
                    // a group through cancelAll(tag).
                    req.setTag(this);
                    activity.requestQueue.add(req);
                    return true;
                }
            }

            String walletPrefix = config2.getBalancePattern();
            if (!TextUtils.isEmpty(walletPrefix) && Pattern.compile(walletPrefix).matcher(url).find()) {
                IntentNavigator.openWallet(activity.context);
                return true;
            }

            String withdrawPrefix = config2.getWithdrawPattern();
            if (!TextUtils.isEmpty(withdrawPrefix) && Pattern.compile(withdrawPrefix).matcher(url).find()) {
                IntentNavigator.openWithdraw(activity.context);
                return true;
            }

        } catch (Exception ex) {
            Log.e(WebViewActivity.TAG, ex.toString());
        }

        // Nothing matched: false lets the WebView load the URL itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // initJsBridge runs again on page start, history update and each resource load, ahead of
        // the base handling.
        activity.initJsBridge();

        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        activity.initJsBridge();
        super.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        activity.initJsBridge();
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.initJsBridge();

        // The cookie is kept only when it is non-empty and the URL is on the server host; it
        // becomes the shared sessionCookie and is written under "zxusercookies" with a synchronous
        // commit().
        CookieManager cookieManager = CookieManager.getInstance();
        String CookieStr = cookieManager.getCookie(url);
        if (!TextUtils.isEmpty(CookieStr) && url.contains(AppConstants.serverHost)) {
            AppConstants.sessionCookie = CookieStr;
            activity.prefsEditor.putString("zxusercookies", AppConstants.sessionCookie);
            activity.prefsEditor.commit();
        }
        Log.d(WebViewActivity.TAG, "onPageFinished: " + url);

        super.onPageFinished(view, url);

        final String pageTitle = view.getTitle();

        // On API 19 and later a script reads the text of the page's only <title> element,
        // returning an empty string when there is none or more than one, and PageTitleCallback
        // applies it asynchronously. Older versions use getTitle() with the same 11-character
        // truncation and the same "专车保镖" exemption.
        if (Build.VERSION.SDK_INT >= 19) {
            activity.webView.evaluateJavascript(
                    "(function() { " +
                            "var titles = document.getElementsByTagName(\"title\");" +
                            "if (titles == null || titles.length != 1) return \"\";" +
                            "return titles[0].textContent; })();",

                    new PageTitleCallback(this));

        } else if (!TextUtils.isEmpty(pageTitle) && !pageTitle.contains("专车保镖")) {
            // 修改标题
            String newTitle;
            if (pageTitle.length() > 10) {
                newTitle = pageTitle.substring(0, 11) + "...";
            } else {
                newTitle = pageTitle;
            }

            activity.titleView.setText(newTitle);
        }

        // isLoaded makes the next finished page clear the back history once, so Back cannot return
        // to earlier pages; the flag is then reset.
        if (activity.isLoaded) {
            activity.isLoaded = false;
            activity.webView.clearHistory();
        }
    }
}
