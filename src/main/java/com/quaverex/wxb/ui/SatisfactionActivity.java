/*
 * Satisfaction screen with a rating bar and a feedback field for the message id passed in the
 * intent. The submit button and rating changes are handled by separate listener classes that
 * receive this activity. Tapping outside a focused text field hides the soft keyboard, and any
 * progress dialog still showing is dismissed on destroy.
 */
package com.quaverex.wxb.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseActivity;

public class SatisfactionActivity extends BaseActivity {
	String msgId = "";
	RatingBar ratingBar = null;
	private Button submitButton = null;
	EditText feedbackInput = null;
	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.satisfaction);
		msgId = getIntent().getStringExtra("msgId");
		bindViews();
	}

	public void back(View view) {
		finish();
	}

	private void bindViews() {
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		submitButton = (Button) findViewById(R.id.submit_button);
		feedbackInput = (EditText) findViewById(R.id.feedback);
		submitButton.setOnClickListener(new ChatMessageSender(this));
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
	}

	/**
	 * On a press down, this hides the keyboard when focus is in an EditText and the touch lands
	 * outside it, then dispatches as usual. Other actions go to the window first and fall back to
	 * onTouchEvent.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, event)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(event);
		}
		if (getWindow().superDispatchTouchEvent(event)) {
			return true;
		}
		return onTouchEvent(event);
	}

	/**
	 * Compares the touch point with the focused view's rectangle in the window, using strict
	 * bounds so a touch on the edge counts as outside. For example, a field at left 20, top 100,
	 * 300 wide and 50 tall contains x 25, y 120 but not x 330. Returns false when focus is not an
	 * EditText.
	 */
	private boolean isTouchOutsideEditText(View v, MotionEvent event) {
		boolean isOutside = false;
		if (v != null && v instanceof EditText) {
			int[] location = new int[] { 0, 0 };

			v.getLocationInWindow(location);
			int left = location[0], top = location[1], bottom = top
					+ v.getHeight(), right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
			} else {
				isOutside = true;
			}
		}
		return isOutside;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
