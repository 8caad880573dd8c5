/*
 * Binds DateCount items to rows that show a title, a full timestamp and a "+count" figure.
 * Recycled rows are reused through a DateCountViewHolder kept in the row's tag.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.model.DateCount;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateCountAdapter extends ArrayAdapter<DateCount> {
	
	private LayoutInflater inflater;
	
	public DateCountAdapter(Context context, List<DateCount> objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		DateCountViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_date_layout, parent, false);
			holder = new DateCountViewHolder(this);
			convertView.setTag(holder);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
		} else {
			holder = (DateCountViewHolder) convertView.getTag();
		}
		
		DateCount dateCount = getItem(position);
		// Locale.US keeps the pattern's digits fixed whatever the device locale is.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		holder.titleView.setText(dateCount.getTitle());
		// getTime is in epoch seconds; multiplying by 1000L gives the milliseconds that Date
		// expects.
		holder.timeView.setText(sdf.format(new Date(dateCount.getTime() * 1000L)));
		// A count of 5 shows as "+5"; %d requires getCount to return an integer type, or
		// String.format throws.
		holder.countView.setText(String.format("+%d", dateCount.getCount()));
		
		return convertView;
	}

}
