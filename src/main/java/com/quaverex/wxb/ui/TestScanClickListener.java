/*
 * Test-screen click handler that launches a ZXing IntentIntegrator scan limited to QR codes, with
 * ScanQrCodeActivity as the capture screen, the orientation unlocked and the beep turned off.
 */
package com.quaverex.wxb.ui;

import android.app.Activity;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;

class TestScanClickListener implements View.OnClickListener {
	final TestActivity activity;
	
	TestScanClickListener(TestActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // The cast requires activityContext to be an Activity; the scan result is delivered back
        // to that activity.
        final IntentIntegrator scanIntegrator = new IntentIntegrator((Activity) activity.activityContext);
        scanIntegrator.setCaptureActivity(ScanQrCodeActivity.class);
        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        scanIntegrator.setOrientationLocked(false);
        scanIntegrator.setBeepEnabled(false);
        scanIntegrator.initiateScan();
    }
}
