/*
 * Exercises the location picker under Robolectric, with map services driven by MapTestSupport and
 * the geocoder's shadow. When the device has a location, the nearby places fill in and confirm
 * returns them as a result intent. Geocoder failures are injected before the lookup that hits
 * them; they end in a toast with the screen still open. Back cancels the picker. Asynchronous map
 * work is waited for with await.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static com.quaverex.wxb.ui.MapTestSupport.giveLocation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.amap.api.services.core.SearchTask;
import com.quaverex.wxb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void thePlaceAtTheDevicesLocationIsReturnedWithItsAddress() throws Exception {
        // The location is given before the activity is built, so its first fix is this one.
        giveLocation(31.5490, 120.2990, "无锡市", "三阳广场");
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        await("the places around", () -> !screen.pois.isEmpty());

        screen.findViewById(R.id.title_btn_confirmbtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent place = shadowOf(screen).getResultIntent();
        assertEquals("无锡市", place.getStringExtra("location_city"));
        // Coordinates come back as strings of the double values, so 31.5490 reads "31.549" with no
        // trailing zero.
        assertEquals("31.549", place.getStringExtra("location_latitude"));
        assertEquals("120.299", place.getStringExtra("location_longitude"));
        // The expected address is city, city, place, place joined with no separator, matching what
        // the picker puts in the extra.
        assertEquals("无锡市无锡市三阳广场三阳广场", place.getStringExtra("location_address"));
    }

    /** The geocoding service fails when the map's first camera move stops: the picker shows the error and stays. */
    @Test
    public void aFailedLookUpOfThePlaceIsShownAndThePickerStays() {
        // The error is set before setup, so the lookup fired when the first camera move stops
        // already fails.
        shadowOf(SearchTask.geocoder(RuntimeEnvironment.getApplication())).setErrorMessage("network unreachable");
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // The toast holds the picker's own wording, not the injected message.
        assertEquals("IO 操作异常 - IOException", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** A search for a place while the geocoding service fails shows the error, and the picker stays. */
    @Test
    public void aFailedSearchIsShownAndThePickerStays() throws Exception {
        giveLocation(31.5490, 120.2990, "无锡市", "三阳广场");
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        await("the places around", () -> !screen.pois.isEmpty());
        ((EditText) screen.findViewById(R.id.searchkeyinput)).setText("三阳广场");
        // Idling the main looper runs the text-change handling before the search button's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The failure is injected only now, after the first lookups succeeded, so only the search
        // hits it.
        shadowOf(SearchTask.geocoder(RuntimeEnvironment.getApplication())).setErrorMessage("network unreachable");
        assertTrue(screen.findViewById(R.id.searchbtn).isShown());
        screen.findViewById(R.id.searchbtn).performClick();
        await("the search's error", () -> "IO 操作异常 - IOException".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    /** The picker shows no back view that nothing answers; the device's back closes it with no place. */
    @Test
    public void backClosesThePicker() {
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        assertNull(screen.findViewById(R.id.btn_back));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
