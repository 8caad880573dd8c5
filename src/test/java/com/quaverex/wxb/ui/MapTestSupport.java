/*
 * Helpers shared by the UI tests. await drives the main looper until a condition holds, and
 * offline cuts the network while some steps run. reset restores shared static state, and
 * giveLocation fakes the device's position and the geocoder's answer. Several helpers talk to the
 * server: signUp, report, feed and post, either over HttpURLConnection or through the app's Volley
 * queue. started scans the application's recorded activity starts. Several helpers wait through
 * await, so they need the main looper to deliver Volley answers.
 */
package com.quaverex.wxb.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.core.SearchTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.PunishFeedRequest;
import com.quaverex.wxb.api.ReportPlaceRequest;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.NearbyResponse;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Collections;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** What the map tab's tests share: a place for the device, a signed-up user, reports, waiting. */
public final class MapTestSupport {
    private MapTestSupport() {
    }

    /** Runs the main looper until the condition holds; Volley answers come from other threads. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        // The loop runs up to 600 times with a 50 ms sleep, about 30 seconds plus the time spent
        // idling, before the test fails with the given description.
        for (int i = 0; i < 600; i++) {
            // The looper is idled before each check, so answers posted from Volley's threads are
            // delivered first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting: " + what);
    }

    /** A test's taps and waits, which may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    /**
     * Runs the steps while the network leads nowhere: every connection goes by a proxy at a
     * loopback port no one listens on. The network is given back afterwards.
     */
    public static void offline(Steps steps) throws Exception {
        int nowhere;
        // Port 0 asks for any free loopback port. The socket is closed at once, so the port is
        // known but nothing listens on it.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            nowhere = closed.getLocalPort();
        }
        ProxySelector network = ProxySelector.getDefault();
        // Every connection then goes through a proxy at that dead port and is refused, which the
        // app sees as having no network.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress(InetAddress.getLoopbackAddress(), nowhere)));
        try {
            steps.run();
        } finally {
            ProxySelector.setDefault(network);
        }
    }

    /**
     * Fresh shared state, as at the program's start, signed out. The event bus starts empty too:
     * screens of earlier tests that were never destroyed must not answer this test's events.
     */
    public static void reset() {
        try {
            // Clearing EventBus's default instance by reflection makes the next getDefault build a
            // new, empty bus. If the field cannot be found, the test stops with an
            // IllegalStateException.
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Signing out and blanking the strings, the coordinates and the two flags puts the shared
        // statics back to their state at the program's start.
        AccountManager.getInstance().logout(true);
        AppConstants.city = "";
        AppConstants.sessionCookie = "";
        AppConstants.cityName = "";
        AppConstants.latitude = 0;
        AppConstants.longitude = 0;
        AppConstants.logEnabled = false;
        AppConstants.crashReportEnabled = false;
        // The map fragment's mode is shared between tests, so it is set back to 1.
        MarkerMapFragment.currentMode = 1;
    }

    /** The device is at this point, and the Geocoder names the city and the place there. */
    public static void giveLocation(double lat, double lng, String city, String place) {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted first, so the screens can read the device's position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Only the GPS provider is enabled and given a last known location.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setAdminArea(city);
        // The city is used as both admin area and locality. The address line is the city followed
        // by the place, for example "北京市司机之家快餐".
        address.setLocality(city);
        address.setFeatureName(place);
        address.setAddressLine(0, city + place);
        // The geocoder's shadow returns this single address for its location lookup.
        shadowOf(SearchTask.geocoder(app)).setFromLocation(Collections.singletonList(address));
    }

    /** A new user signs up with the SMS code, as the register page does, and is signed in. */
    public static void signUp(String phone) throws Exception {
        // Asks the server to send the SMS code, then registers with the code read from the system
        // property "wxb.sms." + phone. If the property is not set, the string "null" is sent as
        // the code.
        post(AppConstants.wapBaseUrl + "/front/send_verify_code", "phone=" + phone);
        JsonObject result = post(AppConstants.passportBaseUrl + "/register",
                "username=" + phone + "&verify_code=" + System.getProperty("wxb.sms." + phone)).getAsJsonObject("result");
        // The uid and token from the registration result are used to sign the user in locally,
        // with an empty third argument.
        AccountManager.getInstance().login(result.get("uid").getAsLong(), phone, "", result.get("token").getAsString());
    }

    /** A spot sent as the report screen sends it. */
    public static void report(String addr, double lat, double lng, String city, int type, String pic) throws Exception {
        final VolleyError[] error = {null};
        // done is set by both listeners, so await ends on success or failure. Any error is then
        // rethrown to the caller.
        final boolean[] done = {false};
        MyApplication.getRequestQueue().add(new ReportPlaceRequest(RuntimeEnvironment.getApplication(), addr, lat, lng,
                city, type, pic, new Response.Listener<Void>() {
            @Override
            public void onResponse(Void response) {
                done[0] = true;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                error[0] = e;
                done[0] = true;
            }
        }));
        await("the report is stored", () -> done[0]);
        if (error[0] != null) {
            throw error[0];
        }
    }

    /** The first page of the reports of a city, as the map asks for it. */
    public static NearbyResponse feed(String city) throws Exception {
        final NearbyResponse[] answer = {null};
        // The request's arguments are "50", the city and "0", and the first response received is
        // returned. The error listener is null, so a failed request ends in an await timeout.
        MyApplication.getRequestQueue().add(new PunishFeedRequest(RuntimeEnvironment.getApplication(), "50", city, "0",
                new Response.Listener<NearbyResponse>() {
                    @Override
                    public void onResponse(NearbyResponse response) {
                        answer[0] = response;
                    }
                }, null));
        await("the feed", () -> answer[0] != null);
        return answer[0];
    }

    /** The next started activity of that class, passing over the others. */
    public static Intent started(Class<?> activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Sends a form POST and parses the whole response as one JSON object. The body is written as
     * given, without URL-encoding, so callers pass plain values. A response that is not a JSON
     * object throws, and an empty response makes Scanner.next throw.
     */
    private static JsonObject post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
