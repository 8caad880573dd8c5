/*
 * Keeps the title, time and amount views of one MoneyRecordAdapter row as that row's tag.
 */
package com.quaverex.wxb.adapter;

import android.widget.TextView;

class RecordViewHolder {
    final MoneyRecordAdapter adapter;

    RecordViewHolder(MoneyRecordAdapter adapter){
        this.adapter = adapter;
    }
	TextView title;
	TextView time;
	TextView amount;
}
