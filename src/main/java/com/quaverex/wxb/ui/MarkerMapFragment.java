/*
 * Runs the main map screen in one of two modes, kept in the static currentMode. Hotspot mode (1)
 * loads reported points and shows a reminder or voice-broadcast panel; lunch mode (3) loads
 * meal-meetup counts and hides the banner and reminder panels. onCreateView binds the views and
 * onActivityCreated registers with EventBus, opens the "zxonline" preferences, sets up the map and
 * its location source, and calls updateModeView, which queues the Volley requests for the current
 * mode; listener classes given this fragment handle the replies. Each location fix writes the
 * shared AppConstants coordinates and starts a reverse geocode, and a changed city becomes
 * AppConstants.city, a push tag and the filter for the next marker request. Login, report,
 * refresh, config and remind-change events each reload the affected parts, and the MapView gets
 * its lifecycle calls forwarded from the matching fragment callbacks.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.RequestQueue;
import com.iflytek.cloud.SpeechSynthesizer;
import com.viewpagerindicator.CirclePageIndicator;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.adapter.ReportListAdapter;
import com.quaverex.wxb.config.AddressInfo;
import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.AppConfig;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.BannerItem;
import com.quaverex.wxb.config.RefreshTip;
import com.quaverex.wxb.config.CityInfo;
import com.quaverex.wxb.config.DinnerOrder;
import com.quaverex.wxb.config.HomeButtons;
import com.quaverex.wxb.config.SceneInfo;
import com.quaverex.wxb.event.LoginEvent;
import com.quaverex.wxb.event.MarkerReportedEvent;
import com.quaverex.wxb.event.RefreshMarkersEvent;
import com.quaverex.wxb.event.RemindChangedEvent;
import com.quaverex.wxb.api.CloseNotifyRequest;
import com.quaverex.wxb.api.FanListRequest;
import com.quaverex.wxb.api.PunishFeedRequest;
import com.quaverex.wxb.api.ShareInfoRequest;
import com.quaverex.wxb.api.YueListRequest;
import com.quaverex.wxb.api.ZhuancheIndexRequest;
import com.quaverex.wxb.ui.base.BaseFragment;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ShareUtil;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.util.VersionUtils;
import com.quaverex.wxb.view.WebViewEx;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Main fragment for marker map.
 */
