/*
 * Leaves the first guide page for the main screen: the click starts MainActivity from the
 * fragment's host activity, then finishes that host so back does not return to the guide.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.view.View;

class GuideFragment1ClickListener implements android.view.View.OnClickListener {
    final GuideFragment1 fragment;

    GuideFragment1ClickListener(GuideFragment1 guidefragment1) {
        fragment = guidefragment1;
    }

    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), com.quaverex.wxb.ui.MainActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
