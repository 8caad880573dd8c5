/*
 * Shows a web page in a WebViewEx inside a WebViewWrapper, loading the URL from the launching
 * intent after adding the logged-in user's token, id and device as query parameters. A JsBridge2
 * is exposed to the page as "wxbApp" and registered again on resume, new intent, load and activity
 * result. The activity is also the bridge's share listener, so onResult shows or hides the share
 * button. Account listeners are added in onCreate and removed in onDestroy, which also releases
 * the bridge, posts a RefreshEvent and cancels requests tagged with this activity.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.UMSsoHandler;
import com.quaverex.wxb.BooleanCallback;
import com.quaverex.wxb.JsBridge2;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountListener;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.account.LogoutListener;
import com.quaverex.wxb.api.PaymentPollingRequest;
import com.quaverex.wxb.api.RechargePayResult;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.event.RefreshEvent;
import com.quaverex.wxb.payment.WeChatPay;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.view.WebViewEx;
import com.quaverex.wxb.view.WebViewWrapper;

import de.greenrobot.event.EventBus;

import java.util.Objects;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, BooleanCallback {
    static final String TAG = WebViewActivity.class.getSimpleName();
    Handler mainHandler = new Handler();
    RequestQueue requestQueue;
    /**
     * onDestroy removes any pending post of this task from mainHandler, so it never runs after
     * destroy.
     */
    Runnable delayedTask = new WebViewLoadTask(this);
    boolean isLoaded;

    WebViewEx webView;
    String title;
    int statusCode;
    TextView titleView;
    private ImageView backButton;
    ImageView shareButton;

    private WebViewWrapper webViewWrapper;


    private Intent finishIntent;
    private boolean showHomeOnBack;
    private String launchUrl;
    private JsBridge2 jsBridge;
    AccountManager userSession;
    private AccountListener userInfoListener = new WebViewResultListener(this);
    private LogoutListener loginListener = new WebViewCallbackListener(this);

    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private boolean resumed;

    /**
     * Holds the two most recent tap times, oldest first.
     */
    long[] tapTimes = new long[2];
    long lastTapTime;

    /**
     * Example: taps at 5000 and 5600 ms shift the array to {5000, 5600}, and 600 <= 1000 scrolls
     * to the top; a third tap at 7000 gives {5600, 7000} and no scroll.
     */
    final void handleDoubleTapScroll() {
        System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
        tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - tapTimes[0] <= 1000) {
            webView.scrollTo(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.activity_boo);

        prefs = context.getSharedPreferences(
                "zxonline", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        requestQueue = MyApplication.getRequestQueue();

        userSession = AccountManager.getInstance();

        webViewWrapper = (WebViewWrapper) findViewById(R.id.web_view_wrapper);
        backButton = (ImageView) findViewById(R.id.tv_title_back);
        shareButton = (ImageView) findViewById(R.id.tv_title_share);
        titleView = (TextView) findViewById(R.id.tv_web_title);
        titleView.setOnClickListener(new WebViewClickListener(this));
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        webView = webViewWrapper.getWebView();
        // Both listeners hold this activity, so onDestroy removes them from the shared
        // AccountManager.
        userSession.addLoginListener(userInfoListener);
        userSession.addLogoutListener(loginListener);
        webView.setWebViewClient(new WebViewActivityClient(this, Objects.requireNonNull(webViewWrapper)));


        try {
            // A missing extra_url gives null, which appendAuthParams returns unchanged.
            launchUrl = this.getIntent().getStringExtra("extra_url");
            // When true, leaving the last page in onBackPressed also opens MainActivity as a fresh
            // task.
            showHomeOnBack = this.getIntent().getBooleanExtra(AppConstants.notifyChannel, false);
            finishIntent = this.getIntent().getParcelableExtra("extra_finish_intent");
            loadStartUrl(launchUrl);
        } catch (Exception e) {
        }

        initViews();
    }

    /**
     * Starts a WeChat payment with the prepay id from payResult; PayResultListener receives the
     * outcome together with orderId.
     */
    final void queryOrderRecord(RechargePayResult payResult, String orderId){
        WeChatPay weChatPay = WeChatPay.getInstance();
        weChatPay.pay(context, payResult.getPrePayId(), new PayResultListener(this, orderId));
    }

    /**
     * Tagged with this activity, so cancelAll in onDestroy drops the request if it is still
     * pending.
     */
    final void requestPage(String orderId){
        PaymentPollingRequest request = new PaymentPollingRequest(context, orderId,
                new PaymentStatusListener(this),
                new WebViewErrorListener(this)
        );
        request.setTag(this);
        requestQueue.add(request);
    }

    public String unescapeUnicode(String str) {
        StringBuilder sb = new StringBuilder();
        int i = -1;
        int pos = 0;
        while ((i = str.indexOf("\\u", pos)) != -1) {
            sb.append(str.substring(pos, i));
            if (i + 5 < str.length()) {
                pos = i + 6;
                sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
            } else {
                // too short for an escape: keep the rest as it is
                pos = i;
                break;
            }
        }
        sb.append(str.substring(pos));
        return sb.toString();
    }


    /**
     * The new intent's extras are not read; the current page is reloaded with a refreshed bridge.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        initJsBridge();
        webView.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        initJsBridge();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the page whose URL contains AppConstants.orderInsDetailUrl is reloaded on return;
        // other pages keep their state.
        String url = webView.getUrl();
        String ignoredUrl = AppConstants.orderInsDetailUrl;

        if (url != null && url.contains(ignoredUrl)) {
            initJsBridge();
            webView.reload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    private void initViews() {
    }

    @Override
    protected void onDestroy() {
        userSession.removeLoginListener(userInfoListener);
        userSession.removeLogoutListener(loginListener);
        if (jsBridge != null) {
            jsBridge.release();
        }
        postRefreshEvent();
        requestQueue.cancelAll(this);
        mainHandler.removeCallbacks(delayedTask);
        super.onDestroy();
    }


    private void postRefreshEvent() {
        RefreshEvent event = new RefreshEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * While the WebView has history, back only navigates back. Otherwise finishIntent, if present,
     * is started, and MainActivity is started on a cleared new task when showHomeOnBack is set.
     * The activity then always finishes, so both launches can happen on one press.
     */
    @Override
    public void onBackPressed() {
        if (webViewWrapper.getWebView().canGoBack()) {
            webViewWrapper.getWebView().goBack();
        } else {
            if (finishIntent != null) {
                startActivity(finishIntent);
            }

            // open the main screen when the launching intent asked for it
            if (showHomeOnBack) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(intent);
            }

            finish();
        }
    }


    ///////////////////////////////////////////////////////////////////////////////
