/*
 * Lets the user pick a location on an AMap map and return it to the caller. Each finished camera
 * move reverse-geocodes the map center, stores its address parts in fields and rebuilds the pois
 * list from nearby POIs, selecting the first one. Typing requests input tips for autocomplete, and
 * the search button runs a keyword POI search whose first hit recenters the map, which starts a
 * new reverse-geocode. Confirm returns the stored address and the selected POI's coordinates. The
 * activity is also the map's LocationSource and runs a one-shot high-accuracy location client
 * while active.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.SelectablePoi;
import com.quaverex.wxb.util.ErrorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for text, clicks, device location, camera, map taps, geocoding,
 * input tips and POI search callbacks.
 */
public class LocationActivity extends Activity implements
	TextWatcher,View.OnClickListener,AMapLocationListener,AMap.OnCameraChangeListener, AMap.OnMapClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {

	static final String TAG = LocationActivity.class.getSimpleName();
	Context appContext;
	private MapView mapView;
	private PoiSearch.Query poiQuery;// Poi查询条件类
	private ListView resultList;
	private PoiResultAdapter poiAdapter;
	private String keyword;
	private PoiSearch poiSearch;
	
	AMap aMap;
	private GeocodeSearch geocodeSearch;
	private Button confirmButton;
	private ImageView pinIcon;
	private ImageView pinShadowIcon;

	private Button searchButton;
	AutoCompleteTextView searchInput;
	/**
	 * These address fields stay null until the first reverse-geocode succeeds, and confirm copies
	 * them into the result even when null.
	 */
	private String building;
	String city;
	String district;
	private String cityCode;
	private String adCode;
	String province;
	/**
	 * Rebuilt on each reverse-geocode result; the confirm handler reads the entries flagged
	 * selected.
	 */
	List<SelectablePoi> pois;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();

		setContentView(R.layout.activity_location);
		mapView = (MapView)findViewById(R.id.map);
		resultList=(ListView)findViewById(R.id.resultlistview);
		pinIcon=(ImageView)findViewById(R.id.pinicon);
		pinShadowIcon=(ImageView)findViewById(R.id.pinshadowicon);
		confirmButton=(Button)findViewById(R.id.title_btn_confirmbtn);
		confirmButton.setOnClickListener(this);
		searchInput=(AutoCompleteTextView)findViewById(R.id.searchkeyinput);
		searchButton=(Button)findViewById(R.id.searchbtn);
		searchInput.addTextChangedListener(this);
		searchInput.setOnClickListener(new LocationCursorClickListener(this));
		// searchInput must already be found here, because hideKeyboard uses its window token and
		// cursor.
		hideKeyboard();
		pois=new ArrayList<SelectablePoi>();
		// The MapView is given each lifecycle call in turn (create here; resume, pause, save state
		// and destroy below), and this must come before ensureMap reads the map from it.
		mapView.onCreate(savedInstanceState);
		poiAdapter=new PoiResultAdapter(this);
		resultList.setAdapter(poiAdapter);
		searchButton.setOnClickListener(this);
		ensureMap();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Null, empty and whitespace-only text are all blank, e.g. "  " gives true.
	 */
	public boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		final String newText = s.toString().trim();
		// Blank text sends no request, so the previous suggestion adapter stays attached.
		if (isBlank(newText)) {
			return;
		}
		InputtipsQuery inputQuery = new InputtipsQuery(newText, "");
		Inputtips inputTips = new Inputtips(this, inputQuery);
		inputTips.setInputtipsListener(this);
		// Each change starts its own request; every reply swaps in a new adapter in
		// onGetInputtips, so the reply that arrives last wins.
		inputTips.requestInputtipsAsyn();
	}



	@Override
	public void afterTextChanged(Editable s) {


	}

	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) {
		// On success the tip names become the autocomplete rows; any other code is shown to the
		// user instead.
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
			List<String> listString = new ArrayList<String>();
			for (int i = 0; i < tipList.size(); i++) {
				listString.add(tipList.get(i).getName());
			}
			ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
					getApplicationContext(),
					R.layout.tip, listString);
			searchInput.setAdapter(aAdapter);
			aAdapter.notifyDataSetChanged();
		} else {
			ErrorUtils.showErrorCode(this,rCode);
		}
	}

	


	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.searchbtn:
			search();
			break;

		case R.id.title_btn_confirmbtn:
			/**
			 * 确认按钮：携带所选结果返回
			 */
			intent=new Intent();
			intent.putExtra("location_building",building);
			intent.putExtra("location_city",city);
			intent.putExtra("location_district",district);
			intent.putExtra("location_citycode",cityCode);
			intent.putExtra("location_adcode",adCode);
			intent.putExtra("location_province",province);
			// If several entries were selected, later ones overwrite the earlier extras; if none
			// are, no coordinate or address extras are sent.
			for(SelectablePoi selectablePoi:pois){
				if (selectablePoi.selected){
					// Coordinates are sent as strings, built by concatenating the double with "".
					intent.putExtra("location_latitude",""+selectablePoi.poiItem.getLatLonPoint().getLatitude());
					intent.putExtra("location_longitude",""+selectablePoi.poiItem.getLatLonPoint().getLongitude());
					// With an empty city, the province is used as prefix: city "" and province "P"
					// give "P" + snippet + title.
					if (TextUtils.isEmpty(city)){
						intent.putExtra("location_address",province+selectablePoi.poiItem.getSnippet()+selectablePoi.poiItem.getTitle());
					}else{
						intent.putExtra("location_address",city+selectablePoi.poiItem.getSnippet()+selectablePoi.poiItem.getTitle());
					}
				}
			}
			// -1 is the value of Activity.RESULT_OK.
			setResult(-1,intent);
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Returns the trimmed text, or "" when the field or its text is null or only whitespace.
	 */
	public static String getInputText(EditText editText) {
		return editText != null
				&& editText.getText() != null
				&& !editText.getText().toString().trim().equals("") ? editText
				.getText().toString().trim() : "";
	}

	public void search() {
		keyword = getInputText(searchInput);
		// An empty keyword shows a prompt and makes the cursor visible again, since hideKeyboard
		// hid it.
		if ("".equals(keyword)) {
			ErrorUtils.showToast(this,"请输入搜索关键字");
			searchInput.setCursorVisible(true);

		} else {
			hideKeyboard();
			searchPoi();
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(
				searchInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		searchInput.setCursorVisible(false);
	}
	/**
	 * 开始进行poi搜索
	 */
	protected void searchPoi() {
		// Searches the keyword within the listed category types; results arrive in onPoiSearched.
		poiQuery = new PoiSearch.Query(keyword, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
		// Asks for the first page of at most 20 results.
		poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
		poiQuery.setPageNum(0);// 设置查第一页
		poiQuery.setCityLimit(true);

		poiSearch = new PoiSearch(this, poiQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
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
		// Releases the location client the same way deactivate does, so nothing keeps locating
		// after the activity is gone.
		locationChangedListener = null;
		if(locationClient != null){
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	/**
	 * 地图初始化
	 */
	private void ensureMap() {
		// The null check makes setupMap run only once, even if ensureMap is called again.
		if (aMap == null) {
			//创建地图片管理者对象
			aMap = mapView.getMap();
			/***
			 * 设置显示定位按钮 并且可以点击
			 */
			setupMap();
		}
	}

	private void setupMap() {
		// 自定义定位小蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.my_current_location));// 设置小蓝点的图标
		//设置圆形的边框颜色
		myLocationStyle.strokeColor(Color.BLACK);
		//设置圆形的填充颜色
		myLocationStyle.radiusFillColor(Color.argb(50, 0, 0, 0));
		//设置圆形的边框粗细
		myLocationStyle.strokeWidth(1.0f);
		// Zoom level 17.
		aMap.animateCamera(CameraUpdateFactory.zoomTo(17));//将地图放大17级
		//监听器
		aMap.setOnMapClickListener(this);
		//对amap添加一个地图状态改变的监听器对象
		aMap.setOnCameraChangeListener(this);

		//设置用户定位位置图标
		aMap.setMyLocationStyle(myLocationStyle);
		//设置定位资源。如果不设置此定位资源则定位按钮不可点击。
		aMap.setLocationSource((LocationSource) this);// 设置定位监听

		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		// 逆地理编码查询
		geocodeSearch=new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
	}

	private OnLocationChangedListener locationChangedListener ;
	private AMapLocationClient locationClient;
	public AMapLocationClientOption locationOption = null;
	@Override
	public void activate(OnLocationChangedListener onLocationChangedListener) {
		//赋值监听器对象
		locationChangedListener = onLocationChangedListener;
		// The client and its options are created together whenever the client is null, so after
		// deactivate the next activate builds both afresh.
		if (locationClient == null) {
			//初始化定位
			locationClient = new AMapLocationClient(this);
			//初始化定位参数
			locationOption = new AMapLocationClientOption();
		}
		//设置定位回调监听
		locationClient.setLocationListener(this);
		//设置为高精度定位模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置定位参数
		locationOption.setOnceLocation(true);//是否是一次定位
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
	}

	@Override
	public void deactivate() {
		locationChangedListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Only error code 0 is passed to the map's blue dot; any other code is only logged.
		if (locationChangedListener != null && amapLocation != null) {
			if (amapLocation != null
					&& amapLocation.getErrorCode() == 0) {
				locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
			} else {
				String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
				Log.e("AmapErr",errText);
			}
		}
	}
	/**
	 * 处理地图点击事件
	 */
	@Override
	public void onMapClick(LatLng latLng) {
		// Taps are only logged; the chosen place comes from the camera center, not from the tapped
		// point.
		double latitude = latLng.latitude;
		double longitude = latLng.longitude;
		System.out.println("点击位置--纬度："+latitude+"经度："+longitude);
	}
	private LatLng centerLatLng;
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		//获取中心点的经纬度
		centerLatLng = cameraPosition.target;
		System.out.println("中心点改变完成--纬度："+centerLatLng.latitude+"经度："+centerLatLng.longitude);
		// 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
		if (!suppressSearch){
			LatLonPoint latLonPoint = new LatLonPoint(centerLatLng.latitude,centerLatLng.longitude);
			// Looks for address and POIs within 500 m of the center, in AMap coordinates; the
			// answer arrives in onRegeocodeSearched.
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500,GeocodeSearch.AMAP);
			geocodeSearch.getFromLocationAsyn(query);
		}
		else{
			suppressSearch=false;
			searchInput.setText("");
		}
		//上下抖动的动画
		TranslateAnimation a0 = new TranslateAnimation(0, 0, 0, -50);
		a0.setInterpolator(new CycleInterpolator(0.5f));
		a0.setDuration(500);
		a0.setRepeatCount(1);
		pinIcon.setAnimation(a0);
		pinIcon.startAnimation(a0);//pin图标开始动画
		//向右上角方向运动的动画
		TranslateAnimation a1=new TranslateAnimation(0,25,0,-25);
		a1.setInterpolator(new CycleInterpolator(0.5f));
		a1.setDuration(500);
		a1.setRepeatCount(1);
		pinShadowIcon.setAnimation(a1);
		pinShadowIcon.startAnimation(a1);//pin图标的阴影开始动画
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// A failing code or a null result shows the code and stops, leaving the map where it is.
		if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null) {
			ErrorUtils.showErrorCode(this, rCode);
			return;
		}
		PoiSearch.Query query = result.getQuery();
		query.setPageNum(0);
		query.setPageSize(20);
		// This local list of PoiItems hides the pois field; the field is refreshed later by the
		// reverse-geocode that the camera move triggers.
		ArrayList<PoiItem> pois = result.getPois();
		if (pois == null || pois.isEmpty()) {
			return;
		}
		//将第一个结果的位置移到地图中心
		aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(pois.get(0).getLatLonPoint().getLatitude(),pois.get(0).getLatLonPoint().getLongitude())));
	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}

	/**
	 * Defaults to false, so camera moves geocode unless the flag has been set.
	 */
	boolean suppressSearch;
	/**
	 * 逆地理编码完成：记录地址信息，并用附近的POI刷新列表，默认选中第一个
	 * @param regeocodeResult
	 * @param rCode
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
		// Failures leave the previous address fields and list untouched.
		if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
			ErrorUtils.showErrorCode(this, rCode);
			return;
		}
		RegeocodeAddress regeocodeAddress=regeocodeResult.getRegeocodeAddress();
		List<PoiItem> poiItems= regeocodeAddress.getPois();
		System.out.print("建筑物名称:" + regeocodeAddress.getBuilding() + " ");
		System.out.println("所在城市:" + regeocodeAddress.getCity());
		System.out.print("所在区（县）:" + regeocodeAddress.getDistrict() + " ");
		System.out.print("所在城市编码:" + regeocodeAddress.getCityCode() + " ");
		System.out.print("所在区（县）的编码:" + regeocodeAddress.getAdCode() + " ");
		System.out.print("所在省名称、直辖市的名称 :" + regeocodeAddress.getProvince() + " ");
		building=regeocodeAddress.getBuilding();//建筑物名称
		city=regeocodeAddress.getCity();
		district=regeocodeAddress.getDistrict();
		cityCode=regeocodeAddress.getCityCode();
		adCode=regeocodeAddress.getAdCode();
		province=regeocodeAddress.getProvince();

		// The list is rebuilt from scratch: index 0 is selected and all others are not; with no
		// POIs it stays empty and confirm adds no coordinates.
		pois.clear();
		for(int i=0;i<poiItems.size();i++){
			System.out.print("title:" + poiItems.get(i).getTitle() + " ");
			System.out.print("详细地址:" + poiItems.get(i).getSnippet() + " ");
			SelectablePoi selectablePoi=new SelectablePoi();
			selectablePoi.poiItem=poiItems.get(i);
			if(i==0){
				selectablePoi.selected=true;
			}else{
				selectablePoi.selected=false;
			}
			pois.add(selectablePoi);
		}
		poiAdapter.notifyDataSetChanged();
		// Scrolls the list back to its first row, the selected entry.
		resultList.setSelection(0);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

	}
}
