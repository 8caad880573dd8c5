/*
 * On a click on the second guide page, starts MainActivity and then finishes the hosting activity,
 * so the guide is removed from the back stack.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.view.View;

class GuideFragment2ClickListener implements android.view.View.OnClickListener {
    final GuideFragment2 fragment;

    GuideFragment2ClickListener(GuideFragment2 guidefragment2) {
        fragment = guidefragment2;
    }

    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), com.quaverex.wxb.ui.MainActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
