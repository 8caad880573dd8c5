/*
 * Shows one product's name/value description pairs inside a ProjectAdapter card, inflating rows
 * with the parent's inflater. The name and the value are each hidden when empty or null.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.NameValuePair;

import java.util.List;

class SubItemAdapter extends ArrayAdapter<NameValuePair> {
    final ProjectAdapter parent;

	public SubItemAdapter(ProjectAdapter parent, Context context, List<NameValuePair> items) {
		super(context, 0, items);
        this.parent = parent;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

        NameValuePair item = getItem(i);

		// There is no holder here, so both TextViews are looked up again on every bind.
		if (view == null) {
			view = parent.inflater.inflate(R.layout.project_item, viewGroup, false);
		}
		TextView name = (TextView) view.findViewById(R.id.txt_name);
		String title = item.getName();
		// Visibility is set in both branches because a recycled row may still be GONE from an
		// earlier pair. A pair with an empty name and a non-empty value shows only the
		// description.
		if (TextUtils.isEmpty(title)) {
			name.setVisibility(View.GONE);
		} else {
			name.setVisibility(View.VISIBLE);
			name.setText(title);
		}

		TextView desc = (TextView) view.findViewById(R.id.txt_desc);
		String descStr = item.getValue();
		if (TextUtils.isEmpty(descStr)) {
			desc.setVisibility(View.GONE);
		} else {
			desc.setVisibility(View.VISIBLE);
			desc.setText(descStr);
		}

		return view;
	}
}
