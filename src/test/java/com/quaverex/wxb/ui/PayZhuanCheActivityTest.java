package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.UserTestSupport.User;
import com.quaverex.wxb.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PayZhuanCheActivityTest {

    @Test
    public void aWeChatPaymentThatWeChatLeavesUnpaidKeepsThePlanToPay() throws Exception {
        MapTestSupport.reset();
        User user = UserTestSupport.newUser("13900000135");
        UserTestSupport.logIn(user);
        String orderId = UserTestSupport.post(AppConstants.passportBaseUrl + "/app/OrderApi/create_submit",
                "token=" + user.token + "&iid=1002&insuringRange=30").getAsJsonObject("result").get("order_id").getAsString();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        final PayZhuanCheActivity pay = open(orderId);
        pay.findViewById(R.id.agreement_check).performClick();
        pay.payButton.performClick();
        await("WeChat asked to pay", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();

        await("the payment ended", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pay.isFinishing());
        // Still unpaid: the plan's payment page asks for the whole price again.
        open(orderId);
    }

    private static PayZhuanCheActivity open(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayZhuanCheActivity.class)
                .putExtra("extra_order_id", orderId);
        final PayZhuanCheActivity pay = Robolectric.buildActivity(PayZhuanCheActivity.class, intent).setup().get();
        await("the price to pay", () -> "确定支付2.90元".contentEquals(pay.payButton.getText()));
        return pay;
    }
}
