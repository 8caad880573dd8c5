/*
 * Measures itself from the width spec and the drawable's intrinsic proportions, and leaves every
 * other case to ImageView.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that takes the width it is given and as much height as keeps its aspect ratio.
 */
public class WrapContentImageView extends ImageView {

    public WrapContentImageView(Context context) {
        super(context);
    }

    public WrapContentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Falls back when there is no drawable, when the drawable has no intrinsic width (it
        // reports -1, and 0 would divide by zero), or when the width is 0.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Example: a width of 300 with a 200 by 100 drawable gives 300 × 100 / 200 = 150. Integer
        // division drops any fraction, and the height spec is ignored.
        setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
    }
}
