/*
 * Opens the two-tab message screen for a freshly signed-up user and checks the unread dots. It
 * then checks that both pages host the user centre. Tab 0 must show no dot and tab 1 must show
 * one, for the message the new account already has. The fragments array fills as pages are
 * created, so each page is awaited before its view is read.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quaverex.wxb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two-tab copy of the message screen whose pages are the user centre. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Test
    public void theTabsMarkUnreadSystemMessagesAndShowTheUserCentre() throws Exception {
        MapTestSupport.reset();
        UserTestSupport.logIn(UserTestSupport.newUser("13900001551"));
        final UserCenterActivity screen = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // Each tab indicator child carries its own count badge. Index 0 is the replies tab and
        // index 1 is the system tab.
        final View replies = screen.tabIndicator.getChildAt(0).findViewById(R.id.image_count_icon);
        final View system = screen.tabIndicator.getChildAt(1).findViewById(R.id.image_count_icon);
        await("the dot of the welcome message", () -> system.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, replies.getVisibility());
        // Page 0 is created with the screen, but its view appears only after the fragment
        // transaction runs.
        await("the user centre", () -> screen.fragments[0] != null && screen.fragments[0].getView() != null);

        // Each tab shows the user centre in its own page.
        assertTrue(screen.tabIndicator.getChildAt(1).isShown());
        screen.tabIndicator.getChildAt(1).performClick();
        // Clicking tab 1 makes the second page create its view, so fragments[1] is read only
        // inside the wait.
        await("the second tab", () -> screen.fragments[1].getView().findViewById(R.id.fragment_usercenter_button) != null);
        screen.tabIndicator.getChildAt(0).performClick();
        assertTrue(screen.fragments[0].getView().findViewById(R.id.fragment_usercenter_button).isShown());
    }
}
