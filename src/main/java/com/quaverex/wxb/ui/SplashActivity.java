/*
 * Shows a full-screen splash image and, after a fixed delay, runs SplashNavigationRunnable. The
 * image URL is picked by distribution channel and mapped to a file name in the app's private files
 * directory. That stored file is shown only when the current time falls inside the configured
 * start and end times. Outside that window, or when the file is absent, the bundled splash_bg
 * drawable is used. Any exception while choosing the image is printed, and the delayed navigation
 * is still scheduled afterwards. onDestroy removes that pending runnable.
 */
package com.quaverex.wxb.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.ui.base.BaseActivity;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.util.VersionUtils;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Splash screen that shows a dated promotional image from local storage, then hands off to
 * SplashNavigationRunnable after a fixed delay.
 */
public class SplashActivity extends BaseActivity {

    final String logTag2 = getClass().getSimpleName();

    private GifImageView splashImageView;
    private Handler handler = new Handler();
    Runnable splashRunnable;
    /**
     * Delay before navigation, 1500 ms. It is static, so every instance of this activity shares
     * the value.
     */
    private static long splashDelayMillis = 1500;



    @TargetApi(16)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is added, which is why it comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        logIntentData();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        splashImageView = (GifImageView) findViewById(R.id.splash_image);
        try {
            AppConfig2 appConfig2 = AppConfig2.getInstance();
            Log.d(logTag2, "渠道: " + VersionUtils.getChannel(context));
            String imgUrl;
            if (VersionUtils.getChannel(context).equals("huawei")) {
                Log.d(logTag2, "华为渠道");
                imgUrl = appConfig2.getHuaweiSplashUrl();
            } else {
                imgUrl = appConfig2.getSplashUrl();
            }
            Log.d(logTag2, "splashUrl:" + imgUrl);
            // ToastUtil.toFileName turns the URL into the name of the locally stored copy under
            // getFilesDir(). This activity only reads that file and never writes it.
            String splashName = ToastUtil.toFileName(imgUrl);
            File splashFile = new File(getFilesDir(), splashName);
            String splashStartDate = appConfig2.getSplashStartTime();
            String splashEndDate = appConfig2.getSplashEndTime();
            long currentDate = System.currentTimeMillis();
            long startDate = ToastUtil.parseTime(splashStartDate);
            long endDate = ToastUtil.parseTime(splashEndDate);
            Bitmap bm;
            // Both ends of the window are inclusive. For example, with start 1000, end 2000 and
            // now 2000, the stored image is shown.
            if (currentDate >= startDate && currentDate <= endDate) {
                if (splashFile.exists()) {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // The decoder is chosen by the URL's last character. A URL ending in
                        // ".gif" ends in 'f' and is loaded as an animated GifDrawable. Anything
                        // else, such as ".png", goes through BitmapFactory.
                        String lastStr = String.valueOf(imgUrl.charAt(imgUrl.length() - 1));
                        if ("f".equals(lastStr)) {
                            // Reading the GIF file can throw an IOException, which lands in the
                            // catch below and leaves the image view as the layout defined it.
                            GifDrawable gifDrawable = new GifDrawable(splashFile.getAbsolutePath());
                            splashImageView.setImageDrawable(gifDrawable);
                        } else {
                            // 加载本地闪屏图
                            bm = BitmapFactory.decodeFile(splashFile.getAbsolutePath(), null);
                            splashImageView.setImageBitmap(bm);
                        }
                    }
                } else {
                    // 加载默认闪屏图
                    splashImageView.setImageResource(R.drawable.splash_bg);
                }
            } else {
                // 加载默认闪屏图
                splashImageView.setImageResource(R.drawable.splash_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The delayed navigation is scheduled whatever happened with the image above, including
        // after a caught exception.
        splashRunnable = new SplashNavigationRunnable(this);
        handler.postDelayed(splashRunnable, splashDelayMillis);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // onNewIntent does not call setIntent, so logIntentData still reads the Intent the
        // activity was created with.
        logIntentData();
    }

    /**
     * Logs only the query and host of an ACTION_VIEW data URI; it has no effect beyond the log.
     */
    private void logIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String query = uri.getQuery();
                String host = uri.getHost();
                Log.d(logTag2, "query:" + query + "---host:" + host);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops navigation from firing after destruction, for example when
        // the user leaves within the 1.5 s delay.
        if (splashRunnable != null) {
            handler.removeCallbacks(splashRunnable);
        }
        super.onDestroy();
    }

}
