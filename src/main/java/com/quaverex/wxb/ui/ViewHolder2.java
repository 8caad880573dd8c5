/*
 * Caches one result row's views so getView avoids calling findViewById again.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder2 {

		public View rootView;
		TextView titleView;
		TextView snippetView;
		ImageView iconView;

	}
