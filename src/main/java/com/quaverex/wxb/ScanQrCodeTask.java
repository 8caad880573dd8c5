/*
 * Starts a QR-only scan with ScanQrCodeActivity as the capture screen, rotation unlocked and the
 * beep off.
 */
package com.quaverex.wxb;

import com.google.zxing.integration.android.IntentIntegrator;
import com.quaverex.wxb.ui.ScanQrCodeActivity;
import com.quaverex.wxb.util.DelayedTask;

class ScanQrCodeTask extends DelayedTask {
    final JsBridge2 outer;

    ScanQrCodeTask(JsBridge2 outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        // Built on the bridge's activity, so that activity receives the scan result and must
        // forward it to JsBridge2.onActivityResult, which answers qrCallbackId.
        IntentIntegrator integrator = new IntentIntegrator(outer.activity);
        integrator.setCaptureActivity(ScanQrCodeActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        integrator.setOrientationLocked(false);
        integrator.setBeepEnabled(false);
        integrator.initiateScan();
    }
}
