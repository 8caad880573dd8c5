/*
 * Checks that an InsuranceProduct parsed by Gson from server-shaped JSON keeps its end time,
 * people counts, phase start, requirement flags and orders after a round trip through an Android
 * Parcel under Robolectric.
 */
package com.quaverex.wxb.config;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain android Application is used, so the app's own Application subclass is not started for
 * this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InsuranceProductTest {

    /** A plan kept in a Parcel, as the order form keeps it across a restart, comes back whole. */
    @Test
    public void aPlanThroughAParcelKeepsItsOrdersEndTimeCountsAndRequirements() {
        InsuranceProduct plan = new Gson().fromJson("{\"iid\":\"1001\",\"insuringLottery_T\":1700000000,"
                + "\"total_people\":12,\"today_people\":3,\"phase_start_T\":1690000000,\"require_login\":1,"
                + "\"require_ID\":0,\"buy_for_myself\":1,\"order_list\":[{\"order_id\":\"77\",\"status\":2010}]}",
                InsuranceProduct.class);
        Parcel parcel = Parcel.obtain();
        plan.writeToParcel(parcel, 0);
        // The read has to start from position zero; without the rewind, CREATOR would read past
        // the written data.
        parcel.setDataPosition(0);
        InsuranceProduct copy = InsuranceProduct.CREATOR.createFromParcel(parcel);
        // insuringLottery_T is in seconds and the getter gives milliseconds: 1700000000 × 1000 =
        // 1700000000000.
        assertEquals(1700000000000L, copy.getEndTimeMillis());
        assertEquals(12, copy.getTotalPeople());
        assertEquals(3, copy.getTodayPeople());
        // The phase start, by contrast, comes back in seconds as written.
        assertEquals(1690000000L, copy.getPhaseStartT());
        assertEquals(1, copy.getRequireLogin());
        assertEquals(0, copy.getRequireID());
        assertEquals(1, copy.getBuyForMySelf());
        assertEquals("77", copy.getOrders().get(0).getOrderId());
    }
}
