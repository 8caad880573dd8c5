package com.quaverex.wxb;

import com.quaverex.wxb.ui.ScanQrCodeActivity;
import com.quaverex.wxb.util.DelayedTask;

/**
 * Opens the QR scanner with ScanQrCodeActivity as the capture screen.
 */
class OpenScanTask extends DelayedTask {
    final JsBridge bridge;

    OpenScanTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void execute() {
        com.google.zxing.d.a.a_2 integrator = new com.google.zxing.d.a.a_2(this.bridge.activity);
        integrator.a(ScanQrCodeActivity.class);
        integrator.a(com.google.zxing.d.a.a_2.c);
        integrator.a(false);
        integrator.b(false);
        // The settings above must be applied before this call starts the scan.
        integrator.c();
    }
}
