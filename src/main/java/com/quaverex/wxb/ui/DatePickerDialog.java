/*
 * Bottom-anchored dialog that wraps a DatePicker with cancel and confirm buttons. Confirm reports
 * the picked date, in milliseconds, to a DateSelectListener. The views are looked up in onCreate,
 * so setMinDate, setMaxDate and setDate only work after the dialog has been created, for example
 * after show. The dialog handles clicks on its own buttons.
 */
package com.quaverex.wxb.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.util.ToastUtil;

import java.util.Calendar;

import net.simonvt.datepicker.DatePicker;

public class DatePickerDialog extends Dialog implements View.OnClickListener {
	private DatePicker datePicker;
	private Button cancelButton;
	private Button confirmButton;
	private TextView dateTextView;
	private Context context;
	private DateSelectListener listener;
	
	public void setListener(DateSelectListener listener){
		this.listener = listener;
	}

	public DatePickerDialog(Context context) {
		super(context, R.style.Theme_NiceDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_date_picker);
		// Makes the window full width and as tall as its content, pinned to the bottom of the
		// screen.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(layoutParams);
		dateTextView = (TextView) findViewById(R.id.tv_date);
		datePicker = (DatePicker) findViewById(R.id.date_picker);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	// 设置datePicker能选择的最小值
	public void setMinDate(long minDateMillis) {
		datePicker.setMinDate(minDateMillis);
	}
	
	// 设置datePicker能选择的最大值
	public void setMaxDate(long maxDateMillis) {
		datePicker.setMaxDate(maxDateMillis);
	}

	/**
	 * Splits the timestamp into calendar fields in the default time zone. Calendar.MONTH is
	 * zero-based (January is 0) and is passed straight to updateDate. The header text shows the
	 * formatted date.
	 */
	public void setDate(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		dateTextView.setText(ToastUtil.formatDate(date));
		datePicker.updateDate(year, month, day);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			dismiss();
			break;
		case R.id.btn_confirm:
			// Confirm only reports the date and leaves the dialog open, so the listener must
			// dismiss it if needed. With no listener set, confirm does nothing.
			if(listener != null){
				listener.onDateSelected(ToastUtil.getDate(datePicker).getTime());
			}
			break;
		default:
			break;
		}
	}
}