// url and js bridge
///////////////////////////////////////////////////////////////////////////////
    final void loadStartUrl(String url) {
        String urlWithExtraParams = appendAuthParams(url);
        if (AppConstants.useMockData) {
            Log.d(TAG, urlWithExtraParams);
        }
        initJsBridge();
        webViewWrapper.loadUrl(urlWithExtraParams);
    }

    /**
     * appends query strings to url
     *
     * @param rawUrl the raw url
     * @return the raw url appended with token, user id and os specification
     */
    private String appendAuthParams(String rawUrl) {
        String url = rawUrl;

        // Null or empty URLs, and any URL while no user is logged in, come back unchanged.
        if (!TextUtils.isEmpty(rawUrl)) {
            if (userSession.isLoggedIn()) {
                String token = userSession.getUserInfo().getToken();
                long userId = userSession.getUserInfo().getUserId();

                url = replaceOrAppendParam(url, "hybird_token=", token);
                url = replaceOrAppendParam(url, "hybird_uid=", String.valueOf(userId));
                url = replaceOrAppendParam(url, "hybird_device=", "android");
            }
        }

        return url;
    }

    /**
     * Adds a '?' if the URL has none, then appends prefix + paramContent, joined with '&' only
     * when a '?' was already there. Example: "h?a=1" with "hybird_uid=" and "42" gives
     * "h?a=1&hybird_uid=42".
     */
    private String replaceOrAppendParam(String rawUrl, String prefix, String paramContent) {
        boolean hasQuestionMark = true;
        String url = rawUrl;
        if (url.indexOf('?') == -1) {
            url += "?";
            hasQuestionMark = false;
        }
        if (url.indexOf(prefix) == -1) {
            url = hasQuestionMark ? url + "&" : url;
            url = url + prefix + paramContent;
        } else {
            // The lookbehind matches the run of ASCII letters and digits right after prefix, so
            // only the value changes, e.g. "h?hybird_uid=7&a=1" becomes "h?hybird_uid=42&a=1".
            // paramContent is used as a replacement string, so replaceFirst treats a $ or a
            // backslash in it as special.
            String regPrefix = String.format("(?<=%s)[a-zA-Z0-9]*", prefix);
            url = url.replaceFirst(regPrefix, paramContent);
        }
        return url;
    }


    final void onReady() {
        // do nothing for now
    }

    /**
     * Creates the bridge only once. Every call sets the share listener and adds the interface
     * again, so after any call jsBridge is non-null.
     */
    final void initJsBridge() {
        if (jsBridge == null) {
            jsBridge = new JsBridge2(this.webViewWrapper, this, null);
        }
        // set share listener
        jsBridge.setShareListener(this);
        // add js bridge to web view
        webViewWrapper.addJsInterface(jsBridge, "wxbApp");
    }


    ///////////////////////////////////////////////////////////////////////////////
// UMeng
///////////////////////////////////////////////////////////////////////////////
    //友盟

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finishes a UMeng SSO authorization flow for this request code; codes that have no
        // handler give null and are skipped.
        UMSsoHandler ssoHandler = UMServiceFactory.getUMSocialService("com.umeng.share").getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        initJsBridge();
        if (jsBridge != null) {
            jsBridge.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onClick(View v) {
        // The title back button acts like the system back key; share asks the page to run
        // Js2app.onShare().
        switch (v.getId()) {
            case R.id.tv_title_back:
                onBackPressed();
                break;
            case R.id.tv_title_share:
                Log.e(TAG, "点击了分享按钮");
                webView.loadUrl("javascript:Js2app.onShare()");
                break;
        }
    }

    @Override
    public void onResult(boolean enable) {
        if (enable) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

}
