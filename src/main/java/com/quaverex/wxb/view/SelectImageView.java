/*
 * Keeps its on/off state in the View's own selected flag, so it needs no field of its own.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that a tap toggles between selected and not selected (a check mark or report type);
 * its drawable shows the state through state_selected.
 */
public class SelectImageView extends ImageView {

	public SelectImageView(Context context) {
		super(context);
	}

	public SelectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Flips the selection.
	 */
	public void setImage() {
		// setSelected refreshes the drawable state, so a state_selected selector redraws at once.
		setSelected(!isSelected());
	}
}
