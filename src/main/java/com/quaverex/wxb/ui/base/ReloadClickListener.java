/*
 * Recovers from a load error by hiding the fragment's error layout and loading the fragment's
 * original url again, rather than reloading the page that failed.
 */
package com.quaverex.wxb.ui.base;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    ReloadClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.webView.loadUrl(fragment.url);
    }

}
