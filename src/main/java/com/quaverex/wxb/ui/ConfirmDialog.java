/*
 * Shows a dialog whose one confirm button is the only way to close it, because onCreate turns off
 * cancelling, including by the back key, before it sets the layout.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quaverex.wxb.R;

/**
 * 不可取消的确认对话框
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private Button confirmButton;
	
	private Context context;
	
	public ConfirmDialog(Context context) {
		super(context, R.style.default_dialog);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
		setContentView(R.layout.dialog_home);
		
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		// Only the confirm button is registered with this listener, so this is the one case
		// handled.
		case R.id.btn_confirm:
			dismiss();
			break;
		}
	}
}
