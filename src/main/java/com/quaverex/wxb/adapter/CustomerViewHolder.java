/*
 * Caches one customer row's child views so CustomerAdapter looks them up once per inflated row.
 */
package com.quaverex.wxb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CustomerViewHolder {
	
	final CustomerAdapter outer;
	
	CustomerViewHolder(CustomerAdapter outer) {
		this.outer = outer;
	}
	
	View root;
	TextView nameView;
	TextView contentView;
	TextView timeView;
	ImageView avatar;
	ImageView actionIcon;
}
