/*
 * Shows reported places for the current city either on a map or in a pull-to-refresh list, with
 * one button toggling which of the two is visible. initViews wires the views, styles the map,
 * registers this activity as the map's location source, centers the camera on the coordinates held
 * in AppConstants and sends the first feed request. The request's response and error listeners are
 * built with this activity, and places is the same list handed to the adapter. Location runs
 * through activate and deactivate, and each successful fix is written back into AppConstants. Each
 * MapView lifecycle callback is forwarded to the map.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.adapter.ReportListAdapter;
import com.quaverex.wxb.api.PunishFeedRequest;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.SceneInfo;
import com.quaverex.wxb.util.IntentNavigator;

import java.util.ArrayList;

/**
 * 地图、列表
 */
public class MarkerMapActivity extends Activity implements OnClickListener, OnItemClickListener,AMapLocationListener,OnCameraChangeListener
		,OnInfoWindowClickListener, OnMarkerClickListener, LocationSource {

		PullToRefreshListView listView;
		ReportListAdapter adapter;
		AutoScrollTextView scrollText;
		boolean isLoadingFlag;
		private LinearLayout guideLayout;
		private SharedPreferences preferences;
		private Editor preferencesEditor;
		// 此地图SDK定位相关
		private OnLocationChangedListener locationListener;
		/**
		 * Created lazily in activate, then destroyed and cleared in deactivate, so the first
		 * activate after a deactivate builds a new client.
		 */
		private AMapLocationClient locationClient;
		private AMapLocationClientOption locationOption;
		AMap aMap;
		private com.android.volley.RequestQueue requestQueue;
		/**
		 * Camera target after the last finished move, set in onCameraChangeFinish; it is null
		 * until the first move ends.
		 */
		private LatLng centerPoint;
		private MapView mapView;
		private ImageView backButton;
		private Button switchButton;
		private Button reportButton;
		private Context context;
		/**
		 * Text for the scrolling banner; onResume starts scrolling only when this holds at least
		 * one entry.
		 */
		ArrayList<String> scrollItems = new ArrayList<String>();
		/**
		 * The same list instance is given to ReportListAdapter, so changes to it appear after
		 * notifyDataSetChanged; onItemClick also reads coordinates from it.
		 */
		ArrayList<SceneInfo> places = new ArrayList<SceneInfo>();
		ArrayList<Marker> markers = new ArrayList<Marker>();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_markermap);
			// 必须要写
			mapView = (MapView) findViewById(R.id.mapView);
			// Runs before initViews, so the map is created with the saved state before getMap is
			// called there.
			mapView.onCreate(savedInstanceState); // 此方法必须调用
			initViews();
		}

		/**
		 * 初始化控件
		 */
		private void initViews() {
			// The guide flag defaults to false, so the guide overlay shows until the user taps it
			// once and onClick stores true.
			preferences = getSharedPreferences("zxonline", Context.MODE_PRIVATE);
			preferencesEditor = preferences.edit();
			boolean isMarkerMapguideShow = preferences.getBoolean("isMarkerMapGuideShow", false);
			context = this;
			backButton = (ImageView) findViewById(R.id.title_left);
			switchButton= (Button) findViewById(R.id.switchs_button);
			reportButton= (Button) findViewById(R.id.reports_button);
			listView = (PullToRefreshListView) findViewById(R.id.lv_report);
			scrollText =(AutoScrollTextView) findViewById(R.id.report_scrollText);
			guideLayout=(LinearLayout) findViewById(R.id.guide_layout);
			if (!isMarkerMapguideShow) {
				guideLayout.setVisibility(View.VISIBLE);
			}else {
				guideLayout.setVisibility(View.GONE);
			}
			guideLayout.setOnClickListener(this);
			listView.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
			switchButton.setOnClickListener(this);
			reportButton.setOnClickListener(this);
			backButton.setOnClickListener(this);
			// Taken before loadMarkers below, which adds its request to this queue.
			requestQueue = MyApplication.getRequestQueue();
			// aMap is null on a fresh instance, so the style and listeners are set once here,
			// before the camera calls below use the map.
			if (aMap == null) {
				aMap = mapView.getMap();
				setupMap();
			}
			// Centers on the last fix stored in AppConstants, which onLocationChanged overwrites
			// on each success.
			aMap.animateCamera(CameraUpdateFactory
					.changeLatLng(new LatLng(AppConstants.latitude, AppConstants.longitude)));
			loadMarkers();
			listView.setMode(Mode.PULL_FROM_START);
			adapter = new ReportListAdapter(context, places);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			// The zoom is applied at once, while the centering above animates.
			aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
			aMap.getUiSettings().setMyLocationButtonEnabled(true);
			// Because setupMap made this activity the location source, enabling this leads the map
			// to call activate.
			aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
			listView.setOnRefreshListener(new MarkerListRefreshListener(this));
	}

		/**
		 * Needs aMap to be set: it applies the custom blue-dot style and registers this activity
		 * as info-window listener, location source and camera listener.
		 */
		private void setupMap() {
			// 自定义系统定位蓝点
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			// 自定义定位蓝点图标
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
			// 自定义精度范围的圆形边框颜色
			myLocationStyle.strokeColor(Color.BLACK);
			// 设置圆形的填充颜色
			myLocationStyle.radiusFillColor(Color.argb(50, 0, 0, 0));
			// 自定义精度范围的圆形边框宽度
			myLocationStyle.strokeWidth(1);
			// 将自定义的 myLocationStyle 对象添加到地图上
			aMap.setMyLocationStyle(myLocationStyle);
			aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
			// 设置定位监听
			aMap.setLocationSource(this);
			// Camera moves report to onCameraChange and onCameraChangeFinish; only the second one
			// records anything.
			aMap.setOnCameraChangeListener(this);
			
		}
		/**
		 * 加载自定义的Marker
		 */
		final void loadMarkers() {
			// Sends the city with the arguments "50" and "0"; the list-mode screen passes "10" and
			// a computed offset in the same positions.
			PunishFeedRequest request = new PunishFeedRequest(context, "50",
					AppConstants.city,"0", new MarkerLoadListener(this), new MarkerErrorListener(this));
			// With this activity as the tag, requestQueue.cancelAll(this) can remove these
			// requests.
			request.setTag(this);
			requestQueue.add(request);
		}


		/**
		 * Turns elapsed seconds into a Chinese relative-time label using integer division, 30-day
		 * months and 360-day years; 7200 is below 86400, so it gives 7200 / 3600 = 2 and "2小时前",
		 * and 90 gives "1分钟前" because the remainder is dropped. Negative input takes the first
		 * branch.
		 */
		final String formatTimeAgo(long sinceSeconds) {
			String result = null;
			if (sinceSeconds < 60) {
				result = sinceSeconds + "秒前";
			} else if (sinceSeconds < 3600) {
				result = (sinceSeconds / 60) + "分钟前";
			} else if (sinceSeconds < 86400) {
				result = (sinceSeconds / 3600) + "小时前";
			} else if (sinceSeconds < 86400 * 30) {
				result = (sinceSeconds / 86400) + "天前";
			} else if (sinceSeconds < 86400 * 30 * 12) {
				result = (sinceSeconds / (86400 * 30)) + "月前";
			} else {
				result = (sinceSeconds / (86400 * 30 * 12)) + "年前";
			}
			return result;
		}

		@Override
		protected void onResume() {
			super.onResume();
			mapView.onResume();
	
			if (scrollItems.size() > 0) {
				scrollText.startScroll();
			}
		}

		@Override
		protected void onPause() {
			super.onPause();
			mapView.onPause();
			// Stopped on every pause, whether or not onResume started it.
			scrollText.stopScroll();
		}

		@Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			mapView.onSaveInstanceState(outState);
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			mapView.onDestroy();
		}

		/**
		 * 对marker标注点点击响应事件
		 */
		@Override
		public boolean onMarkerClick(final Marker marker) {
			// Toggles the marker's info window; returning false leaves the event unconsumed, so
			// the map's default marker handling also runs.
			if (marker.isInfoWindowShown()) {
				marker.hideInfoWindow();
			} else {
				marker.showInfoWindow();
			}
			return false;
		}
		/**
		 * 激活定位 
		 */
		@Override
		public void activate(OnLocationChangedListener listener) {
			// The client and its option are created once and reused until deactivate clears them;
			// with once-location set, each activation delivers a single fix.
			locationListener = listener;  
			if (locationClient == null) {
				locationClient = new AMapLocationClient(this);
				locationOption = new AMapLocationClientOption();
			}
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
			// 设置只定位一次,默认为false
			locationOption.setOnceLocation(true);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			// 启动定位
			locationClient.startLocation();
		}
		/**
		 * 停止定位 
		 */
		@Override
		public void deactivate() {
			// The listener is cleared first, so onLocationChanged ignores any fix that arrives
			// later.
			locationListener = null;
			if (locationClient != null) {
				locationClient.stopLocation();
				locationClient.onDestroy();
			}
			// Nulling the destroyed client makes the next activate build a fresh one instead of
			// reusing it.
			locationClient = null;
		}
		/**
		 * 监听位置信息
		 */
		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			if (locationListener != null && amapLocation != null) {
				// Error code 0 marks a successful fix: its coordinates replace the AppConstants
				// values used to center the map at start-up, and passing it on updates the
				// location dot.
				if (amapLocation != null && amapLocation.getErrorCode() == 0) {
					AppConstants.latitude = amapLocation.getLatitude();
					AppConstants.longitude = amapLocation.getLongitude();
					locationListener.onLocationChanged(amapLocation);
				} else {
					String errText = "定位失败," + amapLocation.getErrorCode() + ": "
							+ amapLocation.getErrorInfo();
					// Failures are only logged; the stored coordinates and the map stay as they
					// were.
					Log.e("AmapErr", errText);
				}
			}
		}

		/**
		 * 点击事件响应
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left:
				finish();
				break;
			case R.id.switchs_button:
				// The button label works as the mode flag: it reads "列表模式" while the map is
				// showing and "地图模式" while the list is.
				if (switchButton.getText().equals("列表模式")) {
					mapView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					// The request is asynchronous, so notifyDataSetChanged right after it redraws
					// with the places already held, not with this response.
					loadMarkers();
					Log.d(simpleName, places.size()+"");
					adapter.notifyDataSetChanged();
					switchButton.setText("地图模式");
					scrollText.setVisibility(View.GONE);
				} else {
					switchButton.setText("列表模式");
					mapView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					loadMarkers();
					scrollText.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.reports_button:
				/** 链接到爆料提交页面 **/
				String reportLink = "http://m."+AppConstants.serverHost+"/zhuanche/report_place";
				IntentNavigator.startWebView(context, reportLink);
				break;
			case R.id.guide_layout:
				// commit writes synchronously, so the guide stays hidden on later visits.
				preferencesEditor.putBoolean("isMarkerMapGuideShow", true);
				preferencesEditor.commit();
				guideLayout.setVisibility(View.GONE);
				break;
			}

		}
		/*
		 * InfoWindow 点击响应事件
		 * (non-Javadoc)
		 * @see com.amap.api.maps.AMap.OnInfoWindowClickListener#onInfoWindowClick(com.amap.api.maps.model.Marker)
		 */
		@Override
		public void onInfoWindowClick(Marker marker) {
			// Tapping an open info window closes it.
			if (marker.isInfoWindowShown()) {
				marker.hideInfoWindow();
			}
		}
		/**
		 * 列表点击响应事件
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// While the list is showing the label is "地图模式", so a tap normally takes the else
			// branch: it returns to the map and centers on the tapped place.
			if (switchButton.getText().equals("列表模式")) {
				mapView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				loadMarkers();
				Log.d(simpleName, places.size()+"");
				adapter.notifyDataSetChanged();
				switchButton.setText("地图模式");
				scrollText.setVisibility(View.GONE);
			} else {
				loadMarkers();
				switchButton.setText("列表模式");
				mapView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				// The list position runs one ahead of the places index, so position - 1 selects
				// the tapped entry; position 1 reads places.get(0).
				aMap.animateCamera(CameraUpdateFactory
						.changeLatLng(new LatLng(places.get(position - 1).getLatitude(), places.get(position - 1)
								.getLongitude())));
				scrollText.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onCameraChange(CameraPosition arg0) {
		}

		@Override
		public void onCameraChangeFinish(CameraPosition arg0) {
			// Records the camera target after each finished move; here it is only printed.
			centerPoint=arg0.target;
			
			
			System.out.println("中心点改变完成--纬度："+centerPoint.latitude+"经度："+centerPoint.longitude);
		}
		/**
		 * Field initializers run when the instance is constructed, so this is set before any log
		 * call above, even though it is declared last.
		 */
		private String simpleName = getClass().getSimpleName();
	}
