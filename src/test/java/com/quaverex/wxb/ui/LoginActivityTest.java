/*
 * Covers signing in to the app. A new user registers by SMS code, then gets three wrong passwords
 * refused, then signs in through a captcha dialog whose image the test reads. The tests also cover
 * signing in and refusal through the Weixin button, and the network error shown when the server
 * cannot be reached. A signed-in session is proved by asking the server for the unread system
 * messages through the app's Volley queue. Each test starts signed out, and the Weixin answer is
 * cleared after each one.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.api.CheckNewMessageRequest;
import com.quaverex.wxb.api.NewMessageCount;
import com.android.volley.Response;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /** The digits of the captcha image: 3x5 cells of 6 px after a 6 px margin, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111",
            "111001001001001", "111101111101111", "111101111001111"};

    @Before
    public void signedOut() {
        // Signing out and clearing shared state keeps a session or stored value from an earlier
        // test out of this one.
        MapTestSupport.reset();
    }

    @Test
    public void aNewUserRegistersThenAfterWrongPasswordsLogsInThroughTheCaptcha() throws Exception {
        final String phone = "13900000018";
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnRegister).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        final RegisterByPhoneActivity register = Robolectric.buildActivity(RegisterByPhoneActivity.class, next).setup().get();
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        register.findViewById(R.id.btn_get_verify_sms).performClick();
        // The SMS code is read from the system property "wxb.sms." + phone, so the test waits
        // until it is set.
        await("the SMS code", () -> System.getProperty("wxb.sms." + phone) != null);
        register.textInput.setText(System.getProperty("wxb.sms." + phone));
        ((EditText) register.findViewById(R.id.et_password)).setText("secret1");
        register.findViewById(R.id.btn_submit).performClick();
        // A successful registration signs the user in and closes both the register screen and the
        // login screen that opened it.
        await("registered and signed in", () -> register.isFinishing() && login.isFinishing());
        AccountManager.getInstance().logout(true);

        final LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.phoneInput.setText(phone);
        // Three refusals come before the captcha is expected. The toast shadow is reset each time,
        // so the wait sees a new refusal, not the one before.
        for (int i = 0; i < 3; i++) {
            ShadowToast.reset();
            again.passwordInput.setText("wrong" + i);
            again.loginButton.performClick();
            await("refused", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        }
        again.passwordInput.setText("secret1");
        again.loginButton.performClick();
        // The dialog appears before its image has loaded, so the test also waits for the drawable.
        await("the captcha", () -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog
                && ((CaptchaDialog) ShadowDialog.getLatestDialog()).codeImage.getDrawable() != null);
        CaptchaDialog captcha = (CaptchaDialog) ShadowDialog.getLatestDialog();
        captcha.codeInput.setText(read(((BitmapDrawable) captcha.codeImage.getDrawable()).getBitmap()));
        captcha.findViewById(R.id.confirm_button).performClick();
        await("signed in", () -> AccountManager.getInstance().isLoggedIn() && again.isFinishing());

        // The token kept is the server's: a request that needs the session is answered.
        assertEquals(1, unreadSystemMessages(again));
    }

    @Test
    public void theWeixinButtonSignsInWithWeixinsAnswer() throws Exception {
        // This answer is the user's Weixin id and access token for the next authorisation. The
        // @After method sets it back to null.
        UMSocialService.setOauthAnswer("oWx24", "wx-access-24");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.findViewById(R.id.btnOAuth).isShown());
        login.findViewById(R.id.btnOAuth).performClick();
        await("signed in", () -> AccountManager.getInstance().isLoggedIn() && login.isFinishing());
        assertEquals(1, unreadSystemMessages(login));
    }

    @Test
    public void theWeixinButtonShowsTheErrorWhenWeixinRefuses() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no answer set, the Weixin authorisation fails, and the login screen must show this
        // toast and stay open.
        login.findViewById(R.id.btnOAuth).performClick();
        await("refused", () -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().isLoggedIn() || login.isFinishing());
    }

    @Test
    public void aLoginWhileTheServerCannotBeReachedShowsTheNetworkError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText("13900000019");
        login.passwordInput.setText("secret1");
        // Every connection made inside these steps goes to a loopback port where no one listens,
        // so the login request cannot reach the server.
        MapTestSupport.offline(() -> {
            login.loginButton.performClick();
            await("the network error", () -> "网络未连接".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(AccountManager.getInstance().isLoggedIn() || login.isFinishing());
        // After the failure, the login button must be clickable again, so the user can retry.
        assertTrue(login.loginButton.isClickable());
    }

    @After
    public void weixinRefusesAgain() {
        // Clearing the answer keeps the default refusal that
        // theWeixinButtonShowsTheErrorWhenWeixinRefuses relies on.
        UMSocialService.setOauthAnswer(null, null);
    }

    /** Unread system messages as the server counts them for the session kept. */
    private static int unreadSystemMessages(Context context) throws Exception {
        // The one-element array lets the listener hand its response back to this method.
        final NewMessageCount[] count = {null};
        // The error listener is null, so a failed request never sets count, and await times out
        // instead.
        MyApplication.getRequestQueue().add(new CheckNewMessageRequest(context, new Response.Listener<NewMessageCount>() {
            @Override
            public void onResponse(NewMessageCount response) {
                count[0] = response;
            }
        }, null));
        await("the session works", () -> count[0] != null);
        return count[0].getNewSysMsgNum();
    }

    /**
     * Reads four digits from the captcha bitmap. Each digit is 3 cells wide and has 1 blank column
     * after it, so digit i starts at column i*4. Cells are 6 px square after a 6 px margin, and
     * the pixel sampled is the cell's centre, 3 px in. For i=1 and b=4, the column is 4+1=5 and
     * the row is 1, so the pixel is (6+5*6+3, 6+1*6+3) = (39, 15).
     */
    private static String read(Bitmap image) {
        assertNotNull(image);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            StringBuilder cells = new StringBuilder();
            for (int b = 0; b < 15; b++) {
                int pixel = image.getPixel(6 + (i * 4 + b % 3) * 6 + 3, 6 + (b / 3) * 6 + 3);
                // In an ARGB int, the low byte is blue and the next byte is green. A cell counts
                // as '1' when its blue is above 0x80 and its green is below 0x80.
                cells.append((pixel & 0xFF) > 0x80 && (pixel & 0xFF00) < 0x8000 ? '1' : '0');
            }
            // The digit is the pattern's position in DIGITS. A pattern that matches none appends
            // -1.
            code.append(java.util.Arrays.asList(DIGITS).indexOf(cells.toString()));
        }
        return code.toString();
    }
}
