/*
 * Builds a driver on the server with one topic comment and one submitted order for plan 1001. The
 * driver is signed in on the app and the mobile site, and MainActivity opens on its user-centre
 * tab. The test waits for the balance, nickname and plan count to load. It then checks that the
 * settings button, the message button and the plan row each start the expected screen.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.UserTestSupport.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @Test
    public void aSignedInDriverSeesTheBalanceAndTheTopButtonsOpenSettingsAndMessages() throws Exception {
        MapTestSupport.reset();
        User driver = UserTestSupport.newUser("13900000013");
        UserTestSupport.comment(driver, "201", "", "第一次参与话题");
        // One order for plan 1001, which the centre is expected to count as "1个" below.
        UserTestSupport.post(AppConstants.passportBaseUrl + "/app/OrderApi/create_submit", "token=" + driver.token + "&iid=1001");
        UserTestSupport.logIn(driver);
        // Signed in on the mobile site too: its session cookie and the flag the map's feed sets.
        AppConstants.sessionCookie = "sid=" + driver.token + ";";
        AppConstants.logEnabled = true;

        // extra_tab 2 selects the user-centre tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_tab", 2);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        final UserCenterFragment centre = userCentre(main);
        // balanceText is null until the fragment's view exists, so the wait checks that first.
        await("the balance", () -> centre.balanceText != null && "1.00".contentEquals(centre.balanceText.getText()));
        // The expected name 用户0013 matches the last four digits of the phone 13900000013.
        await("the name", () -> "用户0013".contentEquals(((TextView) centre.getView()
                .findViewById(R.id.fragment_usercenter_nick_name)).getText()));
        await("the plan count", () -> "1个".contentEquals(centre.countText.getText()));

        centre.getView().findViewById(R.id.top_right_settings_btn).performClick();
        // Each getNextStartedActivity call takes the oldest intent not yet taken, so the two
        // checks see the settings start and then the messages start.
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        centre.getView().findViewById(R.id.top_right_message_btn).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View plans = centre.getView().findViewById(R.id.fragment_usercenter_plan_item);
        assertTrue(plans.isShown());
        plans.performClick();
        // The plan row opens a web page, whose address travels in extra_url.
        assertEquals(AppConstants.mobileBaseUrl + "/plan/my_plan_list", shadowOf(main).getNextStartedActivity().getStringExtra("extra_url"));
    }

    private static UserCenterFragment userCentre(MainActivity main) {
        // Searches the tab fragments for the user centre. If none is there, the test fails with a
        // clear message rather than a null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserCenterFragment) {
                return (UserCenterFragment) fragment;
            }
        }
        throw new AssertionError("no user centre tab");
    }
}
