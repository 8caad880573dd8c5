/*
 * Applies a nearby-scenes response to the map fragment: it updates global flags and notifies
 * subscribers through EventBus, replaces the list data and every map marker, rebuilds the ticker
 * lines and optionally shows an animated count popup. Each scene always adds one ticker line, but
 * it gets a marker only when its which value matches the logEnabled flag: with the flag off, only
 * scenes whose which is not 1 are drawn, with normal icons; with the flag on, only scenes whose
 * which is 1 are drawn, with crash icons. The showPopup flag fixed at construction decides whether
 * the popup, the icon dimming and the handler tasks run.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.android.volley.Response;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.NearbyResponse;
import com.quaverex.wxb.config.SceneInfo;
import com.quaverex.wxb.event.MarkerRefreshEvent;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

class MarkerListResponseListener implements Response.Listener<NearbyResponse> {

    final MarkerMapFragment fragment;

    /**
     * When true, onResponse also runs the scale-in popup and posts periodicTask and delayedTask;
     * when false, only data, markers and ticker text are refreshed.
     */
    final boolean showPopup;

    MarkerListResponseListener(MarkerMapFragment fragment, boolean showPopup) {
        this.fragment = fragment;
        this.showPopup = showPopup;
    }

    @Override
    public void onResponse(NearbyResponse response) {
        fragment.shareCard = response.getRefreshTip();
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) fragment.context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int densityDpi = metric.densityDpi;
        List<SceneInfo> trafficList = response.getList();
        List<String> protraitUrl = response.getMarkerImg();
        String isVip = response.getUid();
        int upCarStatus = response.getUpCarStatus();
        AppConstants.logEnabled = !"0".equals(isVip);
        // ToggleFlag is posted only when the visibility state actually changes, so repeated
        // identical responses do not repost it.
        if (fragment.cardVisible != AppConstants.logEnabled) {
            fragment.cardVisible = AppConstants.logEnabled;
            ToggleFlag flag = new ToggleFlag();
            flag.setEnabled(AppConstants.logEnabled);
            EventBus.getDefault().post(flag);
        }
        AppConstants.crashReportEnabled = upCarStatus == 1;

        // Posted on every response, before the old markers are removed and the new ones are added.
        EventBus.getDefault().post(new MarkerRefreshEvent());

        fragment.refreshRemindPanel();

        // Each marker from the previous response is removed from the map first; clearing only the
        // list would leave those markers drawn.
        for (Marker curMarker : fragment.lunchMarkers) {
            curMarker.remove();
        }
        fragment.lunchMarkers.clear();

        // The adapter data is replaced as a whole and then notified, so the list mirrors
        // trafficList in order.
        fragment.scenes.clear();
        fragment.scenes.addAll(trafficList);
        fragment.markerAdapter.notifyDataSetChanged();

        fragment.regions.clear();
        for (SceneInfo info : trafficList) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
            // Treats getTime() as epoch seconds. For example, now = 1,000,600 s and time =
            // 1,000,000 s gives diff 600, which formatTimeAgo turns into the marker title.
            long diff = System.currentTimeMillis() / 1000 - info.getTime();
            String timer = fragment.formatTimeAgo(diff);

            LatLng centerPosition = new LatLng(AppConstants.latitude, AppConstants.longitude);
            LatLng markerPosition = new LatLng(info.getLatitude(), info.getLongitude());
            // The straight-line distance in metres from the stored user position to the scene is
            // converted to km and printed with two decimals, e.g. 1234.5 m becomes 1.2345 and then
            // "1.23".
            float distance = AMapUtils.calculateLineDistance(markerPosition, centerPosition);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            float distanceFinal = distance / 1000;
            String faultDistance = decimalFormat.format(distanceFinal);
            if (faultDistance.startsWith(".")) {
                faultDistance = "0" + faultDistance;
            }
            // Types other than 1–3 keep the empty label, so the line shows empty brackets.
            String type = "";

            if (info.getType() == 1) {
                type = "高危地点";
            } else if (info.getType() == 2) {
                type = "违章停车";
            } else if (info.getType() == 3) {
                type = "交警临时执法";
            }

            // Addresses longer than 23 characters are cut to their first 23 plus "..."; the two
            // branches also space the bracket differently.
            if (info.getAddr().length() > 23) {
                fragment.regions.add("当前距您" + faultDistance + "km" + " | 【" + type + "】" + "\n" + info.getAddr().substring(0, 23) + "...");
            } else {
                fragment.regions.add("当前距您" + faultDistance + "km |【 " + type + "】" + "\n" + info.getAddr());
            }

            if (!AppConstants.logEnabled) {

                // Type 2 uses the traffic icon and type 3 the avatar icon; any other type,
                // including 1, uses the danger icon. The title is the time-ago text and the
                // snippet is the username followed by "上报".
                if (info.getWhich() != 1) {
                    if (info.getType() == 2) {
                        Marker traffic = fragment.aMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_traffic))
                                .position(new LatLng(info.getLatitude(), info.getLongitude())).title(timer)
                                .snippet(info.getUsername() + "上报"));
                        fragment.lunchMarkers.add(traffic);
                    } else if (info.getType() == 3) {
                        Marker traffic = fragment.aMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_avatar))
                                .position(new LatLng(info.getLatitude(), info.getLongitude())).title(timer)
                                .snippet(info.getUsername() + "上报"));
                        fragment.lunchMarkers.add(traffic);
                    } else {
                        Marker traffic = fragment.aMap.addMarker(new MarkerOptions().icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.dangerous_marker)).position(
                                new LatLng(info.getLatitude(), info.getLongitude())).title(timer).snippet(info
                                .getUsername() + "上报"));
                        fragment.lunchMarkers.add(traffic);
                    }
                }
            } else {
                // Mirrors the branch above, using the crash variants of the same three icons.
                if (info.getWhich() == 1) {
                    if (info.getType() == 2) {
                        Marker traffic = fragment.aMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_traffic_crash))
                                .position(new LatLng(info.getLatitude(), info.getLongitude())).title(timer)
                                .snippet(info.getUsername() + "上报"));
                        fragment.lunchMarkers.add(traffic);
                    } else if (info.getType() == 3) {
                        Marker traffic = fragment.aMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_avatar_crash))
                                .position(new LatLng(info.getLatitude(), info.getLongitude())).title(timer)
                                .snippet(info.getUsername() + "上报"));
                        fragment.lunchMarkers.add(traffic);

                    } else {
                        Marker traffic = fragment.aMap.addMarker(new MarkerOptions().icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.dangerous_marker_crash)).position(
                                new LatLng(info.getLatitude(), info.getLongitude())).title(timer).snippet(info
                                .getUsername() + "上报"));
                        fragment.lunchMarkers.add(traffic);
                    }
                }
            }
        }

        // setTextList is called only when the rebuilt lines differ from the ones already shown.
        if (!fragment.pendingTags.equals(fragment.regions)) {
            fragment.pendingTags.clear();
            fragment.pendingTags.addAll(fragment.regions);
            fragment.tipScroller.setTextList(fragment.pendingTags);
        }
        if (showPopup) {
            fragment.messageLayout.clearAnimation();

            // Uses the drawn-marker count when there is at least one marker; otherwise it uses the
            // total scene count, e.g. 5 scenes with none drawn gives "当日共有5位…".
            if (fragment.lunchMarkers.size() > 0) {
                fragment.messageText.setText("当前共有" + fragment.lunchMarkers.size() + "位热心司机上报高危点");
            } else {
                fragment.messageText.setText("当日共有" + trafficList.size() + "位热心司机上报高危点");
            }
            fragment.messageLayout.setVisibility(View.VISIBLE);
            // Scales the panel from zero to full size about its centre in 500 ms and plays it
            // once; with a repeat count of 0, the REVERSE mode has no effect.
            final ScaleAnimation animation =
                    new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                            0.5f);
            animation.setDuration(500);// 生成效果的时间，单位是毫秒。
            animation.setRepeatCount(0);
            animation.setRepeatMode(Animation.REVERSE);// 设置为倒序
            fragment.messageLayout.setAnimation(animation);
            animation.start();

            // Dims the refresh icon background to alpha 100 of 255; MarkerMapResetHandler restores
            // it to 255.
            fragment.refreshIcon2.getBackground().setAlpha(100);
            // periodicTask runs after 3 s. delayedTask is removed before it is reposted, so this
            // path leaves at most one queued copy.
            fragment.bannerHandler.postDelayed(fragment.periodicTask, 3000);
            fragment.secondHandler.removeCallbacks(fragment.delayedTask);
            fragment.secondHandler.post(fragment.delayedTask);
            fragment.refreshCardView();
        }
    }
}
