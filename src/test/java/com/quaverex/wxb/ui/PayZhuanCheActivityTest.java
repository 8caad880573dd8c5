/*
 * Drives the plan-payment screen through a stubbed WeChat payment, once failing and once
 * succeeding. weChatOrder signs a user in, registers a WeChat package with the shadow package
 * manager and creates an order on the server. open starts PayZhuanCheActivity on that order and
 * waits until the pay button shows the full price. Each test ticks the agreement box, sets the
 * answer the WeChat stub will give, clicks pay, and then builds the WXPayEntryActivity the screen
 * started, which delivers that answer back. The stub's answer is static in WXAPIFactory, so each
 * test puts it back in a finally block.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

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

@RunWith(RobolectricTestRunner.class)
public class PayZhuanCheActivityTest {

    @Test
    public void aWeChatPaymentThatFailsSaysSoAndKeepsThePlanToPay() throws Exception {
        // Clears state left by earlier tests before a fresh user and order are made.
        MapTestSupport.reset();
        String orderId = weChatOrder(UserTestSupport.newUser("13900000135"));

        final PayZhuanCheActivity pay = open(orderId);
        // Ticks the agreement box before paying, as a user does on this screen.
        pay.findViewById(R.id.agreement_check).performClick();
        // The pay answer is held statically by the stub, so the finally below restores -2 even if
        // an assertion inside fails, keeping -1 from reaching later tests.
        WXAPIFactory.setPayAnswer(-1);
        try {
            pay.payButton.performClick();
            // The pay request runs off the main thread, so the test polls until the screen has
            // started an activity rather than checking at once.
            await("WeChat asked to pay", () -> shadowOf(pay).peekNextStartedActivity() != null);
            Intent answer = shadowOf(pay).getNextStartedActivity();
            assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
            // Robolectric does not start activities by itself, so building the entry activity from
            // the captured intent is what delivers the stubbed answer to the app.
            Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        } finally {
            WXAPIFactory.setPayAnswer(-2);
        }

        // The latest dialog is the one shown while paying; its closing marks the end of the
        // payment attempt.
        await("the payment ended", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the screen open with the pay button enabled, so the user can try
        // again.
        assertFalse(pay.isFinishing());
        assertTrue(pay.payButton.isEnabled());
        // Still unpaid: the plan's payment page asks for the whole price again.
        open(orderId);
    }

    @Test
    public void aWeChatPaymentEndsInThePaidDialogWhoseShareRuns() throws Exception {
        MapTestSupport.reset();
        User user = UserTestSupport.newUser("13900000136");
        String orderId = weChatOrder(user);

        final PayZhuanCheActivity pay = open(orderId);
        pay.findViewById(R.id.agreement_check).performClick();
        WXAPIFactory.setPayAnswer(0);
        try {
            pay.payButton.performClick();
            await("WeChat asked to pay", () -> shadowOf(pay).peekNextStartedActivity() != null);
            Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        } finally {
            WXAPIFactory.setPayAnswer(-2);
        }
        await("the paid dialog", () -> ShadowDialog.getLatestDialog() instanceof PayLoadingDialog);
        final Dialog paid = ShadowDialog.getLatestDialog();
        // Reads the order back from the server to check the status code it holds after the
        // successful answer.
        assertEquals(2010, UserTestSupport.post(AppConstants.passportBaseUrl + "/app/UserApi/app_get_order_std_detail_by_order_id",
                "token=" + user.token + "&order_id=" + orderId).getAsJsonObject("result").get("status").getAsInt());

        assertTrue(paid.findViewById(R.id.btn_share).isShown());
        paid.findViewById(R.id.btn_share).performClick();
        // Sharing from the paid dialog must both close the dialog and finish the payment screen
        // behind it.
        await("the share ended", () -> !paid.isShowing() && pay.isFinishing());
    }

    /** The signed-in user's order of the 2.90元 plan, on a phone that has WeChat to pay it. */
    static String weChatOrder(User user) throws Exception {
        UserTestSupport.logIn(user);
        // Installing a package named com.tencent.mm makes a package-manager lookup of that name
        // succeed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Creates the order for plan iid 1002 with insuringRange 30 and returns the order_id from
        // the JSON result.
        return UserTestSupport.post(AppConstants.passportBaseUrl + "/app/OrderApi/create_submit",
                "token=" + user.token + "&iid=1002&insuringRange=30").getAsJsonObject("result").get("order_id").getAsString();
    }

    /**
     * Used twice by the failure test: a second open proves the order still asks for the full
     * 2.90元, meaning it was never marked paid.
     */
    private static PayZhuanCheActivity open(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayZhuanCheActivity.class)
                .putExtra("extra_order_id", orderId);
        final PayZhuanCheActivity pay = Robolectric.buildActivity(PayZhuanCheActivity.class, intent).setup().get();
        // The price text appears only after the screen has loaded the order, so this await also
        // waits for that load.
        await("the price to pay", () -> "确定支付2.90元".contentEquals(pay.payButton.getText()));
        return pay;
    }
}
