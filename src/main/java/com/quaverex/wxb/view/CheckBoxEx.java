/*
 * Checkbox that remembers the drawable passed to setButtonDrawable. Below API 17 it adds that
 * drawable's intrinsic width to the left compound padding so the label starts after the button.
 * From API 17 on, the platform padding is returned unchanged.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckBoxEx extends CheckBox {

	public CheckBoxEx(Context context) {
		super(context);
	}

	public CheckBoxEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckBoxEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Drawable buttonDrawable;

	@Override
	public void setButtonDrawable(Drawable drawable) {
		super.setButtonDrawable(drawable);
		buttonDrawable = drawable;
	}

	@Override
	public int getCompoundPaddingLeft() {
		int result;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			result = super.getCompoundPaddingLeft();
			// Example: on API 16, with a super padding of 10 px and a 32 px wide drawable, the
			// method returns 42. With no drawable stored it returns 10.
			if (buttonDrawable != null)
				result += buttonDrawable.getIntrinsicWidth();

		} else {
			result = super.getCompoundPaddingLeft();
		}
		return result;
	}
}
