/*
 * Deferred task that launches a ZXing scan from the bridge's activity, with ScanQrCodeActivity as
 * the capture screen. The scan is limited to QR formats, allows rotation and plays no beep. The
 * scan result comes back to that activity's onActivityResult.
 */
package com.quaverex.wxb;

import com.google.zxing.integration.android.IntentIntegrator;
import com.quaverex.wxb.ui.ScanQrCodeActivity;
import com.quaverex.wxb.util.DelayedTask;

class OpenScanTask extends DelayedTask {
    final JsBridge bridge;

    OpenScanTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void execute() {
        IntentIntegrator integrator = new IntentIntegrator(this.bridge.activity);
        integrator.setCaptureActivity(ScanQrCodeActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        integrator.setOrientationLocked(false);
        integrator.setBeepEnabled(false);
        integrator.initiateScan();
    }
}
