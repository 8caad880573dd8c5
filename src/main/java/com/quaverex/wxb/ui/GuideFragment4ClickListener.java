/*
 * On a click on the fourth guide page, launches MainActivity and then finishes the guide's host
 * activity, taking the same path as the other guide pages.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.view.View;

class GuideFragment4ClickListener implements android.view.View.OnClickListener {
    final GuideFragment4 fragment;

    GuideFragment4ClickListener(GuideFragment4 guidefragment4) {
        fragment = guidefragment4;
    }

    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), com.quaverex.wxb.ui.MainActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
