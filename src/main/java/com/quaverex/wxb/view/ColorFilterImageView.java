/*
 * Reacts to the pressed state through drawableStateChanged, which the framework calls on each
 * press and release.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * An image tile of MultiImageView that is greyed while it is pressed.
 */
public class ColorFilterImageView extends ImageView {

    public ColorFilterImageView(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // MULTIPLY darkens each pixel by grey instead of covering it. With only a Context
            // constructor, this view is made in code and not inflated from a layout.
            setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }
}