public class MarkerMapFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener,
        LocationSource, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Delay in milliseconds before bannerTask runs after each startBannerScroll call; being
     * static, every instance of the fragment shares it.
     */
    private static long bannerIntervalMs = 5000L;
    // 1: 高危点地图模式, 3: 约饭模式
    static int currentMode = 1;
    ReportListAdapter markerAdapter;
    /**
     * Tip line shown only when the user is activated and voice broadcast is on. onResume starts
     * its scrolling and onPause stops it, and its item clicks go to FragmentPositionListener.
     */
    AutoScrollTextView tipScroller;
    private LinearLayout guideLayout;
    /**
     * Same "zxonline" preference file as appPrefs, opened again in onActivityCreated; it holds the
     * guide-shown flag and the "blackmarkermapremind" flag.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor2;
    /**
     * Server-provided button configuration. Every click branch that reads it first checks it, the
     * needed sub-object and a non-empty URL, and does nothing (or uses a fixed fallback URL) when
     * any is missing.
     */
    HomeButtons homeConfig;
    /**
     * Target of the last finished camera move, written by onCameraChangeFinish.
     */
    private LatLng mapCenter;
    private LinearLayout remindPanel;
    Button remindButton;
    /**
     * Set to true once onActivityCreated has run.
     */
    private boolean initialized;
    private boolean remindEnabled;
    private TextView remindText;
    /**
     * Starts at 0. The first onResume or visible hint stops location and sets it to 1; only later
     * calls start location, so the first call never starts a second run on top of the one activate
     * already started.
     */
    private int locationFlag;
    private LinearLayout listModeLayout;
    private LinearLayout locateLayout;
    private SharedPreferences appPrefs;
    private SharedPreferences.Editor appPrefsEditor;
    private TextView titleText;
    private String zhuancheUserUrl;
    FrameLayout bannerFrame;
    ViewPager bannerPager;
    private CirclePageIndicator bannerIndicator;
    private FrameLayout bottomOverlay;
    private LinearLayout topBar;
    TextView headerText;
    private ImageView modeToggleIcon;
    private LinearLayout actionLayout;
    private ImageView locateIcon;
    private FrameLayout voicePanel;
    private LinearLayout mapModeLayout;
    /**
     * Wall-clock time of the last accepted lunch-mode refresh, used for the 1000 ms throttle in
     * the refreshLayout branch.
     */
    private long lastRefreshTime;
    TextView versionLabel;
    TextView counterText;
    /**
     * City list from AppConfig2, null until the first AppConfig event; hasCityMarkers reads it.
     */
    private ArrayList<CityInfo> cityItems;
    /**
     * Result of hasCityMarkers; updateModeView uses it to show or hide modeToggleIcon in both
     * modes.
     */
    boolean hasRegionalMarkers;
    private ImageView cardCloseIcon;
    /**
     * Id sent with each CloseNotifyRequest from the card action and card close branches; it stays
     * 0 unless something else assigns it.
     */
    int markerId;
    private TextView yueListText;
    ImageView cardExpandIcon;
    /**
     * True after the close icon collapses the card, false after the expand icon restores it.
     */
    boolean cardExpanded;
    boolean cardVisible;
    ImageView messageIcon;
    TextView myLunchText;
    /**
     * Cached "voiceStatus" preference (default false), read again on each refreshRemindPanel call
     * so changes made in settings take effect.
     */
    private boolean voiceEnabled;
    // 核心控件
    private UiSettings uiSettings;
    private LinearLayout refreshLayout;
    ImageView refreshIcon2;
    private FrameLayout activationLayout;
    private LinearLayout createLunchLayout;
    RelativeLayout cardLayout;
    ImageView shareIcon;
    ImageView cardIcon;
    TextView cardAction;
    LinearLayout messageLayout;
    TextView messageText;
    /**
     * Set on a hotspot refresh tap; while it is true, further taps only dim the icon and warn.
     */
    boolean refreshRequested;
    /**
     * Title, content and button texts for the invite card; refreshCardView swaps in fixed defaults
     * for any empty field.
     */
    RefreshTip shareCard;
    private TextView modeLabel;
    private ImageView settingsIcon;
    ImageView modeIcon;
    /**
     * Once true, refreshRemindPanel shows the invite card instead of the login or voice prompts,
     * and remindButton shares or opens a link instead of sending a request. A hotspot refresh tap
     * sets it.
     */
    boolean cardReady;
    TextView refreshLabel;
    private WebViewEx webView3;
    FrameLayout lowerPanel;
    ImageView newsIcon;
    ImageView leftIcon;
    ImageView rightIcon;
    /**
     * Created in initMap; each successful location fix queues a reverse-geocode query on it.
     */
    private GeocodeSearch geocoder;
    /**
     * City from the latest reverse geocode, or the province when the city field is empty.
     */
    private String currentCity;
    /**
     * Created in onActivityCreated and dismissed in onDestroy.
     */
    InsuranceApplyDialog applyDialog;
    private MapView mapView;
    AMap aMap;
    /**
     * Application-wide Volley queue. Each request here is tagged with this fragment so they can be
     * cancelled together by that tag.
     */
    RequestQueue requestQueue;
    Context context;
    /**
     * The map's location callback, non-null only between activate and deactivate;
     * onLocationChanged ignores fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Built lazily in activate and destroyed and nulled in deactivate, so every other use checks
     * it for null first.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private ImageView shareButton;
    // 数据模型
    ArrayList<SceneInfo> scenes = new ArrayList<SceneInfo>();
    /**
     * Removed from the map, together with listMarkers, each time updateModeView enters hotspot
     * mode.
     */
    ArrayList<Marker> markers = new ArrayList<Marker>();
    ArrayList<Marker> listMarkers = new ArrayList<Marker>();
    /**
     * onMarkerClick searches orders after scenes and before merchants.
     */
    ArrayList<DinnerOrder> orderList = new ArrayList<DinnerOrder>();
    ArrayList<AddressInfo> merchantList = new ArrayList<AddressInfo>();
    String tag = getClass().getSimpleName();
    ArrayList<String> pendingTags = new ArrayList<String>();
    ArrayList<String> regions = new ArrayList<String>();
    /**
     * Removed from the map each time updateModeView enters lunch mode.
     */
    ArrayList<Marker> lunchMarkers = new ArrayList<Marker>();
    /**
     * Values that currentMode is compared against: 1 and 3 are the two modes the toggle switches
     * between. With 2, updateModeView changes nothing and the activation and create buttons do
     * nothing.
     */
    private final int modeHotspot = 1;
    private final int modeOther = 2;
    private final int modeLunch = 3;
    /**
     * Posted on bannerHandler by startBannerScroll; stopBannerScroll removes only this runnable,
     * not the reload runnable that scheduleReload posts on the same handler.
     */
    Runnable bannerTask = new AutoScrollRunnable(this);
    Handler bannerHandler = new Handler();
    Handler secondHandler = new Handler();
    /**
     * Receives message 1 twenty seconds after each refreshCardView call.
     */
    private Handler cardHandler = new MarkerMapResetHandler(this);
    /**
     * Zoom level applied to the camera in onActivityCreated.
     */
    int zoomLevel = 10;
    /**
     * 分享图片url
     */
    String shareImageUrl = "http://cdn.example/fastDFS_OSS/da726cf7-b697-ae47-b7b1-b031fb7ad470.png";
    /**
     * Share link and texts used by the remindButton share branch; that branch puts these same
     * defaults back if a field has been emptied.
     */
    String shareUrl = "http://m." + AppConstants.serverHost;
    String shareDesc = "最近四小时的高危点，点击查看";
    String shareTitle = "这里有高危点，附近的兄弟们小心了！！！";
    /**
     * Receives empty message 0 500 ms after the map setup in onActivityCreated.
     */
    Handler initHandler2 = new ZoomHandler(this);
    int pageIndex = 0;
    Runnable periodicTask = new ScaleOutRunnable(this);
    Runnable delayedTask = new MarkerTourRunnable(this);
    /**
     * Uptime stamps of the last five taps on the city text, oldest first, for showVersionToast.
     */
    long[] clickTimes = new long[5];
    /**
     * Makes the hotspot "too fast" toast appear only once.
     */
    boolean refreshWarned = false;

    // accessor for the helper classes of this fragment
    static String callFormatTimeAgo(MarkerMapFragment fragment, long seconds) {
        // Example: 7200 seconds gives "2小时前".
        return fragment.formatTimeAgo(seconds);
    }

    // accessor for the helper classes of this fragment
    static void callSpeakMarker(MarkerMapFragment fragment, int index) {
        fragment.speakMarker(index);
    }

    /**
     * Fills the invite card from shareCard, using fixed defaults for empty fields, and styles it
     * green. It shows the panel only in hotspot mode but always schedules the 20-second message,
     * and each call queues another one because none is removed first.
     */
    final void refreshCardView() {
        if (shareCard != null) {
            if (TextUtils.isEmpty(shareCard.getTitle())) {
                this.titleText.setText("司机互助平台");
            } else {
                this.titleText.setText(shareCard.getTitle());
            }
            if (TextUtils.isEmpty(shareCard.getContent())) {
                this.remindText.setText("更多司机加入，高危信息更全面");
            } else {
                this.remindText.setText(shareCard.getContent());
            }
            if (TextUtils.isEmpty(shareCard.getButtonTitle())) {
                this.remindButton.setText("邀请好友");
            } else {
                this.remindButton.setText(shareCard.getButtonTitle());
            }
        }
        // Styling runs even when shareCard is null, in which case the texts already on screen are
        // kept.
        this.remindButton.setBackgroundResource(R.drawable.invite_friend_btn);
        this.remindButton.setTextColor(Color.parseColor("#395600"));
        this.titleText.setTextColor(Color.parseColor("#ffffff"));
        this.remindText.setTextColor(Color.parseColor("#d1e5a9"));
        this.tipScroller.setVisibility(View.GONE);
        this.remindPanel.setBackgroundColor(Color.parseColor("#619200"));
        if (currentMode == modeHotspot) {
            this.remindPanel.setVisibility(View.VISIBLE);
        }
        cardHandler.sendEmptyMessageDelayed(1, 20000L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.map_fragment, container, false);
        // 获取地图控件引用
        this.mapView = (MapView) view.findViewById(R.id.map);
        // 在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        this.mapView.onCreate(savedInstanceState);

        // Set here, before initViews, because loadBanners reads context for the channel name;
        // onActivityCreated sets it again.
        context = getActivity();
        this.initViews(savedInstanceState, view);

        return view;
    }

    private void initViews(Bundle savedInstanceState, View view) {
        this.remindPanel = (LinearLayout) view.findViewById(R.id.remindPanel);
        this.bannerPager = (ViewPager) view.findViewById(R.id.banner);
        this.bannerIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        bannerIndicator.setCentered(false);
        this.bannerFrame = (FrameLayout) view.findViewById(R.id.banner_frame);
        this.bottomOverlay = (FrameLayout) view.findViewById(R.id.bottomFrame);
        this.topBar = (LinearLayout) view.findViewById(R.id.topBar);
        // Called before the remind views below are bound; it only touches the banner views bound
        // above, so moving it earlier would break it.
        loadBanners();
        // Alpha is on a 0 to 255 scale, so 190 is about 75% opaque.
        this.remindPanel.getBackground().setAlpha(190);
        this.remindButton = (Button) view.findViewById(R.id.remindButton);
        remindButton.getBackground().setAlpha(180);
        this.remindButton.setOnClickListener(this);
        this.messageIcon = (ImageView) view.findViewById(R.id.messageIcon);
        this.remindText = (TextView) view.findViewById(R.id.remindInfoText);
        this.titleText = (TextView) view.findViewById(R.id.remindTitleText);

        this.messageIcon.setOnClickListener(this);
        this.webView3 = (WebViewEx) view.findViewById(R.id.usa);
        zhuancheUserUrl = "http://m." + AppConstants.serverHost + "/zhuanche/user";
        // The user page is loaded here, again on every onResume, and reloaded on each LoginEvent.
        webView3.setWebViewClient(new CookieWebViewClient(this));
        webView3.loadUrl(zhuancheUserUrl);
        this.shareButton = (ImageView) view.findViewById(R.id.shareButton);
        this.tipScroller = (AutoScrollTextView) view.findViewById(R.id.scrollContent);
        // Scroller rows start hidden; refreshRemindPanel shows them only for an activated user
        // with voice on.
        this.tipScroller.setOnItemClickListener(new FragmentPositionListener(this));
        this.tipScroller.setVisibility(View.GONE);
        this.guideLayout = (LinearLayout) view.findViewById(R.id.mapGuideLayout);
        this.listModeLayout = (LinearLayout) view.findViewById(R.id.yueListLayout);
        listModeLayout.setOnClickListener(this);
        this.refreshLayout = (LinearLayout) view.findViewById(R.id.refreshLayout);
        this.refreshLayout.setOnClickListener(this);
        this.refreshLabel = (TextView) view.findViewById(R.id.refreshText);
        this.activationLayout = (FrameLayout) view.findViewById(R.id.activationLayout);
        this.activationLayout.setOnClickListener(this);
        this.myLunchText = (TextView) view.findViewById(R.id.myLunchText);
        this.modeIcon = (ImageView) view.findViewById(R.id.modeIcon);
        this.createLunchLayout = (LinearLayout) view.findViewById(R.id.createLunchLayout);
        this.createLunchLayout.setOnClickListener(this);
        this.modeLabel = (TextView) view.findViewById(R.id.modeText);
        this.refreshIcon2 = (ImageView) view.findViewById(R.id.refreshIcon);
        this.locateLayout = (LinearLayout) view.findViewById(R.id.locateLayout);
        this.locateLayout.setOnClickListener(this);
        this.newsIcon = (ImageView) view.findViewById(R.id.newsIcon);
        this.newsIcon.setOnClickListener(this);
        this.leftIcon = (ImageView) view.findViewById(R.id.leftIcon);
        this.leftIcon.setOnClickListener(this);
        this.rightIcon = (ImageView) view.findViewById(R.id.rightIcon);
        this.rightIcon.setOnClickListener(this);
        this.cardLayout = (RelativeLayout) view.findViewById(R.id.cardLayout);
        this.cardIcon = (ImageView) view.findViewById(R.id.cardIcon);
        this.cardAction = (TextView) view.findViewById(R.id.cardAction);
        this.cardAction.setOnClickListener(this);
        this.cardLayout.setOnClickListener(this);
        // Uses the same view id as shareButton, so both fields refer to one view and the
        // shareButton case in onClick handles its taps.
        this.shareIcon = (ImageView) view.findViewById(R.id.shareButton);
        this.shareIcon.setOnClickListener(this);
        this.cardCloseIcon = (ImageView) view.findViewById(R.id.cardCloseIcon);
        this.cardCloseIcon.setOnClickListener(this);
        this.messageLayout = (LinearLayout) view.findViewById(R.id.messageLayout);
        this.messageText = (TextView) view.findViewById(R.id.messageText);
        this.settingsIcon = (ImageView) view.findViewById(R.id.settingsIcon);
        this.settingsIcon.setOnClickListener(this);
        this.lowerPanel = (FrameLayout) view.findViewById(R.id.lowerPanel);

        // Opened here because voiceEnabled is needed before onActivityCreated opens the same file
        // as prefs.
        this.appPrefs = getActivity().getSharedPreferences("zxonline", Context.MODE_PRIVATE);
        this.appPrefsEditor = appPrefs.edit();
        this.voiceEnabled = appPrefs.getBoolean("voiceStatus", false);
        this.headerText = (TextView) view.findViewById(R.id.cityText);
        this.headerText.setOnClickListener(this);
        this.modeToggleIcon = (ImageView) view.findViewById(R.id.modeToggleIcon);
        this.modeToggleIcon.setOnClickListener(this);
        this.locateIcon = (ImageView) view.findViewById(R.id.locateIcon);
        this.locateIcon.setOnClickListener(this);
        this.actionLayout = (LinearLayout) view.findViewById(R.id.actionLayout);
        this.actionLayout.setOnClickListener(this);
        this.voicePanel = (FrameLayout) view.findViewById(R.id.voicePanel);
        this.mapModeLayout = (LinearLayout) view.findViewById(R.id.mapModeLayout);
        this.mapModeLayout.setOnClickListener(this);
        this.versionLabel = (TextView) view.findViewById(R.id.versionLabel);
        this.counterText = (TextView) view.findViewById(R.id.counterText);
        this.yueListText = (TextView) view.findViewById(R.id.yueListText);
        this.yueListText.setOnClickListener(this);
        this.cardExpandIcon = (ImageView) view.findViewById(R.id.cardExpandIcon);
        this.cardExpandIcon.setOnClickListener(this);
    }

    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
        // Mirrors the location logic in onResume. It may run before the view or the location
        // client exists, so the client is null-checked while locationFlag is still set to 1.
        super.setUserVisibleHint(isVisibleToUser);
        // 这里的isVisibleToUser可以通知Fragment是否对用户可见
        if (isVisibleToUser) {
            //可见的时候执行的操作
            if (locationClient != null && locationFlag != 0) {
                locationClient.startLocation();
            } else {
                if (locationClient != null) {
                    locationClient.stopLocation();
                }
                locationFlag = 1;
            }
        } else {//不可见的时候停止定位
            if (locationClient != null) {
                locationClient.stopLocation();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadBanners() {

        // Acts only while the banner frame is not visible. Once banners are shown, later calls
        // from onResume or AppConfig events do nothing until lunch mode hides the frame.
        if (this.bannerFrame.getVisibility() != View.VISIBLE) {
            ArrayList<BannerItem> items = AppConfig2.getInstance().getMenuItems();

            if (items != null && items.size() != 0) {
                // Outside the "c360_shake" channel, shake-only items are removed through the
                // iterator before any size check, so the checks below count only the items that
                // remain.
                if (!VersionUtils.getChannel(context).equals("c360_shake")) {
                    Iterator<BannerItem> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isShakeChannelOnly()) {
                            iterator.remove();
                        }
                    }
                }

                // Example: three items with two shake-only leave one, so the frame shows without
                // auto-scroll. If all are removed, the frame still shows, the adapter has zero
                // pages, and the else branch stops scrolling.
                this.bannerFrame.setVisibility(View.VISIBLE);

                BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this, items);
                this.bannerPager.setAdapter(bannerPagerAdapter);

                // 多张Banner，则允许轮播
                if (items.size() > 1) {
                    this.bannerIndicator.setVisibility(View.VISIBLE);
                    this.bannerIndicator.setViewPager(this.bannerPager);
                    startBannerScroll();

                    // The indicator radius is 5 dp in pixels; on a density-3.0 screen that is 15
                    // px.
                    final float density = getResources().getDisplayMetrics().density;
                    bannerIndicator.setRadius(density * 5.0f);
                    bannerIndicator.setPageColor(0xffDDDDDD);
                    bannerIndicator.setFillColor(0xffEC6B47);
                    bannerIndicator.setStrokeColor(0x00000000);
                    bannerIndicator.setStrokeWidth(0);
                } else {
                    // 单张Banner，不需要轮播
                    stopBannerScroll();
                    this.bannerIndicator.setVisibility(View.GONE);
                }

                // The page-change listener is set for both the single and the multi-banner case.
                this.bannerIndicator.setOnPageChangeListener(new PageChangeListener(this));

                // Queues the delayed reload runnable only when at least one item came back from
                // the config.
                scheduleReload();
            } else {
                this.bannerFrame.setVisibility(View.GONE);
                // 无Banner，不需轮播
                stopBannerScroll();
            }
        }
    }

    private void stopBannerScroll() {
        bannerHandler.removeCallbacks(bannerTask);
    }

    final void startBannerScroll() {
        // With no adapter or an empty one, there is nothing to rotate, so any pending task is
        // removed instead.
        if (this.bannerPager.getAdapter() == null || this.bannerPager.getAdapter().getCount() <= 0) {
            // 无数据
            stopBannerScroll();
        } else {
            // Removing the task before posting keeps at most one bannerTask pending; without it,
            // repeated calls would stack and speed up the rotation.
            bannerHandler.removeCallbacks(bannerTask);
            bannerHandler.postDelayed(bannerTask, bannerIntervalMs);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.context = getActivity();
        // onDestroy dismisses this dialog, so it relies on this method having run.
        this.applyDialog = new InsuranceApplyDialog(context);

        this.initialized = true;

        // Greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // skipped when this method runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.prefs = context.getSharedPreferences("zxonline", Context.MODE_PRIVATE);
        this.prefsEditor2 = prefs.edit();
        // The remind flag defaults to true when it has never been saved.
        this.remindEnabled = prefs.getBoolean("blackmarkermapremind", true);

        // Reads prefs and appPrefs, so it must come after they are opened.
        refreshRemindPanel();

        if (!this.prefs.getBoolean("isMarkerMapGuideShow", false)) {
            this.guideLayout.setVisibility(View.GONE);
        } else {
            this.guideLayout.setVisibility(View.GONE);
        }
        this.guideLayout.setOnClickListener(this);

        this.mapView.setVisibility(View.VISIBLE);

        this.shareButton.setOnClickListener(this);

        // Must be set before updateModeView below, which queues requests on it.
        this.requestQueue = MyApplication.getRequestQueue();

        // 初始化地图
        if (this.aMap == null) {
            this.aMap = this.mapView.getMap();
            this.initMap();
        }

        // 移动地图中心点到当前位置
        this.aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(AppConstants.latitude, AppConstants.longitude)));
        // Issues the requests for the current mode and sets the mode-dependent views.
        this.updateModeView();

        // Wraps the same scenes list that the marker-click and speech code read.
        markerAdapter = new ReportListAdapter(context, scenes);

        this.aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel));

        initHandler2.sendEmptyMessageDelayed(0, 500);

        this.uiSettings = this.aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);// 隐藏默认蓝色按钮
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);// 去掉默认的一组加减号
        uiSettings.setTiltGesturesEnabled(false);// 禁止三维视角
        // Makes the map call activate() on the location source registered in initMap, which starts
        // continuous positioning.
        this.aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置

    }

    private void loadMapPage(String page) {
        // Passes null as the error listener, so a failed request produces no callback here.
        // onResume calls this with "map" on every resume.
        final ShareInfoRequest request = new ShareInfoRequest(context, page, new MapConfigResponseListener(this), null);
        request.setTag(this);
        this.requestQueue.add(request);
    }

    // local hot spots
    private void loadHotSpots() {
        // Hot spots load only in hotspot mode, and so do the calls from LoginEvent and
        // updateModeView.
        if (currentMode == modeHotspot) {
            final ZhuancheIndexRequest request = new ZhuancheIndexRequest(context, new MarkerMapDataListener(this),
                    new MarkerMapButtonErrorListener(this));
            request.setTag(this);
            requestQueue.add(request);
        }
    }

    /**
     * Picks one of four panel states in hotspot mode. If cardReady, it shows the invite card. If
     * logged out, it shows the join prompt. If activated with voice on, it shows the voice panel
     * and tip scroller. Otherwise it shows the voice prompt. In lunch mode it changes only the
     * button's clickability.
     */
    final void refreshRemindPanel() {
        // The remindButton branch in onClick makes the button unclickable, and this is where it
        // becomes clickable again.
        this.remindButton.setClickable(true);

        if (currentMode == modeHotspot) {
            if (cardReady) {
                refreshCardView();
            } else {
                // Skipped when the fragment has no view, for example when an event arrives before
                // onCreateView or after the view is gone.
                if (this.getView() != null) {
                    // Re-read on each call so settings changes made elsewhere show without a
                    // restart.
                    this.remindEnabled = this.prefs.getBoolean("blackmarkermapremind", true);
                    this.voiceEnabled = this.appPrefs.getBoolean("voiceStatus", false);
                    this.remindPanel.setBackgroundResource(R.drawable.popup_bg);

                    // 未登陆
                    if (!AppConstants.logEnabled) {
                        Log.d(tag, "updateBlackMarkerMapRemindUI: 未登陆");
                        this.titleText.setVisibility(View.GONE);
                        this.refreshLayout.setVisibility(View.GONE);
                        this.remindButton.setBackgroundResource(R.drawable.invite_btn);
                        this.titleText.setTextColor(Color.parseColor("#feb400"));
                        this.remindText.setTextColor(Color.parseColor("#ffffff"));

                        this.remindButton.setText("立即加入");
                        this.titleText.setText("加入互助计划，被扣就报销");
                        this.remindText.setText(Html.fromHtml(getString(R.string.be_fan)));
                        this.remindButton.setTextColor(getResources().getColor(R.color.base_blue_color));
                        this.voicePanel.setVisibility(View.GONE);
                        this.remindPanel.setVisibility(View.VISIBLE);

                        // Returning here skips showing refreshLayout, so logged-out users get no
                        // refresh button.
                        return;
                    }

                    this.refreshLayout.setVisibility(View.VISIBLE);

                    // 已激活
                    if (AppConstants.crashReportEnabled) {
                        this.titleText.setVisibility(View.VISIBLE);

                        // 开启了语音播报
                        if (voiceEnabled) {
                            Log.d(tag, "updateBlackMarkerMapRemindUI: 激活并且开启");
                            this.remindPanel.setVisibility(View.GONE);
                            this.voicePanel.setVisibility(View.VISIBLE);
                            this.tipScroller.setVisibility(View.VISIBLE);
                        } else {
                            Log.d(tag, "updateBlackMarkerMapRemindUI: 激活没开启");
                            this.remindPanel.getBackground().setAlpha(190);
                            this.remindButton.setBackgroundResource(R.drawable.voice_btn);
                            this.remindButton.setTextColor(getResources().getColor(R.color.light_blue));
                            this.titleText.setTextColor(Color.parseColor("#feb400"));
                            this.remindText.setTextColor(Color.parseColor("#ffffff"));
                            this.remindButton.setText("立即开启");
                            this.titleText.setText("语音播报功能");
                            this.remindText.setText("附近高危点实时语音提醒");

                            this.voicePanel.setVisibility(View.GONE);
                            tipScroller.setVisibility(View.GONE);
                            this.remindPanel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Log.d(tag, "updateBlackMarkerMapRemindUI: 未激活");
                        this.titleText.setTextColor(Color.parseColor("#feb400"));
                        this.remindText.setTextColor(Color.parseColor("#ffffff"));
                        this.remindButton.setBackgroundResource(R.drawable.voice_btn);
                        this.remindButton.setText("立即开启");
                        this.titleText.setText("语音播报功能");
                        this.remindText.setText("附近高危点实时语音提醒");
                        this.remindButton.setTextColor(getResources().getColor(R.color.light_blue));
                        this.titleText.setVisibility(View.VISIBLE);
                        this.tipScroller.setVisibility(View.GONE);
                        this.remindPanel.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    /**
     * 设置地图
     */
    private void initMap() {
        final MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location));
        style.strokeColor(Color.BLACK);
        // Alpha 50 of 255 gives a black accuracy circle at roughly 20% opacity.
        style.radiusFillColor(Color.argb(50, 0, 0, 0));
        style.strokeWidth(1);
        this.aMap.setMyLocationStyle(style);

        this.aMap.setOnInfoWindowClickListener(this);
        this.aMap.setOnMarkerClickListener(this);
        // Registers this fragment as the location source; setMyLocationEnabled in
        // onActivityCreated then triggers activate.
        this.aMap.setLocationSource(this);
        this.aMap.setOnCameraChangeListener(this);

        // Each successful location fix sends a reverse-geocode query to this search object, and
        // the results come back to onRegeocodeSearched.
        this.geocoder = new GeocodeSearch(context);
        geocoder.setOnGeocodeSearchListener(this);
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // Hides the prompts shown to logged-out users. The reloads below repopulate hotspot mode
        // only, because both methods return at once in lunch mode.
        this.remindPanel.setVisibility(View.GONE);
        this.tipScroller.setVisibility(View.GONE);
        if (webView3 != null) {
            this.webView3.reload();
        }
        loadMarkers(false);
        loadHotSpots();
    }

    @Subscribe
    public void onEvent(RefreshMarkersEvent event) {
        loadMarkers(false);
    }

    @Subscribe
    public void onEvent(AppConfig event) {
        this.loadBanners();
        this.cityItems = AppConfig2.getInstance().getCityList();
        hasRegionalMarkers = hasCityMarkers();
    }

    /**
     * Scans the city list for the first non-empty name contained in AppConstants.city, or equal to
     * "全国". On a match it shows the mode toggle and queues loadCounters; otherwise, or with no
     * list, it hides the toggle.
     */
    private boolean hasCityMarkers() {
        boolean hasCityMarkers = false;
        if (cityItems != null) {
            for (int i = 0; i < cityItems.size(); i++) {
                CityInfo info = cityItems.get(i);
                if (!TextUtils.isEmpty(info.getName())) {
                    // Substring match: with AppConstants.city "北京市", the entry "北京" matches.
                    if (AppConstants.city.contains(info.getName()) || "全国".equals(info.getName())) {
                        hasCityMarkers = true;
                        modeToggleIcon.setVisibility(View.VISIBLE);
                        // Each matching call queues another pair of counter requests.
                        this.loadCounters(false);
                        break;
                    }
                }
            }
            if (!hasCityMarkers) {
                modeToggleIcon.setVisibility(View.GONE);
            }
        } else {
            modeToggleIcon.setVisibility(View.GONE);
        }
        return hasCityMarkers;
    }

    @Subscribe
    public void onEvent(MarkerReportedEvent event) {
        loadMarkers(false);
    }

    @Subscribe
    public void onEvent(RemindChangedEvent event) {
        refreshRemindPanel();
    }

    /**
     * Queues the report feed for the current city in hotspot mode only. notifyOnUpdate is true
     * only for a user-initiated refresh and is handed to the response listener.
     */
    private void loadMarkers(final boolean notifyOnUpdate) {
        if (currentMode == modeHotspot) {
            final PunishFeedRequest request = new PunishFeedRequest(context, "50", AppConstants.city, "0",
                    new MarkerListResponseListener(this, notifyOnUpdate), new VersionCheckErrorListener(this));
            request.setTag(this);
            requestQueue.add(request);
        }
    }

    /**
     * Picks the largest unit below its bound and truncates by integer division. Months count as 30
     * days and years as 360. Example: 90000 s is at least 86400, so 90000/86400 = 1 gives "1天前";
     * 31536000 s (365 days) gives "1年前".
     */
    String formatTimeAgo(long seconds) {
        if (seconds < 60) {
            return String.valueOf(seconds) + "秒前";
        }
        if (seconds < 3600) {
            return String.valueOf(seconds / 60) + "分钟前";
        }
        if (seconds < 24 * 3600) {
            return String.valueOf(seconds / 3600) + "小时前";
        }
        if (seconds < 30 * 24 * 3600) {
            return String.valueOf(seconds / (24 * 3600)) + "天前";
        }
        if (seconds < 12 * 30 * 24 * 3600) {
            return String.valueOf(seconds / (30 * 24 * 3600)) + "月前";
        }

        return String.valueOf(seconds / (12 * 30 * 24 * 3600)) + "年前";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-requests the map config and the banners and reloads the web page.
        // updateModeView below then re-issues the mode's requests.
        loadMapPage("map");
        loadBanners();
        if (webView3 != null) {
            webView3.loadUrl(zhuancheUserUrl);
        }
        this.messageIcon.setClickable(true);
        // The MapView must get onResume to restart its rendering.
        mapView.onResume();

        // The first call after creation only stops the client and sets locationFlag to 1, since
        // activate has already started positioning; later resumes restart it.
        if (locationClient != null && locationFlag != 0) {
            locationClient.startLocation();
        } else {
            if (locationClient != null) {
                locationClient.stopLocation();
            }
            locationFlag = 1;
        }

        this.tipScroller.startScroll();
        this.updateModeView();

    }

    private void scheduleReload() {
        // The delay comes from the config's refresh interval. stopBannerScroll does not remove
        // this runnable.
        bannerHandler.postDelayed(new HidePopupRunnable(this), AppConfig2.getInstance().getRefreshInterval());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView must be paused with the fragment, and positioning stops while the fragment
        // is not in front.
        mapView.onPause();
        if (locationClient != null) {
            locationClient.stopLocation();// 停止定位
        }
        this.tipScroller.stopScroll();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView keep its own state across recreation.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the MapView. applyDialog is the one created in onActivityCreated.
        mapView.onDestroy();
        applyDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Each case below logs an analytics event id and then opens a page, changes mode or sends
        // a request.
        switch (view.getId()) {
            case R.id.cityText:
                // Five taps within one second show a build-info toast; see showVersionToast.
                this.showVersionToast();
                break;

            case R.id.mapGuideLayout:
                // commit writes the flag synchronously.
                this.prefsEditor2.putBoolean("isMarkerMapGuideShow", true);
                this.prefsEditor2.commit();
                this.guideLayout.setVisibility(View.GONE);
                break;

            case R.id.shareButton:
                // Opens the gift button URL and logs event 8 only when the config provides one;
                // otherwise the tap does nothing.
                if (homeConfig != null && homeConfig.getGiftButton() != null && !TextUtils.isEmpty(homeConfig.getGiftButton().getUrl())) {
                    IntentNavigator.startWebView(context, homeConfig.getGiftButton().getUrl());
                    if (TextUtils.isEmpty(homeConfig.getGiftButton().getUrl())) {
                        Analytics.trackEvent(context, "7");
                        break;
                    }
                    Analytics.trackEvent(context, "8");
                }
                break;

            case R.id.messageIcon: {
                // Logged-out users get a toast and the login page instead of the messages page.
                if (!AppConstants.logEnabled) {
                    ToastUtil.show(context, "您还没有登陆，登陆后才能查看您的消息哦~");
                    String url = AppConfig2.getInstance().getLoginUrl();
                    // Outside the online environment both branches replace the configured login
                    // URL with the server's login page, whose encoded dest_url is
                    // "/zhuanche/user". Online, the configured URL is used.
                    if (!AppConstants.isOnlineEnv && !AppConstants.useDevHost) {
                        url = "http://m." + AppConstants.serverHost + "/login?dest_url=%2Fzhuanche%2Fuser";
                    } else if (!AppConstants.isOnlineEnv && AppConstants.useDevHost) {
                        url = "http://m." + AppConstants.serverHost + "/login?dest_url=%2Fzhuanche%2Fuser";
                    }
                    IntentNavigator.startWebView(context, url);
                    break;
                }
                Analytics.trackEvent(context, "28");
                // Prefers the configured message URL and falls back to the system-message page.
                if (homeConfig != null && homeConfig.getMsgButton() != null && !TextUtils.isEmpty(homeConfig.getMsgButton().getUrl())) {
                    IntentNavigator.startWebView(context, homeConfig.getMsgButton().getUrl());
                    break;
                }
                String url = "http://m." + AppConstants.serverHost + "/user/zh_sys_msg";
                IntentNavigator.startWebView(context, url);
                break;
            }

            case R.id.newsIcon:
                Analytics.trackEvent(context, "29");
                if (this.homeConfig != null && homeConfig.getShortcutLeft() != null && !TextUtils.isEmpty(homeConfig.getShortcutLeft().getUrl())) {
                    IntentNavigator.startWebView(context, homeConfig.getShortcutLeft().getUrl());
                }
                break;

            case R.id.locateLayout:
                Analytics.trackEvent(context, "13");
                // Centres on the last fix at zoom 15.
                moveCamera(AppConstants.latitude, AppConstants.longitude, 15);
                break;

            case R.id.yueListLayout:
                // In lunch mode opens the meetup list page; in any other mode it opens the
                // list-mode activity.
                if (currentMode == modeLunch) {
                    Analytics.trackEvent(context, "19");
                    String url = "http://m." + AppConstants.serverHost + "/yue/yue_list";
                    IntentNavigator.startWebView(context, url);
                    break;
                }
                Analytics.trackEvent(context, "12");
                startActivity(new Intent(context, MarkerMapOfListModeActivity.class));
                break;

            case R.id.modeToggleIcon: {
                // The camera moves before the login check, so a logged-out tap still pans and
                // zooms: to 14 when leaving hotspot mode, to 10 otherwise.
                if (currentMode == modeHotspot) {
                    Analytics.trackEvent(context, "16");
                    moveCamera(AppConstants.latitude, AppConstants.longitude, 14);
                } else {
                    Analytics.trackEvent(context, "27");
                    moveCamera(AppConstants.latitude, AppConstants.longitude, 10);
                }
                if (!AppConstants.logEnabled) {
                    ToastUtil.show(context, "您还没有登陆，登陆后才能进行约饭哦~");
                    String url = AppConfig2.getInstance().getLoginUrl();
                    if (!AppConstants.isOnlineEnv && !AppConstants.useDevHost) {
                        url = "http://m." + AppConstants.serverHost + "/login?dest_url=%2Fzhuanche%2Fuser";
                    } else if (!AppConstants.isOnlineEnv && AppConstants.useDevHost) {
                        url = "http://m." + AppConstants.serverHost + "/login?dest_url=%2Fzhuanche%2Fuser";
                    }
                    IntentNavigator.startWebView(context, url);
                    break;
                }
                // Switches only between 1 and 3; a currentMode of 2 is left as it is and only the
                // views are refreshed.
                if (currentMode == modeHotspot) {
                    currentMode = modeLunch;
                } else if (currentMode == modeLunch) {
                    currentMode = modeHotspot;
                }
                updateModeView();
                break;
            }

            case R.id.leftIcon:
                Analytics.trackEvent(context, "30");
                if (this.homeConfig != null && homeConfig.getShortcutRightFirst() != null && !TextUtils.isEmpty(homeConfig.getShortcutRightFirst().getUrl())) {
                    IntentNavigator.startWebView(context, homeConfig.getShortcutRightFirst().getUrl());
                }
                break;

            case R.id.rightIcon:
                Analytics.trackEvent(context, "31");
                if (this.homeConfig != null && homeConfig.getShortcutRightSecond() != null && !TextUtils.isEmpty(homeConfig.getShortcutRightSecond().getUrl())) {
                    IntentNavigator.startWebView(context, homeConfig.getShortcutRightSecond().getUrl());
                }
                break;

            case R.id.cardLayout:
                // Tapping anywhere on the card acts like the action text.
                this.cardAction.performClick();
                break;

            case R.id.cardAction:
                // With a gift URL configured, it opens the page, logs event 9 and reports markerId
                // through CloseNotifyRequest.
                if (homeConfig != null && homeConfig.getGift() != null && !TextUtils.isEmpty(homeConfig.getGift().getUrl())) {
                    IntentNavigator.startWebView(context, homeConfig.getGift().getUrl());
                    Analytics.trackEvent(context, "9");
                    final CloseNotifyRequest clickRequest = new CloseNotifyRequest(context, markerId, new SilentVoidResponseListener(this), new ClosePopMsgLogListener(this));
                    clickRequest.setTag(this);
                    this.requestQueue.add(clickRequest);
                }
                break;

            case R.id.cardCloseIcon: {
                Analytics.trackEvent(context, "18");
                // Marks the card collapsed, reports the close for markerId, hides the card parts
                // and shows the expand icon.
                this.cardExpanded = true;
                final CloseNotifyRequest closeRequest = new CloseNotifyRequest(context, markerId, new IgnoredVoidResponseListener(this), new ClosePopMsgErrorListener(this));
                closeRequest.setTag(this);
                this.requestQueue.add(closeRequest);

                this.cardLayout.setVisibility(View.GONE);
                this.cardLayout.clearAnimation();
                this.cardExpandIcon.setVisibility(View.VISIBLE);
                this.cardLayout.setVisibility(View.GONE);
                this.cardCloseIcon.setVisibility(View.GONE);
                this.cardAction.setVisibility(View.GONE);
                this.cardIcon.setVisibility(View.GONE);

                // Scales the width from 1.0 to 0.1 with the height unchanged and the pivot at the
                // left edge, so the card shrinks toward its left side over 300 ms. The end state
                // is kept.
                final ScaleAnimation scaleAnim2 = new ScaleAnimation(1.0f, 0.1f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                scaleAnim2.setDuration(300l);
                scaleAnim2.setFillAfter(true);
                scaleAnim2.setAnimationListener(new ShowButtonAnimationListener(this));

                this.cardLayout.setAnimation(scaleAnim2);
                scaleAnim2.startNow();
                break;
            }

            case R.id.cardExpandIcon: {
                // Reverses the close animation: the card is restored fully opaque (alpha 255) and
                // grows from 10% width back to full width.
                this.cardExpanded = false;
                this.cardLayout.clearAnimation();
                this.cardExpandIcon.setVisibility(View.GONE);
                this.cardIcon.setVisibility(View.VISIBLE);
                this.cardLayout.setVisibility(View.VISIBLE);
                this.cardCloseIcon.setVisibility(View.VISIBLE);
                this.cardAction.setVisibility(View.VISIBLE);
                this.cardLayout.getBackground().setAlpha(255);

                final ScaleAnimation scaleAnim = new ScaleAnimation(0.1f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                scaleAnim.setDuration(300l);
                scaleAnim.setFillAfter(true);
                scaleAnim.setAnimationListener(new GrowAnimationListener(this));

                this.cardLayout.setAnimation(scaleAnim);
                scaleAnim.startNow();
                break;
            }

            case R.id.settingsIcon:
                // Speaks the scene at the scroller's static count index; speakMarker expects that
                // index to be within scenes.
                this.speakMarker(AutoScrollTextView.count);
                break;

            case R.id.remindButton: {
                // Disabled at once to block double taps. The cardReady path re-enables it before
                // breaking; otherwise it stays disabled until refreshRemindPanel runs.
                remindButton.setClickable(false);
                if (cardReady) {
                    // Shares when the label is the default invite text, or when it equals the
                    // shareCard button title and that card's URL is "share".
                    if ("邀请好友".equals(this.remindButton.getText())
                            || (shareCard != null && shareCard.getButtonTitle().equals(this.remindButton.getText()) && "share".equals(shareCard.getButtonUrl()))) {
                        // Puts the field defaults back if any share field has been emptied, so
                        // ShareUtil never gets an empty value.
                        if (TextUtils.isEmpty(shareTitle)) {
                            shareTitle = "这里有高危点，附近的兄弟们小心了！！！";
                        }
                        if (TextUtils.isEmpty(shareDesc)) {
                            shareDesc = "最近四小时的高危点，点击查看";
                        }
                        if (TextUtils.isEmpty(shareUrl)) {
                            shareUrl = "http://m." + AppConstants.serverHost;
                        }
                        if (TextUtils.isEmpty(shareImageUrl)) {
                            shareImageUrl = "http://cdn.example/fastDFS_OSS/da726cf7-b697-ae47-b7b1-b031fb7ad470.png";
                        }
                        ShareUtil.share(getActivity(), shareTitle, shareDesc, shareUrl, shareImageUrl, null);
                    } else {
                        // A card URL other than "share" opens as a web page; with no card, it
                        // opens the settings screen.
                        if (shareCard != null && !"share".equals(shareCard.getButtonUrl())) {
                            IntentNavigator.startWebView(context, shareCard.getButtonUrl());
                        } else {
                            final Intent intent = new Intent(context, SettingsActivity.class);
                            startActivity(intent);
                        }
                    }

                    remindButton.setClickable(true);
                    break;
                }

                // Without the invite card, it queues the feed request;
                // InviteOrSettingsResponseListener handles what follows.
                final PunishFeedRequest request = new PunishFeedRequest(context, "50", AppConstants.city, "0",
                        new InviteOrSettingsResponseListener(this), new ForceUpdateErrorListener(this));
                request.setTag(this);
                requestQueue.add(request);
                break;
            }

            case R.id.actionLayout:
                // Tapping the whole action row behaves like tapping the list text.
                this.yueListText.performClick();
                break;

            case R.id.yueListText: {
                Analytics.trackEvent(context, "17");
                String url = "http://m." + AppConstants.serverHost + "/yue/yue_list?type=yue";
                IntentNavigator.startWebView(context, url);
                break;
            }

            case R.id.mapModeLayout:
                Analytics.trackEvent(context, "38");
                // Forces hotspot mode whatever the current mode is.
                currentMode = modeHotspot;
                updateModeView();
                break;

            case R.id.activationLayout:
                // In lunch mode opens "my meetups". In hotspot mode it opens the configured
                // service URL or the activation page. In mode 2 it does nothing.
                if (currentMode == modeLunch) {
                    Analytics.trackEvent(context, "20");
                    String url = "http://m." + AppConstants.serverHost + "/yue/my";
                    IntentNavigator.startWebView(context, url);
                    break;
                }
                if (currentMode != modeOther) {
                    Analytics.trackEvent(context, "4");
                    if (homeConfig != null && homeConfig.getServiceButton() != null && !TextUtils.isEmpty(homeConfig.getServiceButton().getUrl())) {
                        IntentNavigator.startWebView(context, homeConfig.getServiceButton().getUrl());
                        break;
                    }
                    String url = "http://m." + AppConstants.serverHost + "/zhuanche/activation?_f=index";
                    IntentNavigator.startWebView(context, url);
                }
                break;

            case R.id.refreshLayout: {
                if (currentMode == modeLunch) {
                    // Lunch refresh throttle: taps at t=0 and t=800 ms refuse the second, while a
                    // tap at t=1200 ms goes through and resets the time.
                    if (System.currentTimeMillis() - lastRefreshTime <= 1000L) {
                        ToastUtil.show(context, "您刷新太快了，请稍后再试~");
                        break;
                    }
                    this.loadCounters(true);
                    lastRefreshTime = System.currentTimeMillis();

                } else {
                    // Hotspot refresh is allowed once while refreshRequested stays true. Later
                    // taps dim the icon to alpha 100 and warn only the first time.
                    if (refreshRequested) {
                        refreshIcon2.getBackground().setAlpha(100);
                        if (!this.refreshWarned) {
                            ToastUtil.show(context, "您刷新太快了，请稍后再试~");
                            this.refreshWarned = true;
                        }
                        break;
                    }
                    refreshIcon2.getBackground().setAlpha(255);
                    refreshRequested = true;
                    Analytics.trackEvent(context, "6");
                    // From now on refreshRemindPanel shows the invite card in place of the
                    // prompts.
                    cardReady = true;
                    // true lets the response listener notify the user of the update.
                    loadMarkers(true);
                }
                // Runs for any refresh that passed its guard; ResetButtonAnimationListener
                // receives the animation's callbacks.
                final Animation refreshAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
                refreshIcon2.setBackgroundResource(R.drawable.refresh_icon_new_off);
                refreshLabel.setTextColor(context.getResources().getColor(R.color.normal_text_color));
                refreshAnim.setAnimationListener(new ResetButtonAnimationListener(this));
                refreshIcon2.startAnimation(refreshAnim);
                break;
            }

            case R.id.createLunchLayout:
                // In lunch mode it opens the create-meetup page. In hotspot mode a logged-in user
                // gets the report activity and a logged-out user the login page.
                if (currentMode == modeLunch) {
                    Analytics.trackEvent(context, "21");
                    String url = "http://m." + AppConstants.serverHost + "/yue/create";
                    IntentNavigator.startWebView(context, url);
                    break;
                }
                if (currentMode != modeOther) {
                    if (!AppConstants.logEnabled) {
                        ToastUtil.show(context, "您还没有登陆，登陆后才能进行操作哦~");
                        String url = AppConfig2.getInstance().getLoginUrl();
                        if (!AppConstants.isOnlineEnv && !AppConstants.useDevHost) {
                            url = "http://m." + AppConstants.serverHost + "/login?dest_url=%2Fzhuanche%2Fuser";
                        } else if (!AppConstants.isOnlineEnv && AppConstants.useDevHost) {
                            url = "http://m." + AppConstants.serverHost + "/login?dest_url=%2Fzhuanche%2Fuser";
                        }
                        IntentNavigator.startWebView(context, url);
                        break;
                    }
                    startActivity(new Intent(context, ReportTrafficActivity.class));
                }
                break;

            default:
                break;
        }

    }

    /**
     * Applies currentMode to icons, panels and map markers and queues that mode's requests. It
     * runs from onActivityCreated, every onResume and the mode buttons; with mode 2 it does
     * nothing.
     */
    private void updateModeView() {
        switch (currentMode) {
            case modeHotspot:
                this.modeIcon.setBackgroundResource(R.drawable.start_icon_off);
                this.createLunchLayout.setBackgroundResource(R.drawable.round_green_btn);
                // Clears both meet-up marker lists from the map before reloading. The lists
                // themselves are not emptied, so later removals may act on markers already
                // removed.
                for (final Marker marker : markers) {
                    marker.remove();
                }
                for (final Marker marker : listMarkers) {
                    marker.remove();
                }

                // The toggle shows only when the current city is covered by the config's city
                // list.
                if (hasRegionalMarkers) {
                    modeToggleIcon.setVisibility(View.VISIBLE);
                } else {
                    modeToggleIcon.setVisibility(View.GONE);
                }
                this.modeToggleIcon.setBackgroundResource(R.drawable.modetoggle_icon_map);
                this.mapModeLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.GONE);
                modeLabel.setText("\"热点\"\n上报");
                // In hotspot mode the report feed, hot spots and counters are all requested.
                this.loadMarkers(false);
                this.loadHotSpots();
                this.loadCounters(false);
                break;

            case modeLunch:
                // 更换约饭模式的图标状态
                this.modeIcon.setBackgroundResource(R.drawable.my_icon);
                this.createLunchLayout.setBackgroundResource(R.drawable.round_gray_btn);
                this.modeIcon.setBackgroundResource(R.drawable.my_icon);
                if (hasRegionalMarkers) {
                    modeToggleIcon.setVisibility(View.VISIBLE);
                } else {
                    modeToggleIcon.setVisibility(View.GONE);
                }
                this.modeToggleIcon.setBackgroundResource(R.drawable.map_map_icon);
                // loadBanners acts only while the frame is not visible, so after returning to
                // hotspot mode the next resume or AppConfig event shows the banners again.
                this.bannerFrame.setVisibility(View.GONE);
                this.mapModeLayout.setVisibility(View.VISIBLE);
                this.remindPanel.setVisibility(View.GONE);
                this.voicePanel.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);

                // The card and its expand icon are hidden in lunch mode and updateModeView does
                // not show them again in hotspot mode.
                this.cardLayout.setVisibility(View.GONE);
                this.cardExpandIcon.setVisibility(View.GONE);
                // Only the report markers (lunchMarkers) are removed on entering lunch mode.
                for (final Marker marker : lunchMarkers) {
                    marker.remove();
                }
                myLunchText.setText("我的\n饭局");
                modeLabel.setText("发起\n约饭");
                loadCounters(false);
                break;

            default:
                break;
        }
    }

    private void moveCamera(double latitude, double longitude, int zoom) {
        // ZoomCameraCallback gets the target zoom and is called when the pan finishes or is
        // cancelled.
        this.aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)), new ZoomCameraCallback(this, zoom));
    }

    private void loadCounters(boolean notifyOnUpdate) {
        // The counter text stays hidden until a response listener shows it.
        this.counterText.setVisibility(View.GONE);

        // Both requests use the current city and the fixed argument "1"; notifyOnUpdate goes to
        // the list listener and to the count listener.
        final YueListRequest listRequest = new YueListRequest(context, "", AppConstants.city, "1", new ActivityMarkersResponseListener(this, notifyOnUpdate),
                new YueFanListErrorListener(this));
        listRequest.setTag(this);
        this.requestQueue.add(listRequest);

        // 约饭数量
        final FanListRequest lunchRequest = new FanListRequest(context, "", AppConstants.city, "1", new YueFanListResponseListener(this, notifyOnUpdate),
                new ErrorToastListener2(this));
        lunchRequest.setTag(this);
        this.requestQueue.add(lunchRequest);

    }

    private void showVersionToast() {
        // Sliding window: the stamps shift left and the newest goes last, so clickTimes[0] is the
        // fifth tap back. Example: taps at 0, 200, 400, 600, 800 ms give 800 - 0 <= 1000, so the
        // toast shows.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - clickTimes[0] <= 1000) {// 1000ms
            String toastMsg;
            // Online with the dev host shows the version and channel. Online otherwise shows
            // "gamma" before the version. Offline with the dev host shows "alpha" and the host's
            // suffix, and offline otherwise shows "beta.build". The %n$s indexes put the label
            // before the version.
            if (AppConstants.isOnlineEnv) {
                if (AppConstants.useDevHost) {
                    toastMsg = String.format("当前版本%1$s,渠道：%2$s", VersionUtils.getVersionName(context), VersionUtils.getChannel(context));
                } else {
                    toastMsg = String.format("当前版本%2$s,%1$s,渠道：%3$s", VersionUtils.getVersionName(context), "gamma", VersionUtils.getChannel(context));
                }

            } else {
                if (AppConstants.useDevHost) {
                    // Drops the first (length of the literal + 1) characters of serverHost, so
                    // serverHost must be longer than that.
                    toastMsg = String.format("当前版本%1$s:%2$s,%3$s,渠道：%4$s", "alpha", AppConstants.serverHost.substring("w-dev-1000.host.placeholder.example".length() + 1),
                            VersionUtils.getVersionName(context), VersionUtils.getChannel(context));
                } else {
                    toastMsg = String.format("当前版本%2$s,%1$s,渠道：%3$s", VersionUtils.getVersionName(context), "beta.build", VersionUtils.getChannel(context));
                }
            }
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, toastMsg, 1).show();
            // The zeroed stamps are far older than one second of uptime, so the next toast needs
            // five new quick taps.
            this.clickTimes = new long[5];
        }
    }

    /**
     * Acts as a toggle. If speech is playing, it only stops it. Otherwise it reads scene index
     * with its distance from the last fix, using a phrase for types 1 to 3. Any other type speaks
     * an empty string.
     */
    void speakMarker(int index) {
        final SpeechSynthesizer mTts = MyApplication.getSpeechSynthesizer();
        // Only emptiness is checked; index must still be less than scenes.size().
        if (scenes != null && scenes.size() > 0) {
            final SceneInfo sceneInfo = scenes.get(index);
            final LatLng currentLocation = new LatLng(AppConstants.latitude, AppConstants.longitude);
            final LatLng targetLocation = new LatLng(sceneInfo.getLatitude(), sceneInfo.getLongitude());
            // Pattern "0" rounds to a whole number, so 2400.6 m is spoken as "2401".
            final DecimalFormat df = new DecimalFormat("0");
            // Line distance in whole meters, spoken as 米. Example: 2400 m becomes "2400".
            final String distanceStr = df.format(AMapUtils.calculateLineDistance(targetLocation, currentLocation));
            // 进行语音合成
            if (mTts.isSpeaking()) {
                mTts.stopSpeaking();
            } else {
                String content = "";
                if (sceneInfo.getType() == 1) {
                    content = "查车点：距您" + distanceStr + "米，" + sceneInfo.getAddr() + "，有情况。";
                } else if (sceneInfo.getType() == 2) {
                    content = "违章停车：距您" + distanceStr + "米，" + sceneInfo.getAddr() + "，违章贴条。";
                } else if (sceneInfo.getType() == 3) {
                    content = "交警临时执法：距您" + distanceStr + "米，" + sceneInfo.getAddr() + "，临时执法请配合。";
                }
                mTts.startSpeaking(content, null);
            }
        }

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping an open info window closes it.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Finds the item whose position lies within one metre of the tapped marker and opens its
     * detail dialog, logging an event id per type.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        final LatLng latLng = marker.getPosition();
        SceneInfo targetScene = null;
        for (SceneInfo sceneInfo : scenes) {
            final BigDecimal bd = new BigDecimal(sceneInfo.getLongitude());
            final double lng = bd.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

            final BigDecimal bd2 = new BigDecimal(sceneInfo.getLatitude());
            final double lat = bd2.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

            final DecimalFormat df = new DecimalFormat("0");

            LatLng latLng2 = new LatLng(sceneInfo.getLatitude(), sceneInfo.getLongitude());
            // Only the scene within a metre of the tapped marker, i.e. the marker's own, matches.
            if (AMapUtils.calculateLineDistance(latLng, latLng2) < 1.0f) {
                targetScene = sceneInfo;
                break;
            }
        }
        if (targetScene != null) {
            ReportDetailDialog detailDialog = new ReportDetailDialog(context, targetScene);
            detailDialog.show();
            // Event ids depend on the scene type: 1 logs "32", 2 logs "34" and 3 logs "35"; other
            // types log nothing.
            if (targetScene.getType() == 1) {
                Analytics.trackEvent(context, "32");
            } else if (targetScene.getType() == 2) {
                Analytics.trackEvent(context, "34");
            } else if (targetScene.getType() == 3) {
                Analytics.trackEvent(context, "35");
            }
            return true;
        }
        // Scenes are checked first, then dinner orders, then merchants. A scene at the same spot
        // therefore hides an order or merchant there.
        for (DinnerOrder order : orderList) {
            LatLng latLng3 = new LatLng(order.getLatitude(), order.getLongitude());
            if (AMapUtils.calculateLineDistance(latLng, latLng3) < 1.0f) {
                OrderDetailDialog orderDialog = new OrderDetailDialog(context, order);
                orderDialog.show();
                Analytics.trackEvent(context, "37");
                return true;
            }

        }
        for (AddressInfo address : merchantList) {
            LatLng latLng3 = new LatLng(address.getLatitude(), address.getLongitude());
            if (AMapUtils.calculateLineDistance(latLng, latLng3) < 1.0f) {
                MerchantInfoDialog addressDialog = new MerchantInfoDialog(context, address);
                addressDialog.show();
                Analytics.trackEvent(context, "36");
                return true;
            }
        }
        // Returns true even when nothing matched, so the map's default marker handling, such as
        // showing the info window, never runs.
        return true;

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        this.locationListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationOption = new AMapLocationClientOption();
        }
        locationClient.setLocationListener(this);
        // High-accuracy, continuous positioning every 30000 ms, so onLocationChanged fires about
        // every 30 seconds while active.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(false);
        locationOption.setInterval(30000L);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void deactivate() {
        this.locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored while the map's listener is detached. An error code of 0 means
        // success; any other code is only logged.
        if (locationListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {

                // These globals feed the camera moves, speakMarker distances and the loadBanners
                // start position.
                AppConstants.latitude = aMapLocation.getLatitude();// 当前纬度
                AppConstants.longitude = aMapLocation.getLongitude();// 当前经度

                // Looks up the address within 500 m of the fix, with coordinates in the AMap
                // system.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(AppConstants.latitude, AppConstants.longitude), 500, "autonavi");
                geocoder.getFromLocationAsyn(query);
                // Forwarding the fix is what moves the location dot on the map.
                locationListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e(tag, errText);
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Null positions are skipped so mapCenter keeps its last value.
        if (cameraPosition != null) {
            mapCenter = cameraPosition.target;
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A failed search (an error code, or a null result or address) is skipped.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        // Falls back to the province when the city field is empty.
        RegeocodeAddress address = result.getRegeocodeAddress();
        this.currentCity = address.getCity();
        if (TextUtils.isEmpty(this.currentCity)) {
            this.currentCity = address.getProvince();
        }
        Log.d(tag, "当前定位城市: " + this.currentCity);
        // The push tag is reset on each successful geocode, even when the city has not changed.
        this.setPushTag(currentCity);

        // Only a changed city rewrites the global city, recomputes the toggle and reloads the
        // report feed.
        if (!AppConstants.city.equals(this.currentCity)) {
            AppConstants.city = this.currentCity;
            hasRegionalMarkers = this.hasCityMarkers();
            loadMarkers(false);
        }
    }

    private void setPushTag(String mCurrentCity) {
        // JPush setTags replaces the device's whole tag set, so only the latest city stays tagged.
        Set<String> tags = new HashSet<String>();
        tags.add(mCurrentCity);
        JPushInterface.setTags(context, tags, new JpushTagAliasCallback(this));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

}
