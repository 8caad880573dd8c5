/*
 * Edit text that, on its first attach, wraps itself in a horizontal LinearLayout at its own
 * position in the parent and places a clear icon beside it. The wrapper takes over this view's
 * layout params and background. A ClearTextWatcher and a ClearTextClickListener, both given this
 * view, are attached to the text and the icon. The watcher is removed again on detach.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaverex.wxb.R;
import com.quaverex.wxb.util.DensityUtil;

public class EditTextWithClear extends EditText {

	public EditTextWithClear(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EditTextWithClear(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextWithClear(Context context) {
		super(context);
	}

	private LinearLayout container;
	private TextWatcher textWatcher;
	private ImageView clearButton;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		setupClearButton(getContext());
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (textWatcher != null)
			removeTextChangedListener(textWatcher);
	}

	private void setupClearButton(Context context) {
		// The container doubles as a run-once guard: once it exists, later attaches skip the
		// rewrapping.
		if (container == null) {
			container = new LinearLayout(context);
			container.setOrientation(LinearLayout.HORIZONTAL);
			clearButton = new ImageView(context);
			// Focus is read before the view leaves its parent, because removal drops focus. It is
			// requested again once the view sits in the container.
			boolean focused = isFocused();
			ViewGroup parent = (ViewGroup) getParent();
			// Inserting the container at this view's index with its layout params, before removing
			// this view, keeps sibling order and sizing. The parent must be a ViewGroup, or the
			// cast fails.
			parent.addView(container, parent.indexOfChild(this), getLayoutParams());
			parent.removeView(this);
			// The background moves to the container so it spans both the text and the icon.
			container.setBackgroundDrawable(getBackground());
			setBackgroundDrawable(null);
			// Width 0 with weight 1 lets the text take whatever space remains after the icon's
			// fixed 38 dp column.
			container.addView(this, new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			container.addView(clearButton, new LinearLayout.LayoutParams(
					DensityUtil.dpToPx(getContext(), 38.0f), LinearLayout.LayoutParams.MATCH_PARENT, 0));
			clearButton.setImageResource(R.drawable.clear);
			clearButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			if (focused)
				requestFocus();

			clearButton.setOnClickListener(new ClearTextClickListener(this));
			textWatcher = new ClearTextWatcher(this);
			addTextChangedListener(textWatcher);
			updateClearButtonVisibility();
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the 38 dp slot, so the text width does not jump when the
	 * icon appears. This must only run after setupClearButton, since clearButton is null before
	 * that.
	 */
	final void updateClearButtonVisibility() {
		clearButton.setVisibility(TextUtils.isEmpty(getText()) ? View.INVISIBLE : View.VISIBLE);
	}
}
