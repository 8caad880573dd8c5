/*
 * Screen with two buttons that hand clicks to TestScanClickListener and TestShareClickListener.
 * Barcode scan results are parsed with ZXing's IntentIntegrator and shown as a toast. The window
 * is marked secure, and the account is refreshed when no user is logged in.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;

public class TestActivity extends FragmentActivity {

    private Button scanButton;

    Context activityContext;

    private static final String TAG = TestActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityContext = this;
        // FLAG_SECURE is set before the content is shown; it keeps the window out of screenshots
        // and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().refresh();
        }
        findViewById(R.id.click_me).setOnClickListener(new TestScanClickListener(this));
        scanButton = (Button) findViewById(R.id.test_button);
        scanButton.setOnClickListener(new TestShareClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        Log.i(TAG, String.format("result:%d,%d", requestCode, resultCode));
        // parseActivityResult returns null for results that are not from its scan request; those
        // go to super below.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanResult != null) {
            // Null contents means the scan returned without a code, which is treated as a
            // cancelled scan.
            if (scanResult.getContents() == null) {
                Log.d("MainActivity", "Cancelled scan");
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                Log.d("MainActivity", "Scanned");
                Toast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG).show();
            }
        } else {
            Log.d("MainActivity", "Weird");
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }
}
