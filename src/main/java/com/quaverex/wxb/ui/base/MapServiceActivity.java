/*
 * Map screen on the AMap SDK that shows the device location and pins nearby points of interest.
 * onCreate sets up the MapView, styles the map, attaches the listeners and starts one asynchronous
 * POI search around the coordinates currently stored in AppConstants. When the location layer is
 * on, the map calls activate, which starts a single high-accuracy fix. onLocationChanged writes
 * that fix back to AppConstants and passes it to the map. POI results arrive in onPoiSearched and
 * become markers, and the locate button recentres the map on the stored coordinates.
 */
package com.quaverex.wxb.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;

import java.util.ArrayList;

public class MapServiceActivity extends BaseActivity implements View.OnClickListener,
    AMapLocationListener,
    AMap.OnCameraChangeListener,
    AMap.OnInfoWindowClickListener,
    AMap.OnMarkerClickListener,
    LocationSource,
    PoiSearch.OnPoiSearchListener {

  //------------------------ MAP SERVICES ------------------------//
  private MapView mapView;
  /**
   * Obtained from mapView once per onCreate; every other map call goes through it.
   */
  private AMap aMap;
  /**
   * Callback the map hands over in activate; null means location updates are not wanted, and fixes
   * are then ignored.
   */
  private LocationSource.OnLocationChangedListener locationChangedListener;
  private AMapLocationClient locationClient;
  private AMapLocationClientOption locationOption;
  private UiSettings uiSettings;
  private PoiSearch.Query poiQuery;

  //-------------------------- VIEWS -----------------------------//
  private ImageView locateButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // BaseActivity's setContentView also wires R.id.btn_back if this layout contains it.
    setContentView(R.layout.activity_map);
    mapView = (MapView) findViewById(R.id.map_view);
    locateButton = (ImageView) findViewById(R.id.iv_locate);
    locateButton.setOnClickListener(this);
    // MapView.onCreate receives the saved state before getMap is called. The lifecycle overrides
    // below forward resume, pause, destroy and save so the map keeps in step with the activity.
    mapView.onCreate(savedInstanceState);
    // aMap is always null on a fresh instance, so this block runs on each onCreate and installs
    // the style and all listeners.
    if (aMap == null) {
      aMap = mapView.getMap();
      initMapStyle();
    }
    uiSettings = aMap.getUiSettings();
    uiSettings.setMyLocationButtonEnabled(false);
    uiSettings.setRotateGesturesEnabled(false);
    uiSettings.setZoomControlsEnabled(false);
    uiSettings.setTiltGesturesEnabled(false);
    // Turning on the location layer makes the map call activate on the LocationSource registered
    // in initMapStyle.
    aMap.setMyLocationEnabled(true);
    aMap.animateCamera(CameraUpdateFactory.zoomTo(14));

    // 关键字、POI类型、城市（空字符串表示全国范围）
    poiQuery = new PoiSearch.Query("美食", "餐饮服务", "");

    // Asks for one page of at most 10 results, page index 0; later pages are never requested.
    poiQuery.setPageSize(10);
    poiQuery.setPageNum(0);

    PoiSearch poiSearch = new PoiSearch(this, poiQuery);
    // The search centre is whatever AppConstants holds now, before this screen has its own fix,
    // with a 1000 m radius. The first search may therefore centre on an earlier or initial
    // position.
    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(AppConstants.latitude, AppConstants.longitude),1000));
    poiSearch.setOnPoiSearchListener(this);
    // Runs in the background, and results come back through onPoiSearched.
    poiSearch.searchPOIAsyn();
  }

  /**
   * Applies the custom location icon and accuracy circle, then registers this activity for
   * info-window, camera, marker and location-source callbacks.
   */
  private void initMapStyle() {
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(
        R.drawable.icon_p_005_xiaobaotuiguang));
    myLocationStyle.strokeColor(Color.BLACK);
    myLocationStyle.radiusFillColor(Color.argb(50, 0, 0, 0));
    myLocationStyle.strokeWidth(1.0f);
    aMap.setMyLocationStyle(myLocationStyle);
    aMap.setOnInfoWindowClickListener(this);
    // Registering as LocationSource routes the map's location requests to activate and deactivate.
    aMap.setLocationSource(this);
    aMap.setOnCameraChangeListener(this);
    aMap.setOnMarkerClickListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The MapView writes its own state into the same bundle that onCreate later passes back to
    // mapView.onCreate.
    mapView.onSaveInstanceState(outState);
  }

  @Override
  public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
    this.locationChangedListener = onLocationChangedListener;
    if (locationClient == null) {
      locationClient = new AMapLocationClient(this);
      //设置定位参数
      locationOption = new AMapLocationClientOption();
    }
    // 设置定位监听
    locationClient.setLocationListener(this);
    // 设置为高精度定位模式
    locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    // Single fix: the client stops after one result, so AppConstants and the map update once per
    // activation.
    locationOption.setOnceLocation(true);
    // 设置定位参数
    locationClient.setLocationOption(locationOption);
    // 启动定位
    locationClient.startLocation();
  }

  @Override
  public void deactivate() {
    // Clears the callback and destroys the client; a later activate creates a new client and
    // option.
    locationChangedListener = null;
    if (locationClient != null) {
      locationClient.stopLocation();
      locationClient.onDestroy();
    }
    locationClient = null;
  }

  @Override
  public void onInfoWindowClick(Marker marker) {

  }

  @Override
  public void onCameraChange(CameraPosition cameraPosition) {

  }

  @Override
  public void onCameraChangeFinish(CameraPosition cameraPosition) {

  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    // A fix that arrives after deactivate has cleared the callback is dropped.
    if (locationChangedListener != null && aMapLocation != null) {
      if (aMapLocation != null
          && aMapLocation.getErrorCode() == 0) {
        Log.e(logTag,"onLocationChanged: ");
        // Successful fixes are stored globally, so the locate button and later POI searches use
        // them.
        AppConstants.latitude = aMapLocation.getLatitude();
        AppConstants.longitude = aMapLocation.getLongitude();
        locationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
      } else {
        String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
        Log.e("AmapErr",errText);
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_locate:
        // Recentres on the last stored coordinates without changing the zoom; those may come from
        // a fix taken before this screen opened.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(
            AppConstants.latitude,
            AppConstants.longitude)));
        break;
      default:
        break;
    }

  }

  @Override
  public void onPoiSearched(PoiResult poiResult, int i) {
    // A null result only logs the SDK's result code, and no markers are added.
    if (poiResult == null) {
      Log.e(logTag, "onPoiSearched: " + i);
      return;
    }
    // Each POI becomes a marker whose title and snippet appear in its info window; markers build
    // up and are never removed.
    ArrayList<PoiItem> items = poiResult.getPois();
    for (int j = 0; j < items.size(); j++) {
      PoiItem item = items.get(j);
      LatLonPoint llp = item.getLatLonPoint();
      double latitude = llp.getLatitude();
      double longitude = llp.getLongitude();
      aMap.addMarker(new MarkerOptions()
          .position(new LatLng(latitude,longitude))
          .title(item.getTitle())
          .snippet(item.getSnippet()));
    }
  }

  @Override
  public void onPoiItemSearched(PoiItem poiItem, int i) {

  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    marker.showInfoWindow();
    // Returning false lets the map apply its default marker-click behaviour in addition to the
    // info window shown here.
    return false;
  }
}
