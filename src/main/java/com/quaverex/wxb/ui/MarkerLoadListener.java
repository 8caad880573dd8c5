/*
 * Rebuilds the map and list from a nearby-scenes response. It stops the refresh spinner and
 * removes the old markers from the map. It then replaces the places shown in the list and adds one
 * marker per scene, with the marker colour chosen by opacity. The lines of scrolling text are
 * rebuilt only when their count differs from the number of scenes. The scroll starts only once,
 * the first time it has text, because isLoadingFlag then stays true.
 */
package com.quaverex.wxb.ui;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.android.volley.Response.Listener;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.NearbyResponse;
import com.quaverex.wxb.config.SceneInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class MarkerLoadListener implements Listener<NearbyResponse>
{
	
	final MarkerMapActivity activity;
	MarkerLoadListener(MarkerMapActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onResponse(NearbyResponse response) {
		List<SceneInfo> scenes=response.getList();
		activity.listView.onRefreshComplete();
		// Each marker must be removed from the map before the list is cleared. Otherwise it would
		// stay on the map with no reference left to it.
		for(int i=0;i<activity.markers.size();i++)
		{
			activity.markers.get(i).remove();
		}
		activity.markers.clear();
		activity.places.clear();
		activity.places.addAll(scenes);
		activity.adapter.notifyDataSetChanged();
		// A list whose size already matches is kept, so the scroll text is only rebuilt when the
		// number of scenes changes.
		if (activity.scrollItems.size() != scenes.size()) {
			activity.scrollItems.clear();
		}
		for (SceneInfo scene : scenes) {
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
					Locale.US);

			// Age in seconds, because scene.getTime() is treated as seconds here and is multiplied
			// by 1000 below to get milliseconds.
			long timeOffset = System.currentTimeMillis() / 1000L
					- scene.getTime();

			String date = activity.formatTimeAgo(timeOffset);

			// Rechecked for each scene: the list is empty after clearing, and this stays true
			// until one line per scene has been added.
			if (activity.scrollItems.size() != scenes.size()) {
				LatLng carLatLng = new LatLng(AppConstants.latitude,
						AppConstants.longitude);
				LatLng sceneLatLng = new LatLng(scene.getLatitude(),
						scene.getLongitude());
				DecimalFormat df = new DecimalFormat(".00");
				// The straight-line distance in meters is divided by 1000 and formatted with two
				// decimals. For example, 2500 m gives "2.50".
				String d = df.format(AMapUtils.calculateLineDistance(
						sceneLatLng, carLatLng) / 1000.0F);
				activity.scrollItems.add(scene.getAddr() + "\n当前距您" + d
						+ "km | "
						+ format.format(new Date(scene.getTime() * 1000L)));
			}
			// Opacity 1.0 gets a blue marker, any other non-zero value an orange one, and 0.0 gets
			// no marker. The scene still appears in the list either way.
			if (scene.getOpacity() == 1.0f) {
				Marker marker = activity.aMap.addMarker(new MarkerOptions()
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.marker_blue))
						.position(
								new LatLng(scene.getLatitude(), scene
										.getLongitude()))
						.title(scene.getCity() + " | " + date)
						.snippet(scene.getAddr()));
				activity.markers.add(marker);
			} else if (scene.getOpacity() != 0.0f) {
				Marker marker = activity.aMap.addMarker(new MarkerOptions()
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.marker_orange))
						.position(
								new LatLng(scene.getLatitude(), scene
										.getLongitude()))
						.title(scene.getCity() + " | " + date)
						.snippet(scene.getAddr()));
				activity.markers.add(marker);
			}
			
		}
		// isLoadingFlag keeps later responses from calling startScroll again.
		if (!activity.isLoadingFlag && activity.scrollItems.size() > 0) {
			activity.scrollText.setTextList(activity.scrollItems);
			activity.scrollText.startScroll();
			activity.isLoadingFlag = true;
		}
		
	}
	
}
