/*
 * Checks the map of places to eat near the driver. The device and the stored coordinates are put
 * at one spot, and the geocoder names one place there. The map must then show exactly one marker
 * with that place's title, and the locate button must move the camera back onto the driver.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amap.api.maps.MapView;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.base.MapServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map of places to eat near the driver, and its locate button. */
@RunWith(RobolectricTestRunner.class)
public class MapServiceActivityTest {

    @Test
    public void placesToEatNearbyAreMarked() throws Exception {
        MapTestSupport.reset();
        MapTestSupport.giveLocation(39.9150, 116.4040, "北京市", "司机之家快餐");
        // The coordinates are set in AppConstants as well as on the device, since reset left them
        // at zero.
        AppConstants.latitude = 39.9150;
        AppConstants.longitude = 116.4040;
        MapServiceActivity screen = Robolectric.buildActivity(MapServiceActivity.class).setup().get();
        final MapView map = (MapView) screen.findViewById(R.id.map_view);
        // Markers are added asynchronously, so the test waits until exactly one is on the screen.
        await("the marker", () -> map.getMap().getMapScreenMarkers().size() == 1);
        assertEquals("司机之家快餐", map.getMap().getMapScreenMarkers().get(0).getTitle());

        View locate = screen.findViewById(R.id.iv_locate);
        assertTrue(locate.isShown());
        locate.performClick();
        // The camera target is compared with == on doubles, so the camera has to land on exactly
        // the given coordinates.
        await("the camera on the driver", () -> map.getMap().getCameraPosition().target.latitude == 39.9150
                && map.getMap().getCameraPosition().target.longitude == 116.4040);
    }
}
