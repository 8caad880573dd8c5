/*
 * List adapter for the POI search results held in the activity's pois list. Each row shows the POI
 * title, a place prefix followed by the POI snippet, and a check icon that is visible only when
 * the POI is selected. Row views are recycled through a ViewHolder2 stored in the view's tag. Each
 * row gets a new click listener bound to its position.
 */
package com.quaverex.wxb.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.SelectablePoi;

class PoiResultAdapter extends BaseAdapter { 
	
		final LocationActivity activity;
		PoiResultAdapter(LocationActivity activity)
		{
			this.activity=activity;
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public int getCount() {
			return activity.pois.size();
		}

		public SelectablePoi getItemAt(int position) {
			return activity.pois.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position is used as the ID, so IDs are not stable if the pois list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder2 holder;
		
			// Only inflates and looks up child views when there is no recycled row; otherwise the
			// cached holder is reused.
			if (convertView == null) {
				holder = new ViewHolder2();
				convertView = View.inflate(activity.appContext,
						R.layout.item_result, null);
				holder.rootView = convertView;
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.snippetView = (TextView) convertView.findViewById(R.id.snippet);
				holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder2) convertView.getTag();
			}
			
				holder.titleView.setText(activity.pois.get(position).poiItem.getTitle());
				// When the city is empty, the province is used instead. For example, city "" with
				// province "P" and district "D" gives "PD" followed by the snippet.
				if(TextUtils.isEmpty(activity.city))
				{
					holder.snippetView.setText(activity.province+activity.district+activity.pois.get(position).poiItem.getSnippet());
				}else
				{
					holder.snippetView.setText(activity.city+activity.district+activity.pois.get(position).poiItem.getSnippet());
				}
				if(activity.pois.get(position).selected){
					holder.iconView.setVisibility(View.VISIBLE);
				}else{
					holder.iconView.setVisibility(View.GONE);
				}
				// Replaced on every bind, so a recycled row always acts on the position it shows
				// now.
				holder.rootView.setOnClickListener(new LocationItemClickListener(this, position));
			
			return convertView;
		}

	}
