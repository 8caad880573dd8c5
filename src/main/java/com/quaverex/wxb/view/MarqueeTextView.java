/*
 * Button that reports itself focused regardless of real focus, which TextView consults for marquee
 * scrolling. On any focus change it performs a click instead of running the superclass focus
 * handling.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

public class MarqueeTextView extends Button {

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// super.onFocusChanged is not called, so both gaining and losing focus trigger a click.
		performClick();
	}
}
