/*
 * Click handler for the header row. It opens the page at AppConstants.headerPageUrl in a web view,
 * using the adapter's context.
 */
package com.quaverex.wxb.adapter;

import android.view.View;

import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.IntentNavigator;

class HeaderClickListener implements android.view.View.OnClickListener {
    final PolicyListAdapter adapter;

    HeaderClickListener(PolicyListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.startWebView(adapter.context, AppConstants.headerPageUrl);
    }
}
