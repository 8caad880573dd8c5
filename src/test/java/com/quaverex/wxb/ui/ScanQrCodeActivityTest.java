/*
 * Checks that ScanQrCodeActivity can serve as the zxing capture screen. A plain host activity
 * starts a scan through IntentIntegrator with ScanQrCodeActivity set as the capture activity, the
 * started intent is built into the screen, and the screen must stay open with the decorated
 * barcode view inflated.
 */
package com.quaverex.wxb.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeActivityTest {

    @Test
    public void theScannerScreenOpensAsThePageAsksForIt() throws Exception {
        // the scanner's beep
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        IntentIntegrator integrator = new IntentIntegrator(page);
        integrator.setCaptureActivity(ScanQrCodeActivity.class);
        integrator.initiateScan();
        // initiateScan starts the capture screen for a result; its intent carries the scan options
        // the screen is built from.
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        ScanQrCodeActivity screen = Robolectric.buildActivity(ScanQrCodeActivity.class, scan).setup().get();
        assertEquals(false, screen.isFinishing());
        DecoratedBarcodeView view = (DecoratedBarcodeView) screen.findViewById(com.google.zxing.client.android.R.id.zxing_barcode_scanner);
        // A missing layout would make findViewById return null, so this checks that the scanner
        // layout was inflated.
        assertEquals(true, view != null);
    }
}
