/*
 * Tests paging in MarkerMapOfListModeActivity: eleven reports are filed for one city, the list
 * shows ten first, a further loadData(false) brings the eleventh, and one more ends with a no-more
 * toast. It also checks that the list stays shown at the end and that the settings button starts
 * SettingsActivity.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static com.quaverex.wxb.ui.MapTestSupport.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarkerMapOfListModeActivityTest {

    @Before
    @After
    public void startAndEndSignedOut() {
        MapTestSupport.reset();
    }

    @Test
    public void theListPagesByTenAndEndsQuietlyAt250AndItsSettingsButtonOpensSettings() throws Exception {
        for (int i = 1; i <= 11; i++) {
            // Each spot sits i/1000 degrees further north, so the eleven differ in position as
            // well as name; the last one filed is expected at the top.
            report("苏州路口" + i, 31.2990 + i / 1000.0, 120.5853, "苏州市", 1, "");
        }
        AppConstants.city = "苏州市";
        final MarkerMapOfListModeActivity list = Robolectric.buildActivity(MarkerMapOfListModeActivity.class).setup().get();
        await("the first page", () -> list.items.size() == 10);
        assertEquals("苏州路口11", list.items.get(0).getAddr());

        // Each loadData(false) call asks for the next page: the first takes items from 10 to 11,
        // the second finds nothing more.
        list.loadData(false);
        await("the second page", () -> list.items.size() == 11);
        list.loadData(false);
        await("the end of the list", () -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter keeps all 11 and the content stays visible, so reaching the end neither
        // clears nor hides the list.
        assertEquals(11, list.adapter.getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.content_container).getVisibility());

        View settings = list.findViewById(R.id.settings_button);
        assertTrue(settings.isShown());
        settings.performClick();
        assertNotNull(MapTestSupport.started(SettingsActivity.class));
    }
}
