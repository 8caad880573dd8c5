/*
 * Callback that receives the date confirmed in DatePickerDialog, as epoch milliseconds.
 */
package com.quaverex.wxb.ui;

public interface DateSelectListener {
	void onDateSelected(long timeMillis);
}
