package com.quaverex.wxb;

import com.quaverex.wxb.ui.ScanQrCodeActivity;
import com.quaverex.wxb.util.DelayedTask;

/**
 * Starts the scanner with ScanQrCodeActivity; its result comes back to onActivityResult under code
 * 49374.
 */
class ScanQrCodeTask extends DelayedTask {
    final JsBridge2 outer;

    ScanQrCodeTask(JsBridge2 outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        com.google.zxing.d.a.a_2 integrator = new com.google.zxing.d.a.a_2(outer.activity);
        integrator.a(ScanQrCodeActivity.class);
        integrator.a(com.google.zxing.d.a.a_2.c);
        integrator.a(false);
        integrator.b(false);
        integrator.c();
    }
}
