/*
 * Edit text that lets a caller see key events before the input method handles them. A listener
 * that returns true consumes the event; otherwise the default pre-IME handling runs.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class CommentEditText extends EditText {

	public CommentEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CommentEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommentEditText(Context context) {
		super(context);
	}

	private KeyEventListener onKeyPreImeListener;

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// With no listener, or a listener returning false, the event falls through to the
		// superclass.
		if (onKeyPreImeListener == null || !onKeyPreImeListener.onKey(keyCode, event)) {
			return super.onKeyPreIme(keyCode, event);
		}
		return true;
	}

	/**
	 * Passing null restores plain default handling.
	 */
	public void setOnKeyPreImeListener(KeyEventListener l) {
		this.onKeyPreImeListener = l;
	}
}
