/*
 * Handles a tap on one row of the POI result list. Only the tapped row is marked as selected, the
 * map camera moves to that POI's coordinates, and the list is redrawn so the check icon follows
 * the selection. It also sets the activity's suppressSearch flag.
 */
package com.quaverex.wxb.ui;

import android.util.Log;
import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

class LocationItemClickListener implements View.OnClickListener
{

	final PoiResultAdapter adapter;
	/**
	 * Index into activity.pois, fixed when the adapter builds the row.
	 */
	final int position;
	LocationItemClickListener(PoiResultAdapter adapter, int position)
	{
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		Log.d(LocationActivity.TAG, ""+adapter.activity.pois.get(position).selected);
		// Clears every other POI's flag, so at most one POI stays selected.
		for(int i=0;i<adapter.activity.pois.size();i++)
		{
			if(i!=position)
			{
				adapter.activity.pois.get(i).selected=false;
			}else
			{
				adapter.activity.pois.get(i).selected=true;
			}
		}
		
		adapter.activity.aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(adapter.getItemAt(position).poiItem.getLatLonPoint().getLatitude(),adapter.getItemAt(position).poiItem.getLatLonPoint().getLongitude())));
		// Set after the camera move is requested, so the activity can tell this move apart from a
		// user pan.
		adapter.activity.suppressSearch=true;
		adapter.notifyDataSetChanged();
		Log.d(LocationActivity.TAG,""+ adapter.activity.pois.get(position).selected);
	}

	
}
