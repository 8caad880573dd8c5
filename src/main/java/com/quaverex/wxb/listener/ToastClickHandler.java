/*
 * Answers a tapped text span by showing a short toast that holds the span text and its tag.
 */
package com.quaverex.wxb.listener;

import android.text.SpannableString;
import android.widget.Toast;

import com.quaverex.wxb.MyApplication;

public class ToastClickHandler implements ClickCallback {
    private SpannableString text;
    private String tag;

    public ToastClickHandler(SpannableString text, String tag) {
        this.text = text;
        this.tag = tag;
    }

    @Override
    public void onClick(int position) {
        // The position is ignored, so every span sharing this handler shows the same text and tag.
        Toast.makeText(MyApplication.getContext(), text + " &id = " + tag, Toast.LENGTH_SHORT).show();
    }
}
