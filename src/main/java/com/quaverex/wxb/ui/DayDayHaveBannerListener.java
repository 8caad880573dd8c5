/*
 * Receives banner title strings and shows them in the fragment's auto-scrolling text view, or
 * hides that view when there are none.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

class DayDayHaveBannerListener implements Response.Listener<ArrayList<String>> {
    private final DayDayHaveFragment fragment;

    DayDayHaveBannerListener(DayDayHaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ArrayList<String> response) {
        // Titles are appended, not replaced, so a later response adds to those already held.
        fragment.titles.addAll(response);
        if (fragment.titles.size() > 0) {
            fragment.autoScrollTextView.setTextList(fragment.titles);
            fragment.autoScrollTextView.setVisibility(View.VISIBLE);
        } else {
            fragment.autoScrollTextView.setVisibility(View.GONE);
        }
    }
}
