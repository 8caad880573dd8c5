/*
 * Handles JPush broadcasts. It logs registration, custom-message, notification-arrival, rich-push
 * and connection events. When a notification is tapped, it records an analytics event, dismisses
 * that notification and navigates. The JSON in the extras string decides where: if its first key
 * is "url", a URL matching the server's user home page opens the main screen with argument 2, and
 * any other URL opens in a web view. Every other outcome opens the main screen with argument 0.
 */
package com.quaverex.wxb.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.quaverex.wxb.config.Analytics;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.IntentNavigator;

import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJPushReceiver extends BroadcastReceiver {

    private static final String logTag = MyJPushReceiver.class.getSimpleName();
    private Pattern urlPattern;
    private Matcher urlMatcher;

    private static Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(logTag, "[MyReceiver] 接收到广播 ");
        appContext = context;
        Bundle bundle = intent.getExtras();
        // bundleToString runs before the action is checked, so the extras of every broadcast are
        // logged whatever its type.
        Log.d(logTag, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(logTag, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(logTag, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(logTag, "[MyReceiver] 接收到推送下来的通知");
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(logTag, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(logTag, "[MyReceiver] 用户点击打开了通知");
            // The tap is recorded with event id "3" before any parsing, so it is counted even when
            // the extras cannot be used.
            Analytics.trackEvent(context, "3");
            // Removes the tapped notification from the status bar, using the id carried by the
            // broadcast.
            JPushInterface.clearNotificationById(context, bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

            // Only the EXTRA_EXTRA key matters here, and other keys are passed over. Every
            // navigation inside the loop returns, so the fallback below runs only when nothing in
            // the extras led somewhere.
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                    // An empty extras string is skipped with a log line and leads to the
                    // main-screen fallback.
                    if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                        Log.i(logTag, "This message has no Extra data");
                        continue;
                    }

                    try {
                        JSONObject extrasJSON = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                        Iterator<String> it = extrasJSON.keys();

                        // Only the first key the JSON iterator yields is examined. An object with
                        // no keys falls through to the fallback.
                        if (it.hasNext()) {
                            String jumpTo = it.next().toString();
                            // An empty first key ends handling with no navigation at all, not even
                            // the fallback.
                            if (TextUtils.isEmpty(jumpTo))
                                return;

                            // The key name picks the target, and the value is read only under
                            // "url". For example, {"url": "..."} takes the URL branch, while
                            // {"page": "..."} opens the main screen with argument 0.
                            if ("url".equals(jumpTo)) {
                                Log.d(logTag, extrasJSON.optString(jumpTo));
                                String homePage = "^http://m."+AppConstants.serverHost + "/zhuanche/user";
                                if (!TextUtils.isEmpty(homePage)) {
                                    urlPattern = Pattern.compile(homePage);
                                    urlMatcher = urlPattern.matcher(extrasJSON.optString(jumpTo));
                                    if (urlMatcher.find()) {
                                        // A matching home-page URL opens the main screen with
                                        // argument 2 instead of loading the page.
                                        IntentNavigator.startMainWithFlags(context, 2, true);
                                        return;
                                    }
                                }

                                // Any URL that does not match the home-page pattern is loaded in
                                // the web view screen.
                                IntentNavigator.startWebViewWithFlags(context, extrasJSON.optString(jumpTo), true);
                            } else
                                IntentNavigator.startMainWithFlags(context, 0, true);
                            return;
                        }
                    } catch (JSONException e) {
                        // A malformed extras string is only logged. The loop then continues and
                        // the main-screen fallback below runs.
                        Log.e(logTag, "Get message extra JSON error!");
                    }
                }
            }
            // Reached when the extras are absent, empty or unparseable, or have no keys.
            IntentNavigator.startMainWithFlags(context, 0, true);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(logTag, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The flag defaults to false, so a broadcast without it is reported as disconnected.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(logTag, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d(logTag, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra and reads each key with the getter that
        // matches its type.
        StringBuilder sb = new StringBuilder();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {

            // The notification id is stored as an int and the connection flag as a boolean, so
            // each is read with its own getter.
            if (JPushInterface.EXTRA_NOTIFICATION_ID.equals(key)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(JPushInterface.EXTRA_CONNECTION_CHANGE.equals(key)){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (JPushInterface.EXTRA_EXTRA.equals(key)) {
                // An empty extras string adds no line to the result.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(logTag, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    // Each JSON entry becomes its own line tagged with the EXTRA_EXTRA key name.
                    // For example, {"url":"x","id":"7"} yields lines ending "[url - x]" and "[id -
                    // 7]".
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Unparseable JSON is logged and adds nothing to the string.
                    Log.e(logTag, "Get message extra JSON error!");
                }

            } else {
                // getString yields null for values that are not strings, so such extras appear as
                // null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
