/*
 * Adapts the bank list held by BankPickerDialog to rows that show each bank's icon and name. Row
 * views are reused when the list recycles them.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaverex.wxb.R;

import java.util.List;

class BankAdapter extends ArrayAdapter<BankItem> {
	private LayoutInflater inflater;
	final BankPickerDialog dialog;
	
	public BankAdapter(BankPickerDialog dialog , Context context, List<BankItem> objects) {
		super(context, 0, objects);
		this.dialog = dialog;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Both the icon and the name are overwritten below, so
		// nothing is left over from an earlier position.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_bank_item, parent , false);
		}
		
		BankItem item = getItem(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.iv_bank);
		icon.setImageResource(item.iconResId);
		
		TextView name = (TextView) convertView.findViewById(R.id.tv_bank_name);
		name.setText(item.name);
		return convertView;
	}

}
