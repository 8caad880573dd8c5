/*
 * On a click on the third guide page, opens MainActivity from the fragment's activity and finishes
 * that activity right after, so back cannot reopen the guide.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.view.View;

class GuideFragment3ClickListener implements android.view.View.OnClickListener {
    final GuideFragment3 fragment;

    GuideFragment3ClickListener(GuideFragment3 guidefragment3) {
        fragment = guidefragment3;
    }

    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), com.quaverex.wxb.ui.MainActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
