/*
 * Receives balance records for BalanceDetailActivity and merges them into the activity's records
 * list, which its adapter also reads. A refresh replaces the list and a load-more appends to it;
 * the adapter is notified either way.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.BalanceRecord;

import java.util.ArrayList;

class BalanceListListener implements Response.Listener<ArrayList<BalanceRecord>>{
	final BalanceDetailActivity activity;
	final boolean refresh;
	
	BalanceListListener(BalanceDetailActivity activity,boolean refresh){
		this.activity = activity;
		this.refresh = refresh;
	}
	
	 @Override
	 public void onResponse(ArrayList<BalanceRecord> response) {
		 activity.listView.onRefreshComplete();
		 // With refresh true, the response replaces all rows. With false, it is appended: 20 rows
		 // held plus 15 received gives 35 rows.
		 if(refresh){
        	 activity.records.clear();
        	 activity.records.addAll(response);
        	 activity.adapter.notifyDataSetChanged();
         } else {
        	 activity.records.addAll(response);
        	 activity.adapter.notifyDataSetChanged();
         }
		 
		 // The empty view is set only when the merged list holds no rows. Inflating with
		 // attachToRoot false leaves the view unattached, so the list decides when to show it.
		 if(activity.records.size() == 0){
			 View emptyView = ((LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					 .inflate(R.layout.empty_message, activity.listView, false);
			 
			 activity.listView.setEmptyView(emptyView);
		 }
    }
}
