/*
 * Shows a dialog with confirm and cancel buttons that the user cannot close with the back key or
 * an outside touch. Confirm opens the login URL from AppConfig2 in a web view and then closes the
 * dialog. Cancel only closes it. Both buttons are wired in onCreate, so the click handler only
 * works after the dialog has been shown.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.util.IntentNavigator;

public class ConfirmDialog2 extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Kept so the confirm action can start the web view from the context that opened the dialog.
	 */
	private Context context;
	private Button confirmButton,cancelButton;
	public ConfirmDialog2(Context context) {
		super(context, R.style.DialogStyle2);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With this off, the buttons are the only way to close the dialog.
		setCancelable(false);
		setContentView(R.layout.dialog_confirm2);
		confirmButton = (Button) this.findViewById(R.id.button_confirm);
		cancelButton = (Button) this.findViewById(R.id.button_cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.button_confirm:
			String loginUrl = AppConfig2.getInstance().getLoginUrl();
			IntentNavigator.startWebView(context, loginUrl);
			this.dismiss();
			break;
		case R.id.button_cancel:
			this.dismiss();
			break;
			// Clicks from views other than the two buttons are ignored.
			default:
				break;
		}
	}

}
