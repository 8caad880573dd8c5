/*
 * Fragment that hosts one WebView page. onCreateView inflates fragment_webview, configures the
 * WebView, installs FragmentWebViewClient and a JsBridge exposed to page scripts as wxbApp, and
 * then loads url. url and title are read there, so they must be set before the view is created.
 * The loading, error and refresh views are handed to RefreshClickListener, ReloadClickListener and
 * FragmentWebViewClient, which reach back into these fields. A WebReloadEvent posted on the
 * default EventBus reloads the page.
 */
package com.quaverex.wxb.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quaverex.wxb.JsBridge;
import com.quaverex.wxb.R;
import com.quaverex.wxb.ResultListener;
import com.quaverex.wxb.event.WebReloadEvent;
import com.quaverex.wxb.ui.MainActivity;
import com.quaverex.wxb.util.VersionUtils;
import com.quaverex.wxb.view.WebViewEx;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class BaseFragment extends Fragment implements View.OnClickListener,
        ResultListener {

    /**
     * Built from BaseFragment.class rather than getClass, so every subclass logs under the same
     * tag.
     */
    public final String logTag = BaseFragment.class.getSimpleName();

    public Context context;

    public SharedPreferences.Editor prefsEditor;
    private SharedPreferences preferences;

    protected WebViewEx webView;
    protected ViewGroup loadingLayout;
    protected ViewGroup errorLayout;
    protected TextView titleView;
    protected TextView refreshText;
    protected TextView secondaryText;
    protected String url;
    protected String title;
    protected WebSettings webSettings;
    private View rootView;
    protected ImageView refreshIcon;
    private JsBridge jsBridge;
    private String pageNamePrefix;

    public void setPageNamePrefix(String prefix) {
        pageNamePrefix = prefix;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With prefix "Tab" and a subclass named SomeFragment, the page is reported as
        // "TabSomeFragment"; with a null or empty prefix it is just "SomeFragment". onPause builds
        // the same string, so start and end pair up.
        MobclickAgent.onPageStart(TextUtils.isEmpty(pageNamePrefix) ? this
                .getClass().getSimpleName() : pageNamePrefix
                + this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TextUtils.isEmpty(pageNamePrefix) ? this
                .getClass().getSimpleName() : pageNamePrefix
                + this.getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context comes from the host activity here. The preferences editor is kept in a public
        // field so FragmentWebViewClient can store cookies through it.
        context = getActivity();
        preferences = context.getSharedPreferences("zxonline",
                Context.MODE_PRIVATE);
        prefsEditor = preferences.edit();
        rootView = inflater.inflate(R.layout.fragment_webview, container,
                false);
        loadingLayout = (ViewGroup) rootView
                .findViewById(R.id.layout_loading);
        refreshIcon = (ImageView) rootView.findViewById(R.id.iv_real_refresh);
        webView = (WebViewEx) rootView.findViewById(R.id.wv_main);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        refreshText = (TextView) rootView.findViewById(R.id.tv_refresh);
        secondaryText = (TextView) rootView.findViewById(R.id.tv_text_secondary);
        refreshText.setText("刷新");
        // Tapping the text reloads the page; tapping the icon goes through onClick, which also
        // starts the rotate animation.
        refreshText.setOnClickListener(new RefreshClickListener(this));
        refreshIcon.setOnClickListener(this);
        titleView.setText(title);
        webSettings = webView.getSettings();
        errorLayout = (ViewGroup) rootView.findViewById(R.id.layout_error);
        errorLayout.setOnClickListener(new ReloadClickListener(this));
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setJavaScriptEnabled(true);
        String ua = webSettings.getUserAgentString();
        // Appends a space, a fixed tag and the app's version name to the WebView's default user
        // agent, so every request from this page carries the version.
        webSettings.setUserAgentString(
                ua + " " + "didi_zxonline_v" + VersionUtils.getVersionName(context));
        Log.d(logTag, ua + " " + "didi_zxonline_v" + VersionUtils.getVersionName(context));
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        String cacheDirPath = context.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // The client is set before onAction and loadUrl, so the first load already goes through
        // its URL routing and its loading and error handling.
        webView.setWebViewClient(new FragmentWebViewClient(this));
        // The bridge is registered before loadUrl so scripts on the first page can reach wxbApp.
        onAction();
        webView.loadUrl(url);

        return rootView;
    }

    /**
     * Creates the JsBridge at most once per fragment instance and casts the host to MainActivity,
     * so any other host activity throws ClassCastException here. The bridge reports back through
     * onResult.
     */
    private void onAction() {
        if (jsBridge == null) {
            jsBridge = new JsBridge((MainActivity) getActivity(), webView);
        }
        jsBridge.setResultListener(this);
        // Page scripts reach the bridge under the global name wxbApp.
        webView.addJavascriptInterface(jsBridge,
                "wxbApp");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check keeps a repeated onActivityCreated from registering this fragment
        // a second time.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if(jsBridge!=null) jsBridge.release();
        // The bridge is released and the subscription ended before the superclass teardown, so no
        // events reach the fragment after this point.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go only to the bridge; if no bridge exists, the result is dropped.
        if(jsBridge!=null) jsBridge.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the JsBridge result; this base ignores it, and subclasses may override it.
     */
    @Override
    public void onResult(boolean success) {
    }

    @Subscribe
    public void onEvent(WebReloadEvent event) {
        // Reloads whatever page the WebView currently shows, which may differ from url after
        // in-place navigation.
        if(webView!=null) webView.reload();
    }

    @Override
    public void onClick(View v) {
        // Only the refresh icon is handled: it starts the repeating rotate animation and reloads
        // the WebView.
        switch (v.getId()) {
            case R.id.iv_real_refresh:
                Animation animation = AnimationUtils.loadAnimation(context,
                        R.anim.refresh_rotate_repeatedly);
                refreshIcon.startAnimation(animation);
                if(webView!=null) webView.reload();
                break;
        }
    }
}
