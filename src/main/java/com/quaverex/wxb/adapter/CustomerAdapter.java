/*
 * Binds Passenger items to customer rows and reuses rows through a CustomerViewHolder kept in the
 * row's tag. The mode field picks between two row layouts. In mode 1 the avatar shows and tapping
 * the row opens the edit screen. In any other mode the action icon shows, the row itself has no
 * listener, and tapping the icon reports the Passenger to the CustomerListener.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.Passenger;

import java.util.List;

public class CustomerAdapter extends ArrayAdapter<Passenger> {

	private LayoutInflater inflater;
	Context context;
	/**
	 * CustomerActionListener reads this at click time, so a listener set after binding still
	 * receives taps.
	 */
	CustomerListener listener;
	/**
	 * 1 is the default editing mode; any other value selects the action-icon mode.
	 */
	private int mode = 1;
	
	public CustomerAdapter(Context context, List<Passenger> objects) {
		super(context, 0, objects);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * notifyDataSetChanged makes visible rows rebind in the new mode.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		notifyDataSetChanged();
	}
	
	public void setListener(CustomerListener l) {
		this.listener = l;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CustomerViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_customer_layout, parent, false);
			holder = new CustomerViewHolder(this);
			convertView.setTag(holder);
			holder.root = convertView.findViewById(R.id.order);
			holder.nameView = (TextView) convertView.findViewById(R.id.customer_name);
			holder.contentView = (TextView)convertView.findViewById(R.id.id_card);
			holder.timeView = (TextView) convertView.findViewById(R.id.phone);
			holder.avatar = (ImageView) convertView.findViewById(R.id.icon);
			holder.actionIcon = (ImageView) convertView.findViewById(R.id.action);
		} else {
			holder = (CustomerViewHolder) convertView.getTag();
		}

		Passenger passenger = getItem(position);

		holder.nameView.setText(passenger.getName());
		holder.contentView.setText(passenger.getIdCard());
		holder.timeView.setText(passenger.getPhone());

		if (mode == 1) {
			holder.avatar.setVisibility(View.VISIBLE);
			holder.actionIcon.setVisibility(View.GONE);
			// 点击打开编辑界面
			holder.root.setOnClickListener(new CustomerClickListener(this, passenger));
		} else {
			holder.avatar.setVisibility(View.GONE);
			holder.actionIcon.setVisibility(View.VISIBLE);
			//禁止item点击事件
			holder.root.setOnClickListener(null);
			holder.actionIcon.setOnClickListener(new CustomerActionListener(this, passenger));
		}
		
		return convertView;
	}

}
