/*
 * Drives MarkerMapActivity against the backend through MapTestSupport: it signs up, sets a
 * location, reports one spot and pins AppConstants.city, then builds the activity and waits for
 * its places. It checks that the spot reaches both the places list and the map markers. It also
 * checks that the switch button flips the screen to list mode and that the reports button starts
 * WebViewActivity.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older map and list of reported spots. */
@RunWith(RobolectricTestRunner.class)
public class MarkerMapActivityTest {

    @Test
    public void theReportedSpotsShowOnTheMapAndInTheList() throws Exception {
        MapTestSupport.reset();
        MapTestSupport.signUp("13900001541");
        // A city that no other test reports in: the backend keeps every class's reports.
        MapTestSupport.giveLocation(30.0420, 120.5810, "绍兴市", "绍兴北站");
        MapTestSupport.report("绍兴北站西口", 30.0425, 120.5805, "绍兴市", 1, "");
        // The city is set before the activity is built, so setup reads it; the only report in this
        // city is the one filed above, so exactly one place is expected.
        AppConstants.city = "绍兴市";
        final MarkerMapActivity map = Robolectric.buildActivity(MarkerMapActivity.class).setup().get();
        await("the spot", () -> map.places.size() == 1);
        assertEquals("绍兴北站西口", map.places.get(0).getAddr());
        assertEquals(1, map.aMap.getMapScreenMarkers().size());

        Button switchButton = (Button) map.findViewById(R.id.switchs_button);
        switchButton.performClick();
        assertEquals("地图模式", switchButton.getText().toString());
        assertEquals(View.VISIBLE, map.listView.getVisibility());

        map.findViewById(R.id.reports_button).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so it returns what this
        // click started.
        Intent page = shadowOf(map).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    }
}
