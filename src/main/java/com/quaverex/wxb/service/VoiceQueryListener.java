/*
 * Handles a nearby-scenes reply for the voice broadcast service. It first sets two global flags
 * from the reply. When the uid is not "0", it stamps the query time, restarts location and
 * rebuilds service.points from the scenes whose which is 1. It then builds one spoken message from
 * the points inside the range. If that message is not empty, it is spoken unless the synthesizer
 * is busy, an analytics event is sent and every stored point gets sort order 1.
 */
package com.quaverex.wxb.service;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.volley.Response;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.NearbyResponse;
import com.quaverex.wxb.config.SceneInfo;

import java.text.DecimalFormat;
import java.util.List;

class VoiceQueryListener implements Response.Listener<NearbyResponse> {
	final VoiceBroadcastService service;
	
	VoiceQueryListener(VoiceBroadcastService service) {
		this.service = service;
	}

	@Override
	public void onResponse(NearbyResponse response) {
		// Crash reporting is on only when upCarStatus is exactly 1, and logging is on for any uid
		// except "0".
		AppConstants.crashReportEnabled = response.getUpCarStatus() == 1;
    	AppConstants.logEnabled = !"0".equals(response.getUid());
    	List<SceneInfo> scenes = response.getList();

    	// A uid of "0" skips everything below, so points and lastLocationTime keep their earlier
    	// values.
    	if (!"0".equals(response.getUid())) {
    		// 记录本次成功查询的时间
			service.lastLocationTime = System.currentTimeMillis();
			service.startLocation();
			service.points.clear();
			String msg = "";
			for(SceneInfo scene : scenes){
				if (scene.getWhich() == 1) {
					scene.setNumber(System.currentTimeMillis());
					service.points.add(scene);
					LatLng latLngY = new LatLng(AppConstants.latitude, AppConstants.longitude);
					LatLng latLngX = new LatLng(scene.getLatitude(), scene.getLongitude());
					DecimalFormat df = new DecimalFormat("0");

					// The pattern "0" rounds the straight-line distance to whole metres, e.g.
					// 1234.6 becomes "1235".
					String dis = df.format(AMapUtils.calculateLineDistance(latLngX,latLngY));
						service.formatElapsed((System.currentTimeMillis()/1000) - scene.getTime());

						String distance = dis;
						// The distance is changed to kilometres before the range test, e.g. "1235"
						// gives 1.235, which passes when platformType is 2.
						Double distanceDouble = Double.parseDouble(distance) / 1000;

						// 只播报范围内的点
						if(distanceDouble < AppConstants.platformType){
							// A type other than 1, 2 or 3 is still stored in points but adds
							// nothing to the message.
							if (scene.getType() == 1) {
								msg += "查车点：距您" + distance + "米，" + scene.getAddr() + "，有情况。";
							} else if (scene.getType() == 2) {
								msg += "违章停车：距您" + distance + "米，" + scene.getAddr() + "，违章贴条。";
							} else if (scene.getType() == 3){
								msg += "交警临时执法：距您" + distance + "米，" + scene.getAddr() + "，临时执法请配合。";
							}
						}
					}
			}
			if (!TextUtils.isEmpty(msg)) {
				// While the synthesizer is speaking, this message is dropped, but the event and
				// sort order below still apply.
				if (!MyApplication.getSpeechSynthesizer().isSpeaking())
					MyApplication.getSpeechSynthesizer().startSpeaking(msg, null);
				Analytics.trackEvent(service.appContext, "2");
				// All stored points are marked, including those outside the range.
				for (int i = 0; i < service.points.size(); i++) {
					service.points.get(i).setSortOrder(1);
				}
			}
    	}
	}
}
