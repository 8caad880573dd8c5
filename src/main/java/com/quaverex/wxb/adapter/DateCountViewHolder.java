/*
 * Caches the title, time and count views of one DateCountAdapter row.
 */
package com.quaverex.wxb.adapter;

import android.widget.TextView;

class DateCountViewHolder {
	final DateCountAdapter outer;
	
	DateCountViewHolder(DateCountAdapter outer) {
		this.outer = outer;
	}
	TextView titleView;
	TextView timeView;
	TextView countView;
}
