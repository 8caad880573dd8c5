/*
 * List adapter that shows each PromptItem's text in a PromptItemView and wires row clicks to the
 * item's callback.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

class PromptAdapter extends ArrayAdapter<PromptItem> {
	
	private Context context;

	public PromptAdapter(Context context, List<PromptItem> objects) {
		super(context, 1,objects);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled rows are reused; only a null convertView creates a new view.
		if(view == null){
			view = new PromptItemView(context);
		}
		PromptItemView itemView = (PromptItemView) view;
		PromptItem item = getItem(position);
		itemView.setPromptText(item.text);
		// A new listener on every bind keeps a recycled row calling back with its current
		// position.
		itemView.setOnClickListener(new PromptItemClickListener(this, position));
		return view;
	}
}
