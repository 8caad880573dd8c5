/*
 * Opens a banner's link when it is tapped, and does nothing when the link is empty. A non-empty
 * link is logged as analytics event "79" with the URL. It is then opened in a web view right away
 * if the user is logged in or the banner needs no login. Otherwise the login screen is started
 * through IntentNavigator.startLogin, which gets a WebViewActivity intent carrying the URL as
 * extra_url.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.BannerItem;
import com.quaverex.wxb.util.IntentNavigator;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter parent;
    final BannerItem item;

    BannerClickListener(BannerPagerAdapter parent, BannerItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        if (!TextUtils.isEmpty(item.getLinkUrl())) {
            Analytics.trackEventWithParam(parent.fragment.context, "79", "url", item.getLinkUrl());
            if (AccountManager.getInstance().isLoggedIn() || !item.isLoginRequired()) {
                IntentNavigator.startWebView(parent.fragment.context, item.getLinkUrl());
            } else {
                Intent intent = new Intent(parent.fragment.context, WebViewActivity.class);
                intent.putExtra("extra_url", item.getLinkUrl());
                IntentNavigator.startLogin(parent.fragment.context, intent);
            }
        }
    }
}
