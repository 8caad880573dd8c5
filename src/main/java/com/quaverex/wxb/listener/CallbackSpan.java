/*
 * Makes a stretch of text clickable. A click hands the position stored at construction to the
 * ClickCallback, and drawing shows the text in the theme green color with no underline or shadow.
 */
package com.quaverex.wxb.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;

/**
 * 点击文本中的Tag回调
 */
public class CallbackSpan extends ClickableSpan implements View.OnClickListener {
    private final ClickCallback callback;
    private int position;

    public CallbackSpan(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        callback.onClick(position);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling first, so the lines below can override
        // its color and underline.
        super.updateDrawState(ds);

        ds.setColor(MyApplication.getContext().getResources().getColor(
                R.color.wxb_color_greener_theme));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
