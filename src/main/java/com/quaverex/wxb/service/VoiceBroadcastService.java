/*
 * onCreate builds one location client with this service as its listener. Each onStartCommand
 * re-reads the distance setting and starts high-accuracy updates every 30 s. onLocationChanged
 * stores every good fix in AppConstants, then queues a punish feed request tagged with the
 * service, unless the last answer is less than a period old. The listeners receive the service, so
 * they can reach the package-visible points and lastLocationTime. onDestroy stops the client and
 * cancels pending requests.
 */
package com.quaverex.wxb.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.api.PunishFeedRequest;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.SceneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Spoken alerts: while voice is on (MainActivity and the settings toggle start and stop it from the
 * stored voiceStatus) it follows the driver's location and, at most once a period, fetches the
 * reported spots; VoiceQueryListener speaks those within the stored distance (km).
 */
public class VoiceBroadcastService extends Service implements AMapLocationListener {
    /** How often the location is taken and the spots are asked for. */
    private static final long PERIOD_MS = 30000L;

    Context appContext;
    /** When the last answer came; a new query waits a period after it. */
    long lastLocationTime;
    final List<SceneInfo> points = new ArrayList<SceneInfo>();
    private AMapLocationClient locationClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        locationClient = new AMapLocationClient(appContext);
        locationClient.setLocationListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The distance the settings store, zero-based, as MainActivity reads it.
        AppConstants.platformType = getSharedPreferences("zxonline", MODE_PRIVATE).getInt("voiceDistance", 0) + 1;
        // Runs on every start, so a changed distance or a restart re-applies the option.
        // START_STICKY brings the service back with a null intent, which this method never reads.
        startLocation();
        return START_STICKY;
    }

    void startLocation() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(PERIOD_MS);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes with a non-zero error code are dropped completely: neither the stored position nor
        // the query check is touched.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        // Saved before the period check, so AppConstants always holds the latest good fix even
        // when no query is sent.
        AppConstants.latitude = location.getLatitude();
        AppConstants.longitude = location.getLongitude();
        // lastLocationTime starts at 0, so the first good fix always queries, and this method
        // never updates it. With an answer at 100000 ms, a fix at 120000 is skipped (20000 <
        // 30000) and a fix at 130000 queries.
        if (System.currentTimeMillis() - lastLocationTime < PERIOD_MS) {
            return;
        }
        PunishFeedRequest request = new PunishFeedRequest(appContext, "50", AppConstants.city, "0",
                new VoiceQueryListener(this), new VoiceErrorListener(this));
        // The tag lets onDestroy drop this request with cancelAll(this).
        request.setTag(this);
        MyApplication.getRequestQueue().add(request);
    }

    /** An age in seconds as the tip list words it, e.g. 7200 gives "2小时前". */
    String formatElapsed(long seconds) {
        // Integer division sets the boundaries: 59 gives "59秒前", 60 gives "1分钟前", 3599 gives
        // "59分钟前", 86399 gives "23小时前" and 86400 gives "1天前". A negative age takes this first
        // branch.
        if (seconds < 60) {
            return seconds + "秒前";
        }
        if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        }
        if (seconds < 24 * 3600) {
            return seconds / 3600 + "小时前";
        }
        return seconds / (24 * 3600) + "天前";
    }

    @Override
    public void onDestroy() {
        // Location callbacks stop before the queue is cleared, so no new query is added after
        // cancelAll.
        locationClient.onDestroy();
        MyApplication.getRequestQueue().cancelAll(this);
        super.onDestroy();
    }
}
