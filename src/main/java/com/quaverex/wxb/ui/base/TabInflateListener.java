/*
 * Connects ViewStub inflation to BaseTabFragment: it keeps the savedInstanceState from
 * onCreateView and passes it, together with the inflated content, to onViewInflated.
 */
package com.quaverex.wxb.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

class TabInflateListener implements ViewStub.OnInflateListener {

    final BaseTabFragment fragment;

    final Bundle savedState;

    TabInflateListener(BaseTabFragment fragment, Bundle savedState) {
        this.fragment = fragment;
        this.savedState = savedState;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        // The flag is also set here, so the content counts as loaded before the subclass sets up
        // its views.
        this.fragment.contentLoaded = true;
        this.fragment.onViewInflated(view, savedState);
    }

}
