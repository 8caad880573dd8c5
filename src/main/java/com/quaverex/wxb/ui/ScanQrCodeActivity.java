/*
 * Reuses the scanner library's capture screen unchanged under this app's own activity name.
 */
package com.quaverex.wxb.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ScanQrCodeActivity extends CaptureActivity {
}
