/*
 * Plays the app's start under Robolectric through a static map from each live activity to its
 * controller. launch resolves and builds the launcher activity and lets its timers run, and follow
 * builds whatever was started next and destroys the previous activity if it finished. end tears
 * everything down, and newProcess drops the AppConfig2 singleton and reruns the application's
 * onCreate. show lets the looper run on wall-clock time, lays the window out at the configured
 * screen size and saves it as a PNG. end must come before newProcess, which clears the map without
 * destroying anything.
 */
package com.quaverex.wxb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import com.quaverex.wxb.config.AppConfig2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The program's start under Robolectric (README: mvn -B -q test -Dtest=Start). It does the host's
 * part: Robolectric creates MyApplication from the manifest, this class starts the manifest's
 * launcher activity, lets the splash hand over, follows each activity started and leaves the
 * program on the screen it reaches, printing which activity shows and writing a PNG of it under
 * target/. The backend replacement is started by the test JVM's BackendRunListener. Prefs don't
 * outlast the JVM, so the first run (guide, its button, main screen) and a later start (main
 * screen) are both made here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {Start.RealTabHost.class, Start.RealTabSpec.class})
public class Start {

    /**
     * Robolectric's own TabHost and TabSpec shadows put the tab indicators on the tab host itself,
     * over the screen; these let Android's TabHost put them in its TabWidget.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    // Keeps each controller reachable from its activity, because only the controller can move an
    // activity through pause, stop and destroy.
    private static final Map<Activity, ActivityController<? extends Activity>> running =
            new HashMap<Activity, ActivityController<? extends Activity>>();

    @Test
    public void start() throws Exception {
        Activity shown = launch();
        show(shown, "first-run");
        ViewPager pager = (ViewPager) shown.findViewById(R.id.view_pager);
        if (pager != null) {
            // the guide: to its last page and its button, as a user would
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            // The ViewPager keeps neighbouring pages as children too, so the button is looked up
            // only in the page that is showing.
            pageInView(pager).findViewById(R.id.next_button).performClick();
            shown = follow(shown);
            show(shown, "after-guide");
        }
        // started again: a new process reads what the last one kept
        end();
        newProcess();
        show(launch(), "later-run");
    }

    /** A start from the launcher: the manifest's launcher activity, and after 1.5 s what it hands over to. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // Found by resolving the launcher intent rather than by name, so the test follows
        // whichever activity the manifest marks; NEW_TASK is what a start from outside an activity
        // needs.
        launcher.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity splash = build(launcher);
        // Advancing the main looper's clock by 1.5 s lets delayed work posted by the splash, such
        // as its handover, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return follow(splash);
    }

    /** Builds the activity that the last one started, and takes down the last one if it finished. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Nothing was started, so the caller stays on the same activity.
        if (next == null) {
            return from;
        }
        Activity to = build(next);
        // The new activity is set up first; only a finishing one is destroyed, and one still
        // running stays in the map for end.
        if (from.isFinishing()) {
            running.remove(from).pause().stop().destroy();
        }
        return to;
    }

    private static Activity build(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        running.put(controller.get(), controller);
        return controller.get();
    }

    /** The user leaves: every activity still running is taken down. */
    public static void end() {
        for (ActivityController<? extends Activity> controller : running.values()) {
            controller.pause().stop().destroy();
        }
        running.clear();
    }

    /** The next start comes in a new process: MyApplication.onCreate runs again, with a new AppConfig2. */
    public static void newProcess() throws Exception {
        // Forgets the controllers without destroying them, so end must have run first.
        running.clear();
        // Drops starts still queued, so follow after the next launch sees only the new process's
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Field instance = AppConfig2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the private static instance field makes the next getInstance build a fresh
        // AppConfig2.
        instance.set(null, null);
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Runs the program for a while: the main looper's clock follows the wall clock, answers arrive. */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Steps of 50 ms on both clocks: run(2000) gives about 40 rounds, letting background
        // answers land and posted work run in between.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    public static View pageInView(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page is in view when its left edge equals the pager's scroll position; e.g. with
            // 720 px pages and item 2 current, scrollX 1440 picks the child laid out at 1440.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new IllegalStateException("no page in view");
    }

    private static void show(Activity activity, String name) throws Exception {
        run(2000);
        View root = activity.getWindow().getDecorView();
        // The qualifiers w360dp-h640dp-xhdpi give twice the dp at xhdpi, so 720 by 1280 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out at exactly the screen size makes the decor view fill the
        // bitmap, whatever layout state it was in.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // the build directory (target/), where the test config puts the packaged resources
        Properties config = new Properties();
        config.load(Start.class.getResourceAsStream("/com/android/tools/test_config.properties"));
        // The picture lands beside the resources APK, e.g. start-first-run.png.
        File file = new File(new File(config.getProperty("android_resource_apk")).getParentFile(),
                "start-" + name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("Start (" + name + "): " + activity.getClass().getName() + " shows; picture "
                + file.getAbsolutePath());
    }
}
