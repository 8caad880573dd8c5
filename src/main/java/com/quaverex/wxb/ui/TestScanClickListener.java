package com.quaverex.wxb.ui;

import android.app.Activity;
import android.view.View;

import com.google.zxing.d.a.a_2;

/**
 * Test-screen click handler that starts a QR scan in ScanQrCodeActivity.
 */
class TestScanClickListener implements View.OnClickListener {
	final TestActivity activity;
	
	TestScanClickListener(TestActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        // The integrator needs an Activity, so the stored context is cast and must be one.
        final a_2 scanIntegrator = new a_2((Activity) activity.activityContext);
        scanIntegrator.a(ScanQrCodeActivity.class);
        scanIntegrator.a(a_2.c);
        scanIntegrator.a(false);
        scanIntegrator.b(false);
        scanIntegrator.c();
    }
}
