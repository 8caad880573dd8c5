/*
 * Tests PayActivity paying an order created through the server, first with the balance alone, then
 * with the balance plus WeChat. Comments give the user a balance, an order is created and the
 * activity built with its id; each test awaits the price, chooses rows and toggles, presses pay,
 * then waits for the paid dialog and reads the order back from the server.
 * WXAPIFactory.setPayAnswer fixes the answer the WeChat side gives and is put back to -2 in a
 * finally, so one test's answer does not leak into another.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.UserTestSupport.User;
import com.quaverex.wxb.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying a plan's order with the balance, after the price is asked with the toggles. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Test
    public void theOrderIsPaidWithTheBalanceAndPolledUntilPaid() throws Exception {
        MapTestSupport.reset();
        User user = UserTestSupport.newUser("13900001531");
        for (String topic : new String[]{"101", "102", "201"}) {
            // One comment gives the 1.00 balance seen in the second test; three are made here so
            // that the balance alone is expected to cover the 2.90 price.
            UserTestSupport.comment(user, topic, "", "红包" + topic);
        }
        String orderId = UserTestSupport.post(AppConstants.wapBaseUrl + "/app/OrderApi/create_submit",
                "token=" + user.token + "&iid=1002").getAsJsonObject("result").get("order_id").getAsString();
        UserTestSupport.logIn(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("extra_order_id", orderId);
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The price counts as loaded only when priceInfo is set and the content view is visible.
        await("the price", () -> pay.priceInfo != null && pay.contentView.getVisibility() == View.VISIBLE);
        assertEquals("2.90元", ((TextView) pay.findViewById(R.id.total_price_text)).getText().toString());
        assertEquals(View.VISIBLE, pay.balanceToggle.getVisibility());

        // Alipay is chosen first only to check that it is refused with a toast; nothing is paid on
        // this path.
        pay.findViewById(R.id.alipay_row).performClick();
        pay.findViewById(R.id.pay_button).performClick();
        await("the answer for Alipay", () -> "暂未开通支付宝支付".equals(ShadowToast.getTextOfLatestToast()));

        pay.balanceToggle.setChecked(true);
        pay.findViewById(R.id.wechat_row).performClick();
        // With the balance toggle on, tapping the WeChat row is expected to leave the balance
        // radio checked, so the balance stays the method.
        assertTrue(pay.balanceRadio.isChecked());
        pay.findViewById(R.id.pay_button).performClick();
        JsonObject order = paid(user, orderId);
        // The test takes status 2010 together with an insure_T field as the order being paid.
        assertEquals(2010, order.get("status").getAsInt());
        assertNotNull(order.get("insure_T"));
    }

    /** The balance takes its part of the price and WeChat the rest, which WeChat's server reports as paid. */
    @Test
    public void theRestAfterTheBalanceIsPaidThroughWeChat() throws Exception {
        MapTestSupport.reset();
        User user = UserTestSupport.newUser("13900001532");
        UserTestSupport.comment(user, "101", "", "红包");
        String orderId = PayZhuanCheActivityTest.weChatOrder(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("extra_order_id", orderId);
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        final TextView toPay = (TextView) pay.findViewById(R.id.pay_amount_text);
        await("the price", () -> "2.90元".contentEquals(toPay.getText()));
        assertTrue(pay.balanceToggle.isShown());
        pay.balanceToggle.performClick();
        // 2.90 less the 1.00 balance leaves 1.90 to be paid through WeChat.
        await("the price less the balance", () -> "1.90元".contentEquals(toPay.getText()));
        assertEquals("1.00元", ((TextView) pay.findViewById(R.id.balance_amount_text)).getText().toString());

        WXAPIFactory.setPayAnswer(0);
        try {
            pay.findViewById(R.id.wechat_row).performClick();
            pay.findViewById(R.id.pay_button).performClick();
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can then
            // hand it to WXPayEntryActivity, which takes the WeChat answer set above.
            await("WeChat asked to pay", () -> shadowOf(pay).peekNextStartedActivity() != null);
            Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        } finally {
            // Restored in finally so the answer goes back to -2 even when an await fails.
            WXAPIFactory.setPayAnswer(-2);
        }
        JsonObject order = paid(user, orderId);
        assertEquals(2010, order.get("status").getAsInt());
    }

    /** The order as the server holds it once the paid dialog shows. */
    private static JsonObject paid(User user, String orderId) throws Exception {
        // The paid dialog is recognised by its shareButton, so an earlier dialog without one does
        // not count.
        await("the paid dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.shareButton) != null);
        return UserTestSupport.post(AppConstants.wapBaseUrl + "/app/UserApi/app_get_order_std_detail_by_order_id",
                "token=" + user.token + "&order_id=" + orderId).getAsJsonObject("result");
    }
}
