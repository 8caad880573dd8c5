/*
 * Reloads the owning BaseFragment's current WebView page when the refresh text is tapped, without
 * the icon's rotate animation.
 */
package com.quaverex.wxb.ui.base;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    RefreshClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.webView.reload();
    }

}
