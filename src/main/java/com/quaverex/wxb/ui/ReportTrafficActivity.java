/*
 * Lets the user report a live traffic hotspot: a map with a fixed centre pin picks the place, one
 * of three type panels picks the kind, and a photo or a video recorded by holding a button can be
 * attached before submitting. The map's location source runs a one-shot high-accuracy fix that
 * stores coordinates in AppConstants. Each time the camera settles, a reverse-geocode query fills
 * in the city and province and makes the first nearby POI the current place. Submit needs both a
 * place and a type. A non-empty recorded video goes through ReportUploadTask; otherwise
 * submitReport queues a ReportPlaceRequest with the uploaded image URL or an empty string. The
 * preview overlay, the location panel and the record panel are swapped by visibility as the user
 * moves between recording and choosing a place.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.ReportPlaceRequest;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.SelectablePoi;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.ErrorUtils;
import com.quaverex.wxb.util.PhotoUtils;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.MovieRecorderView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the map, location, geocode, input-tip and POI callbacks itself, so every AMap
 * listener registered in configureMap and activate calls back into this one instance.
 */
public class ReportTrafficActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, AMapLocationListener,
        AMap.OnCameraChangeListener,
        AMap.OnMapClickListener, LocationSource,
        OnGeocodeSearchListener, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {

    private static final String TAG = ReportTrafficActivity.class.getSimpleName();
    /**
     * Recording overlay, shown together with locationPanel while the record panel is hidden, and
     * hidden again whenever the record panel is shown.
     */
    View previewOverlay;
    private MapView mapView;
    AMap aMap;
    /**
     * Handed in by the map through activate and set back to null in deactivate and onDestroy;
     * onLocationChanged drops any fix that arrives while it is null.
     */
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    private ImageView locateButton;
    private TextView locationTitleView;
    private ImageView centerPinView;
    private ImageView centerPinShadow;
    /**
     * First POI of the latest reverse-geocode that returned any POIs; submit refuses to go on
     * while it is null, and its title is the place name sent with the report.
     */
    PoiItem currentPoi;
    /**
     * When true, the next settled camera move skips its reverse-geocode query and the flag then
     * resets itself.
     */
    private boolean skipNextCameraQuery;
    /**
     * Target of the last settled camera move, which is the point under the centre pin;
     * submitReport sends these coordinates, not the POI's own.
     */
    private LatLng centerLatLng;
    private GeocodeSearch geocodeSearch;
    private LinearLayout typeLayoutOne;
    private LinearLayout typeLayoutTwo;
    private LinearLayout typeLayoutThree;
    private UiSettings uiSettings;

    private TextView phoneCopyView;
    private TextView nameCopyView;
    private TextView photoButton;
    private TextView nameView;
    private TextView phoneView;
    private ImageView thumbnailView;
    private TextView cancelButton;
    Context appContext;
    Button submitButton;
    private LinearLayout userInfoLayout;
    private ImageView avatarView;
    /**
     * Address parts copied from each successful reverse-geocode; of these, only cityName and
     * provinceName are read here, by submitReport.
     */
    private String cityName;
    private String districtName;
    private String cityCode;
    private String adCode;
    private String provinceName;
    private String buildingName;
    TextView headerSubtitleView;
    TextView headerTitleView;
    /**
     * Owns the video output file; whether that file is non-null, exists and has non-zero length
     * decides whether a video counts as recorded, in showPreviewState, on submit and on a
     * thumbnail tap.
     */
    MovieRecorderView recorderView;
    LinearLayout locationPanel;
    LinearLayout recordPanel;
    private Button recordButton;
    float touchStartX;
    float touchStartY;
    boolean isRecording;
    private com.android.volley.RequestQueue requestQueue;
    private ImageView playOverlay;
    private List<SelectablePoi> nearbyPois;

    /**
     * Report type codes. reportType holds the chosen one, starting at TYPE_ONE, and TYPE_NONE (0)
     * means nothing is chosen, which blocks submit.
     */
    private int TYPE_ONE = 0x01;
    private int TYPE_THREE = 0x03;
    private int TYPE_TWO = 0x02;
    private int TYPE_NONE = 0;
    int reportType = TYPE_ONE;
    /**
     * URL returned by UploadImageActivity; null or empty means no picture, and a value ending in
     * "mp4" is tracked as a video event on submit.
     */
    String uploadedImageUrl;
    /**
     * Singleton whose register, forgot-password and service strings fill the name, phone and
     * avatar views in onCreate.
     */
    private AppConfig2 userInfo;
    /**
     * Cleared when persistable state is saved and set again in onResume; showPreviewState returns
     * at once while it is false, so the panels are not switched after the state has been saved.
     */
    private boolean isResumed = true;
    Handler messageHandler = new ReportTrafficHandler(this);
    int pendingType = 1;
    Runnable pollRunnable = new RecordStartRunnable(this);

    /**
     * Marks the screen as not resumed and releases the recorder, so that a later showPreviewState
     * call changes nothing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        isResumed = false;
        recorderView.stopAndRelease();
    }

    /**
     * Returns a frame chosen by the retriever, since getFrameAtTime is called without a timestamp,
     * or null when the source cannot be set or decoded, because both catches only print the stack
     * trace. The finally block releases the retriever on every path, and a failure during release
     * is also only printed.
     */
    public Bitmap extractVideoFrame(Uri fileUri) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(appContext, fileUri);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Runs when recording ends: it leaves the overlay for the record panel and stops the recorder.
     * Then, only if a non-empty file was written, it shows a frame of that file as the thumbnail
     * and reveals the play overlay.
     */
    final void showPreviewState() {
        if (!isResumed) {
            return;
        }
        previewOverlay.setVisibility(View.GONE);
        locationPanel.setVisibility(View.GONE);
        recordPanel.setVisibility(View.VISIBLE);
        Log.e("filepath", "finishAndUpdateUI: " + recorderView.getOutputFile());
        recorderView.stopRecord();

        if (recorderView.getOutputFile() != null && recorderView.getOutputFile().exists() && recorderView.getOutputFile().length() > 0) {
            // Parsing a bare absolute path gives a Uri with no scheme, which
            // setDataSource(Context, Uri) treats as a local file path.
            Uri uri = Uri.parse(recorderView.getOutputFile().getAbsolutePath());
            thumbnailView.setImageBitmap(extractVideoFrame(uri));
            playOverlay.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Finds and wires every view, fills the user panel from AppConfig2 and then sets up the map;
     * mapView.onCreate is forwarded before initMapIfNeeded fetches the map from that view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.activity_report_traffic);
        requestQueue = MyApplication.getRequestQueue();
        previewOverlay = findViewById(R.id.expand_preview);
        previewOverlay.setOnTouchListener(new NoopTouchListener(this));
        photoButton = (TextView) findViewById(R.id.photo_button);
        nameView = (TextView) findViewById(R.id.name_view);
        phoneView = (TextView) findViewById(R.id.phone_view);
        nameCopyView = (TextView) findViewById(R.id.name_copy_view);
        phoneCopyView = (TextView) findViewById(R.id.phone_copy_view);
        userInfoLayout = (LinearLayout) findViewById(R.id.user_info_panel);
        avatarView = (ImageView) findViewById(R.id.avatar_view);
        headerTitleView = (TextView) findViewById(R.id.header_title);
        headerSubtitleView = (TextView) findViewById(R.id.header_subtitle);
        userInfo = AppConfig2.getInstance();
        // The whole user panel is hidden only when both the register and forgot-password strings
        // are empty; in every other case the checks below decide each row separately.
        if (TextUtils.isEmpty(userInfo.getRegisterUrl()) && TextUtils.isEmpty(userInfo.getForgotPasswordUrl())) {
            nameView.setVisibility(View.GONE);
            nameCopyView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
        } else {
            userInfoLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(userInfo.getRegisterUrl())) {
            nameView.setText(userInfo.getRegisterUrl());
            nameCopyView.setText(userInfo.getRegisterUrl());
            nameView.setVisibility(View.VISIBLE);
            nameCopyView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
            nameCopyView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getForgotPasswordUrl())) {
            phoneView.setVisibility(View.VISIBLE);
            phoneCopyView.setVisibility(View.VISIBLE);
            phoneView.setText(userInfo.getForgotPasswordUrl());
            phoneCopyView.setText(userInfo.getForgotPasswordUrl());
        } else {
            phoneView.setVisibility(View.GONE);
            phoneCopyView.setVisibility(View.GONE);
        }
        // The avatar loads from the service URL when one is set; in the branch above it stays
        // hidden even then, because loading does not change its visibility.
        if (!TextUtils.isEmpty(userInfo.getServiceUrl())) {
            ImageLoader.getInstance().displayImage(userInfo.getServiceUrl(), avatarView);
        } else {
            avatarView.setVisibility(View.GONE);

        }
        // Despite its id, this view returns the screen to the record panel when clicked (see the
        // send_by_voice_button case in onClick).
        cancelButton = (TextView) findViewById(R.id.send_by_voice_button);
        photoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);


        locationPanel = (LinearLayout) findViewById(R.id.location_panel);
        recordPanel = (LinearLayout) findViewById(R.id.cont_panel);
        recorderView = (MovieRecorderView) findViewById(R.id.record_view);
        playOverlay = (ImageView) findViewById(R.id.play_overlay);
        playOverlay.setOnClickListener(this);
        recordButton = (Button) findViewById(R.id.record_btn);
        // The record button's press handling lives in separate listener classes, each built with
        // this activity.
        recordButton.setOnLongClickListener(new NoopLongClickListener(this));
        recordButton.setOnTouchListener(new RecordTouchListener(this));
        TextView locate_title = (TextView) findViewById(R.id.textView_year);
        locate_title.setText("上报实时路况热点");
        mapView = (MapView) findViewById(R.id.map);
        centerPinView = (ImageView) findViewById(R.id.imageView_pinpoint);
        centerPinShadow = (ImageView) findViewById(R.id.imageView_shadow);
        thumbnailView = (ImageView) findViewById(R.id.thumbnail);
        thumbnailView.setOnClickListener(this);
        locationTitleView = (TextView) findViewById(R.id.textView_location_name);
        locateButton = (ImageView) findViewById(R.id.send_by_text_button);
        typeLayoutOne = (LinearLayout) findViewById(R.id.type_one);
        typeLayoutTwo = (LinearLayout) findViewById(R.id.type_two);
        typeLayoutThree = (LinearLayout) findViewById(R.id.type_three);
        submitButton = (Button) findViewById(R.id.type_submit);
        submitButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        typeLayoutOne.setOnClickListener(this);
        typeLayoutTwo.setOnClickListener(this);
        typeLayoutThree.setOnClickListener(this);


        hideKeyboard();
        // Refilled on every reverse-geocode result, so it must exist before the map's first camera
        // move can settle.
        nearbyPois = new ArrayList<>();
        mapView.onCreate(savedInstanceState);
        initMapIfNeeded();

        // Paints the starting selection, so TYPE_ONE shows as selected when the screen opens.
        updateTypeSelection(reportType);

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * True for null or whitespace-only text: "  " gives true and " a " gives false.
     */
    public boolean isBlank(String name) {
        if (name == null || name.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Each change with non-blank text fires a new asynchronous input-tip query with an empty city
     * string; results arrive in onGetInputtips.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        if (!isBlank(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, "");

            Inputtips inputTips = new Inputtips(this,
                    inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // 1000 is the success code that the AMap search callbacks in this class test for; any
        // other code is handed to ErrorUtils to report.
        if (rCode == 1000) {// 正确返回
            List<String> dataNames = new ArrayList<>();
            for (int i = 0; i < tipList.size(); i++) {
                dataNames.add(tipList.get(i).getName());
            }
            new ArrayAdapter<String>(
                    getApplicationContext(),
                    R.layout.route_inputs, dataNames).notifyDataSetChanged();

        } else {
            ErrorUtils.showErrorCode(ReportTrafficActivity.this, rCode);
        }
    }

    /**
     * Pans to the given point without changing the zoom and passes the wanted zoom to
     * CameraZoomCallback, which receives the animation's outcome; once the camera settles,
     * onCameraChangeFinish geocodes the new centre.
     */
    private void moveCameraTo(double latitude, double longitude, int zoom) {
        aMap.animateCamera(CameraUpdateFactory
                        .changeLatLng(new LatLng(latitude, longitude)),
                new CameraZoomCallback(this, zoom));
    }

    /**
     * Target file for the camera app; it is set just before the camera starts and checked when the
     * result comes back.
     */
    private String photoPath;
    /**
     * Request codes that tell the camera's result apart from the upload screen's result in
     * onActivityResult.
     */
    private int REQUEST_PHOTO = 1;
    private int REQUEST_UPLOAD = 2;

    /**
     * Two-step chain. The camera's return opens UploadImageActivity with cropping off, and the
     * upload's return shows the uploaded URL on the thumbnail. resultCode is not read: the camera
     * step goes on only if the photo file exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_PHOTO) {
            if (photoPath != null && new File(photoPath).exists()) {
                // The media-scan broadcast makes the new photo visible to gallery apps before it
                // is passed to the upload screen.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photoPath))));
                Intent intent1 = new Intent(appContext, UploadImageActivity.class);
                intent1.putExtra("extra_enable_cropper", false);
                intent1.putExtra("extra_image_path", photoPath);
                startActivityForResult(intent1, REQUEST_UPLOAD);
            }
        } else if (requestCode == REQUEST_UPLOAD) {
            // A null intent, such as the upload screen closing without a result, keeps the earlier
            // URL.
            if (intent != null) {
                uploadedImageUrl = intent.getStringExtra("uploaded_image_url");
                ImageLoader.getInstance().displayImage(uploadedImageUrl, thumbnailView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_by_text_button:
                // Recentres on the last fix stored by onLocationChanged at zoom 15; the settled
                // camera then triggers a fresh reverse-geocode of that spot.
                moveCameraTo(AppConstants.latitude, AppConstants.longitude, 15);
                break;
            case R.id.type_one:
                // Tapping the selected type clears the choice, and tapping another type switches
                // to it: with reportType 1, a tap on type_one gives 0 and a tap on type_two gives
                // 2. The same rule applies to all three cases.
                if (reportType == TYPE_ONE) reportType = TYPE_NONE;
                else
                    reportType = TYPE_ONE;
                updateTypeSelection(reportType);
                break;
            case R.id.type_two:
                if (reportType == TYPE_TWO) reportType = TYPE_NONE;
                else
                    reportType = TYPE_TWO;
                updateTypeSelection(reportType);
                break;
            case R.id.type_three:
                if (reportType == TYPE_THREE) reportType = TYPE_NONE;
                else
                    reportType = TYPE_THREE;
                updateTypeSelection(reportType);
                break;
            case R.id.type_submit:
                // Checks run in order: place first, then type, then which media path to take; the
                // type check shakes all three panels to point the user at them.
                if (currentPoi == null) {
                    ToastUtil.show(appContext, "未能获取当前上传位置信息，请重新获取~");
                } else {
                    if (reportType == TYPE_NONE) {
                        ToastUtil.show(appContext, "您还没有选择上报热点类型，请选择~");
                        ToastUtil.shake(typeLayoutOne);
                        ToastUtil.shake(typeLayoutTwo);
                        ToastUtil.shake(typeLayoutThree);
                    } else {

                        if (TextUtils.isEmpty(uploadedImageUrl)) {
                            Analytics.trackEvent(appContext, "47");
                        } else if (uploadedImageUrl.endsWith("mp4")) {
                            Analytics.trackEvent(appContext, "48");
                        }
                        // Disabled and dimmed to an alpha of 100 out of 255, so repeat taps cannot
                        // queue a second report while this one is in progress.
                        submitButton.setClickable(false);
                        submitButton.getBackground().setAlpha(100);
                        // A non-empty recorded video wins over any uploaded image and is sent by
                        // ReportUploadTask using the file path.
                        if (recorderView.getOutputFile() != null && recorderView.getOutputFile().exists() && recorderView.getOutputFile().length() > 0) {
                            showLoading();
                            final File videoFile = recorderView.getOutputFile();
                            // This digest of the file's hash plus a fixed suffix is only logged;
                            // the upload task is given the file path, not this value.
                            String md5 = ToastUtil.md5(ToastUtil.fileMd5(videoFile) + "SALT_PLACEHOLDER");
                            Log.e(TAG, "onClick: " + md5);
                            ReportUploadTask task = new ReportUploadTask(this, appContext, videoFile.getAbsolutePath());
                            task.execute();
                        } else {
                            showLoading();
                            // Passes an empty string rather than null when no image was uploaded.
                            if (TextUtils.isEmpty(uploadedImageUrl)) {
                                submitReport("");
                            } else {
                                submitReport(uploadedImageUrl);
                            }
                        }
                    }
                }
                break;
            // Stops the recorder, shows the record panel and launches the camera with a fresh
            // photo_yyyyMMdd_HHmmss.jpg path in the photo folder, so each shot gets its own file.
            case R.id.photo_button:
                Analytics.trackEvent(appContext, "46");
                recorderView.stopRecord();
                previewOverlay.setVisibility(View.GONE);
                locationPanel.setVisibility(View.GONE);
                recordPanel.setVisibility(View.VISIBLE);
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                photoPath = PhotoUtils.getPhotoDir(appContext) + File.separatorChar + "photo_" + timeStamp + ".jpg";
                PhotoUtils.startCamera(this, null, photoPath, REQUEST_PHOTO);
                break;
            case R.id.send_by_voice_button:
                Analytics.trackEvent(appContext, "45");
                // Stops the recorder only while a recording is running, then returns to the record
                // panel.
                if (isRecording) {
                    recorderView.stopRecord();
                }
                recordPanel.setVisibility(View.VISIBLE);
                previewOverlay.setVisibility(View.GONE);
                locationPanel.setVisibility(View.GONE);
                break;
            case R.id.play_overlay:
                // The play overlay sits over the thumbnail, so its tap follows the thumbnail's
                // path below.
                thumbnailView.performClick();
                break;
            case R.id.thumbnail:
                if (recorderView.getOutputFile() != null) {
                    Log.e(TAG, "onClick: " + recorderView.getOutputFile().getName());
                }
                // With no usable video, the tap opens the recording overlay and location panel and
                // has the recorder prepare a new output file; with one, the video is played in
                // PlayVidwoActivity.
                if (recorderView.getOutputFile() == null || !recorderView.getOutputFile().exists() || recorderView.getOutputFile().length() == 0) {
                    playOverlay.setVisibility(View.GONE);
                    recordPanel.setVisibility(View.GONE);
                    previewOverlay.setVisibility(View.VISIBLE);
                    locationPanel.setVisibility(View.VISIBLE);
                    recorderView.createOutputFile();
                } else {
                    Intent intent = new Intent(this, PlayVidwoActivity.class);
                    intent.putExtra("videopath", recorderView.getOutputFile().getAbsolutePath());
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Expects currentPoi and centerLatLng to be non-null. onClick checks currentPoi, and since
     * only the geocode started from onCameraChangeFinish sets currentPoi, centerLatLng is always
     * set by then. Tagging the request with this activity lets the queue find its requests by that
     * tag. The success and error listeners receive the server's answer.
     */
    final void submitReport(String imageUrl) {
        // The city names the report's area, as the map asks by city; the province stands in for
        // a place that has none.
        String areaName = TextUtils.isEmpty(cityName) ? provinceName : cityName;
        ReportPlaceRequest request = new ReportPlaceRequest(appContext, currentPoi.getTitle(),
                centerLatLng.latitude, centerLatLng.longitude, areaName, reportType, imageUrl,
                new ReportSuccessListener(this), new ReportErrorListener(this));
        request.setTag(this);
        requestQueue.add(request);
    }

    /**
     * Highlights at most one of the three panels; TYPE_NONE, or any other value, leaves all three
     * unselected.
     */
    private void updateTypeSelection(int selectType) {
        if (selectType == TYPE_ONE) {
            typeLayoutOne.setBackgroundResource(R.drawable.layout_selected);
            typeLayoutTwo.setBackgroundResource(R.drawable.layout_no_selected);
            typeLayoutThree.setBackgroundResource(R.drawable.layout_no_selected);
        } else if (selectType == TYPE_TWO) {
            typeLayoutOne.setBackgroundResource(R.drawable.layout_no_selected);
            typeLayoutTwo.setBackgroundResource(R.drawable.layout_selected);
            typeLayoutThree.setBackgroundResource(R.drawable.layout_no_selected);
        } else if (selectType == TYPE_THREE) {
            typeLayoutOne.setBackgroundResource(R.drawable.layout_no_selected);
            typeLayoutTwo.setBackgroundResource(R.drawable.layout_no_selected);
            typeLayoutThree.setBackgroundResource(R.drawable.layout_selected);
        } else {
            typeLayoutOne.setBackgroundResource(R.drawable.layout_no_selected);
            typeLayoutTwo.setBackgroundResource(R.drawable.layout_no_selected);
            typeLayoutThree.setBackgroundResource(R.drawable.layout_no_selected);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The null check makes configureMap run only once, however often this is called.
     */
    private void initMapIfNeeded() {
        if (aMap == null) {
            aMap = mapView.getMap();
            configureMap();
        }

    }

    /**
     * Sets the location-dot style, the listeners and zoom 15. It also turns off the built-in
     * locate button, rotation, zoom controls and tilt, so only panning and pinch zoom move the
     * centre pin. setMyLocationEnabled(true) makes the map call activate, which starts the first
     * fix. The geocoder created at the end is the one onCameraChangeFinish queries.
     */
    private void configureMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.gps_point));
        //设置圆形的边框颜色
        myLocationStyle.strokeColor(Color.BLACK);
        //设置圆形的填充颜色  第一个参数是透明度
        myLocationStyle.radiusFillColor(Color.argb(50, 0, 0, 0));
        //设置圆形的边框粗细
        myLocationStyle.strokeWidth(1.0f);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(15));
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        aMap.setLocationSource(this);// 设置定位监听
        uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        aMap.setMyLocationEnabled(true);//显示定位层并可触发定位

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs each lifecycle call forwarded to it, here and in onPause,
        // onSaveInstanceState and onDestroy.
        mapView.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops any recording when the screen leaves the foreground.
        recorderView.stopRecord();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Tears down the map view, the location client and the recorder; the client is set to null
     * afterwards, so a later deactivate skips it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        this.locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (recorderView != null) {
            recorderView.stopAndRelease();
        }
        locationClient = null;
    }

    /**
     * Creates the client and its options lazily, only when no client exists. setOnceLocation(true)
     * asks for a single fix each time the client is started, and the options are applied before
     * startLocation so that they take effect for that fix.
     */
    @Override
    public void activate(OnLocationChangedListener locationListener) {
        this.locationChangedListener = locationListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
        }
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }


    /**
     * Stops and destroys the client and sets it to null, so the next activate builds a fresh
     * client.
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * While the location panel is open, back returns to the record panel instead of leaving.
     * Otherwise any recorded video file is deleted before the screen closes, so an unsent video
     * does not stay on disk.
     */
    @Override
    public void onBackPressed() {
        if (locationPanel.getVisibility() == View.VISIBLE) {
            locationPanel.setVisibility(View.GONE);
            recordPanel.setVisibility(View.VISIBLE);
            previewOverlay.setVisibility(View.GONE);
        } else {
            if (recorderView.getOutputFile() != null && recorderView.getOutputFile().exists()) {
                recorderView.getOutputFile().delete();
            }
            super.onBackPressed();
        }
    }

    /**
     * Error code 0 means success. Coordinates are stored in AppConstants, where the locate button
     * reads them, and passed on to the map, which draws the location dot; failures are only
     * logged.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) { //定位成功回调信息，设置相关消息
                AppConstants.latitude = amapLocation.getLatitude();
                AppConstants.longitude = amapLocation.getLongitude();
                locationChangedListener.onLocationChanged(amapLocation); // 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Map taps are only logged; the chosen place follows the camera centre, not the tapped
        // point.
        System.out.println("点击位置--纬度：" + latLng.latitude + "经度：" + latLng.longitude);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Each settled move records the new centre and reverse-geocodes it within a 500 m radius,
     * unless skipNextCameraQuery asks to skip one query. The pin then bounces:
     * CycleInterpolator(0.5) follows a half sine, so the pin reaches -50 px at 250 ms and is back
     * at 0 by 500 ms, and one repeat makes that two bounces over 1000 ms. The shadow moves up to
     * 25 px right and 25 px up on the same timing.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        centerLatLng = cameraPosition.target;
        System.out.println("中心点改变完成--纬度：" + centerLatLng.latitude + "经度：" + centerLatLng.longitude);
        if (!skipNextCameraQuery) {
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), 500, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        } else {
            skipNextCameraQuery = false;
        }
        TranslateAnimation animation0 = new TranslateAnimation(0, 0, 0, -50);
        animation0.setInterpolator(new CycleInterpolator(0.5f));
        animation0.setDuration(500);
        animation0.setRepeatCount(1);
        centerPinView.setAnimation(animation0);
        centerPinView.startAnimation(animation0);

        TranslateAnimation animation1 = new TranslateAnimation(0, 25, 0, -25);
        animation1.setInterpolator(new CycleInterpolator(0.5f));
        animation1.setDuration(500);
        animation1.setRepeatCount(1);
        centerPinShadow.setAnimation(animation1);
        centerPinShadow.startAnimation(animation1);
    }


    /**
     * Resets the query to the first page of 20 and pans to the first POI found; the settled camera
     * then reverse-geocodes that spot.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        PoiSearch.Query query=poiResult.getQuery();
        query.setPageNum(0);
        query.setPageSize(20);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(poiResult.getPois().get(0).getLatLonPoint().getLatitude(),poiResult.getPois().get(0).getLatLonPoint().getLongitude())));
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    /**
     * On failure the error is shown and the earlier address and currentPoi are kept. On success
     * the address parts are replaced, nearbyPois is rebuilt with only its first entry marked
     * selected, and, if any POIs came back, the first becomes currentPoi with its title shown plus
     * "附近". An empty POI list keeps the previous currentPoi.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) {
            ErrorUtils.showErrorCode(ReportTrafficActivity.this, rCode);
            return;
        }
        RegeocodeAddress addr = result.getRegeocodeAddress();
        List<PoiItem> poiItems = addr.getPois();
        System.out.print("建筑物名称:" + addr.getBuilding() + " ");
        System.out.println("所在城市:" + addr.getCity());
        System.out.print("所在区（县）:" + addr.getDistrict() + " ");
        System.out.print("所在城市编码:" + addr.getCityCode() + " ");
        System.out.print("所在区（县）的编码:" + addr.getAdCode() + " ");
        System.out.print("所在省名称、直辖市的名称 :" + addr.getProvince() + " ");
        buildingName = addr.getBuilding();
        cityName = addr.getCity();
        districtName = addr.getDistrict();
        cityCode = addr.getCityCode();
        adCode = addr.getAdCode();
        provinceName = addr.getProvince();
        // Cleared first so the list only ever holds the POIs of the latest result.
        nearbyPois.clear();
        for (int i = 0; i < poiItems.size(); i++) {
            System.out.print("title:" + poiItems.get(i).getTitle() + " ");
            System.out.print("详细地址:" + poiItems.get(i).getSnippet() + " ");
            SelectablePoi selectablePoi=new SelectablePoi();
            selectablePoi.poiItem=poiItems.get(i);
            if(i==0)
                selectablePoi.selected=true;
            else
                selectablePoi.selected=false;
            nearbyPois.add(selectablePoi);
        }
        if (poiItems.size() > 0) {
            currentPoi = poiItems.get(0);
            locationTitleView.setText(currentPoi.getTitle() + "附近");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

}
