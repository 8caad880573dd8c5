/*
 * Parses order JSON with Gson and checks that the numeric status becomes an OrderStatus value.
 * 1070 gives payPendingUser, and a code the mapping doesn't know, such as 77, gives STATUS_UNSET;
 * order_id becomes the order id.
 */
package com.quaverex.wxb.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.quaverex.wxb.config.OrderStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderInfoTest {

    @Test
    public void statusCodeFromTheServerMapsToItsStateAndUnknownCodesToUnset() {
        Gson gson = new Gson();
        OrderInfo pending = gson.fromJson("{\"order_id\":\"42\",\"status\":1070}", OrderInfo.class);
        assertEquals("42", pending.getOrderId());
        assertEquals(OrderStatus.payPendingUser, pending.getOrderStatus());
        assertEquals(OrderStatus.STATUS_UNSET, gson.fromJson("{\"status\":77}", OrderInfo.class).getOrderStatus());
    }
}
