/*
 * Image view that supplies MaskedImage with a mask bitmap holding a filled, anti-aliased oval that
 * spans the whole view, so a square view gets a circle.
 */
package com.quaverex.wxb.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Draws the oval into a new ARGB_8888 bitmap sized to the view, leaving the corners
     * transparent; a 100x100 view gives a circle of radius 50. A width or height of zero makes
     * createBitmap throw, so the view must be laid out first.
     */
    @Override
    public Bitmap createMask() {
        final int w = getWidth();
	    final int h = getHeight();

	    final Bitmap mask = Bitmap.createBitmap(w, h,
	            Bitmap.Config.ARGB_8888);
	    final Canvas canvas = new Canvas(mask);
	    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	    // Opaque black gives the oval full alpha.
	    paint.setColor(Color.BLACK);

	    canvas.drawOval(new RectF(0, 0, w, h), paint);

	    return mask;
    }
}
