/*
 * A dialog that shows one line of message text and closes itself about a second after it is
 * created, by posting a DialogDismissTask2 to a Handler; detaching from the window removes that
 * pending task so it does not run afterwards.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.quaverex.wxb.R;

public class AutoDismissDialog extends Dialog {
	private TextView messageView;
	private Runnable dismissTask;
	/**
	 * Built with no Looper argument, so it binds to the constructing thread's looper and the
	 * dismiss task runs on that thread.
	 */
	private Handler handler = new Handler();
	private final int delayMillis = 1000;

	public AutoDismissDialog(Context context) {
		super(context, R.style.BaseDialogTheme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_auto_dismiss);
		
		messageView = (TextView) this.findViewById(R.id.message_text_view);
		
		dismissTask = new DialogDismissTask2(this);
		handler.postDelayed(dismissTask, delayMillis);
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The guard covers a detach before onCreate ran, when no task was ever posted.
		if (dismissTask != null)
			handler.removeCallbacks(dismissTask);
	}
	
	/**
	 * Must be called after onCreate, since messageView is only found there.
	 */
	public void setMessage(String msg) {
		messageView.setText(msg);
	}
}
