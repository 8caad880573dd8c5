/*
 * Application object that sets up process-wide state. onCreate stores the static context, opens
 * the shared preferences and restores the saved session cookie in every process. Only the main
 * process then runs initServices, which creates the Volley queue and starts location, speech,
 * account, image loading, HTTP cache, connectivity monitoring, the daemon service, chat and push.
 * Other classes reach this state through static getters. getRequestQueue throws until initServices
 * has run, and the speech synthesizer is created on first request and cached.
 */
package com.quaverex.wxb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.easemob.chat.EMChat;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.analytics.MobclickAgent;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.HttpCacheHelper;
import com.quaverex.wxb.net.ConnectionChangeMonitor;
import com.quaverex.wxb.net.ReferrerImageDownloader;
import com.quaverex.wxb.net.TrustAllHttpStack;
import com.quaverex.wxb.service.DaemonService;
import com.quaverex.wxb.util.AppKeyProvider;
import com.quaverex.wxb.util.EmulatorDetector;
import com.quaverex.wxb.util.ImageLoaderHelper;
import com.quaverex.wxb.util.ProcessUtils;
import com.quaverex.wxb.util.VersionUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends MultiDexApplication {

    private final static String TAG = MyApplication.class.getSimpleName();
    public static boolean debugEnabled = false;
    /**
     * Null until onCreate runs. getContext and getSpeechSynthesizer depend on it.
     */
    private static Context appContext;
    private static SpeechSynthesizer speechSynthesizer;
    private AMapLocationClient locationClient;
    /**
     * 配置参数信息
     */
    private AMapLocationClientOption locationOption;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private ConnectionChangeMonitor connectionMonitor;

    /**
     * A single instance per application. getLayoutParams returns this same object to every caller.
     */
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private static RequestQueue requestQueue;
    private AMapLocationListener locationListener;

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * 获取请求队列
     */
    public static RequestQueue getRequestQueue() {

        // Throws rather than returning null. Code running in a non-main process, or before
        // initServices, fails here at once; JsBridge, for example, reads the queue in a field
        // initializer.
        if (requestQueue == null) {
            throw new NullPointerException("mRequestQueue is null!");
        }
        return requestQueue;
    }

    public static Context getContext() {
        return appContext;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Set before anything else because the preferences, AppInitThread and the static getters
        // all use it.
        appContext = this;

        // 简单初始化一点必要的信息
        prefs = appContext.getSharedPreferences("zxonline", 0);
        prefsEditor = prefs.edit();
        // Falls back to "" when no cookie has been saved.
        AppConstants.sessionCookie = prefs.getString("zxusercookies", "");

        // 初始化其它信息
        new AppInitThread(this).start();
        int pid = android.os.Process.myPid();
        Log.d("myPid", pid + "");
        // The default main process is named after the package, so a match means the main process.
        // A null process name skips initServices.
        String processName = VersionUtils.getPackageInfo(appContext).packageName;
        String myProcessName = ProcessUtils.getProcessName(appContext, pid);
        // 只在主进程中初始化
        if (myProcessName != null && myProcessName.equals(processName)) {
            initServices();
        }
    }

    private void initServices() {
        // Location starts before the request queue exists.
        startLocating();//定位服务
        // In mock-data mode the queue uses TrustAllHttpStack. Otherwise it uses Volley's default
        // stack.
        if (AppConstants.useMockData) {
            requestQueue = Volley.newRequestQueue(this, new TrustAllHttpStack());
        } else {
            requestQueue = Volley.newRequestQueue(this);
        }

        SpeechUtility.createUtility(MyApplication.this, "appid=YOUR_APP_ID");
        // AppConfig2 is initialised here, but loadConfig is called only after the account manager,
        // image loader and HTTP cache are set up.
        AppConfig2.getInstance().init(MyApplication.this);
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.init(MyApplication.this);
        initImageLoader();

        HttpCacheHelper.initHttpCache(this);

        AppConfig2.getInstance().loadConfig();

        // Kept in a field once registered.
        connectionMonitor = new ConnectionChangeMonitor(this);
        connectionMonitor.register();
        startService(new Intent(this, DaemonService.class));
        MobclickAgent.openActivityDurationTrack(false);

        // Calls refresh only when no user is logged in.
        if (!accountManager.isLoggedIn()) {
            accountManager.refresh();
        }
        //初始化环信聊天
        String appKey = AppKeyProvider.getInstance(this).getAppKey();
        EMChat.getInstance().setAppkey(appKey);
        ImageLoaderHelper.getInstance().init(appContext);

        // Push debug logging is switched off before init.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

    }


    /**
     * Same lazy pattern as in JsBridge: the client and options are created once and reused. Each
     * call attaches a new AppLocationListener and requests a single high-accuracy fix with
     * address.
     */
    public void startLocating() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(appContext);
        }
        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            locationOption.setWifiActiveScan(true);
            locationOption.setMockEnable(false);
            locationOption.setInterval(2000);
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
        }
        locationListener = new AppLocationListener(this);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * Returns the cached synthesizer when one exists. The first call builds it from appContext, so
     * it must come after onCreate. SpeechUtility must also have been created in initServices
     * first.
     */
    public static SpeechSynthesizer getSpeechSynthesizer() {
        if (speechSynthesizer != null) {
            return speechSynthesizer;
        }
        //创建SpeechSynthesizer对象
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(MyApplication.appContext, null);
        //合成参数设置
        speechSynthesizer.setParameter("voice_name", "xiaoyan"); //设置发音人
        speechSynthesizer.setParameter("speed", "50");//设置语速
        speechSynthesizer.setParameter("volume", "50");//设置音量
        speechSynthesizer.setParameter("engine_type", "cloud"); //设置云端
        //设置合成音频保存路径
        speechSynthesizer.setParameter("tts_audio_path", "./sdcard/iflytek.pcm");
        new SpeechInitListener();
        return speechSynthesizer;
    }

    /**
     * Every download gets a Referer header through extraForDownloader, handed to
     * ReferrerImageDownloader. Loading uses 5 threads at priority 3 in FIFO order, keeps at most
     * 150 files on disk, and holds one size per image in memory. The memory size is 3 * 1024 *
     * 1024 = 3,145,728 bytes.
     */
    private void initImageLoader() {
        Map headers = new HashMap();
        headers.put("Referer", "http://images.example");
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .extraForDownloader(headers)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).imageDownloader(new ReferrerImageDownloader(appContext))
                .defaultDisplayImageOptions(options)
                .threadPoolSize(5)
                .threadPriority(3)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                .memoryCacheSize(3 * 1024 * 1024)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileCount(150).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // Removes this object from the default EventBus when the application terminates.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true when any one of six EventBus-independent EmulatorDetector checks matches. The
     * operator-name and adb checks are only logged. The || chain stops at the first true check,
     * and the per-check log lines appear only in mock-data mode.
     */
    public boolean isRunningOnEmulator() {

        if (AppConstants.useMockData) {
            logEmulatorCheck("Checking for QEmu env...");
            logEmulatorCheck("hasKnownDeviceId : " + EmulatorDetector.hasKnownDeviceId(getApplicationContext()));
            logEmulatorCheck("hasKnownPhoneNumber : " + EmulatorDetector.hasKnownPhoneNumber(getApplicationContext()));
            logEmulatorCheck("isOperatorNameAndroid : " + EmulatorDetector.isOperatorNameAndroid(getApplicationContext()));
            logEmulatorCheck("hasKnownImsi : " + EmulatorDetector.hasKnownImsi(getApplicationContext()));
            logEmulatorCheck("hasPipes : " + EmulatorDetector.hasPipes());
            logEmulatorCheck("hasQEmuDriver : " + EmulatorDetector.hasQEmuDriver());
            logEmulatorCheck("hasGenyFiles : " + EmulatorDetector.hasGenyFiles());
            logEmulatorCheck("hasEmulatorAdb :" + EmulatorDetector.hasEmulatorAdb());

        }
        if (EmulatorDetector.hasKnownDeviceId(getApplicationContext())
                ||
                EmulatorDetector.hasKnownImsi(getApplicationContext())
                ||
                EmulatorDetector.hasKnownPhoneNumber(getApplicationContext())
                ||
                EmulatorDetector.hasPipes()
                ||
                EmulatorDetector.hasQEmuDriver()
                ||
                EmulatorDetector.hasGenyFiles()
                ) {
            if (AppConstants.useMockData) {
                logEmulatorCheck("QEmu environment detected.");
            }
            return true;
        } else {
            if (AppConstants.useMockData) {
                logEmulatorCheck("QEmu environment not detected.");
            }
            return false;

        }

    }

    /**
     * All emulator-check output uses the log tag "Emulator".
     */
    public void logEmulatorCheck(String message) {
        Log.d("Emulator", message);
    }


}
