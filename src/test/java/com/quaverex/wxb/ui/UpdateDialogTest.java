/*
 * Checks UpdateDialog, shown over a plain activity with an update offer parsed into PayInfo. While
 * the network is cut, it has to report a failed download, make both buttons clickable again and
 * close on cancel.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.PayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The update that the online config offers. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    /** A download that fails, the network being gone, says so, and the dialog's buttons work again. */
    @Test
    public void aFailedDownloadIsShownAndTheButtonsWorkAgain() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayInfo update = new Gson().fromJson("{\"version_name\":\"2.0\",\"version_code\":2,\"download_url\":\""
                + AppConstants.mobileBaseUrl + "/files/wxb-2.0.apk\",\"description\":\"新版本\"}", PayInfo.class);
        final UpdateDialog dialog = new UpdateDialog(host, update);
        dialog.show();
        MapTestSupport.offline(() -> {
            // The tap and the wait run inside offline, so the download fails for lack of network.
            dialog.updateButton.performClick();
            await("the failure", () -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Both buttons are checked, so a dialog left partly unclickable after the failure fails
        // the test.
        assertTrue(dialog.updateButton.isClickable() && dialog.cancelButton.isClickable());
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
    }
}
