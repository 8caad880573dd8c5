/*
 * Non-cancelable message dialog with up to two buttons, built on the dialog_warning layout. Its
 * views are found in onCreate, so setMessage and the button setters only work once the dialog has
 * been created, e.g. after show(). onCreate leaves both buttons hidden until they are given
 * non-empty text.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaverex.wxb.R;

public class MessageDialog extends Dialog {
	private TextView messageView;

	private Button leftButton;
	private Button rightButton;
	private Context context;

	public MessageDialog(Context context) {
		super(context, R.style.default_dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back presses and outside taps cannot close it; only code, such as a button listener,
		// can.
		setCancelable(false);
		setContentView(R.layout.dialog_warning);

		messageView = (TextView) findViewById(R.id.name);
		leftButton = (Button) findViewById(R.id.left_button);
		rightButton = (Button) findViewById(R.id.right_button);

		setLeftButton(null, null);
		setRightButton(null, null);
	}

	public void setMessage(String msg) {
		messageView.setText(msg);
	}

	public void setLeftButton(String text,
			android.view.View.OnClickListener listener) {
		if (!TextUtils.isEmpty(text)) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText(text);
			leftButton.setOnClickListener(listener);
		} else {
			// Hide left button
			leftButton.setVisibility(View.GONE);
			// The right button's left margin is cleared so it does not keep a gap meant for the
			// hidden neighbour; the cast needs margin layout params.
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rightButton
					.getLayoutParams();
			layoutParams.leftMargin = 0;
			rightButton.setLayoutParams(layoutParams);
		}

	}

	public void setRightButton(String text,
			android.view.View.OnClickListener listener) {
		if (!TextUtils.isEmpty(text)) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(text);
			rightButton.setOnClickListener(listener);
		} else {
			// hide right button
			rightButton.setVisibility(View.GONE);
		}
	}
}
