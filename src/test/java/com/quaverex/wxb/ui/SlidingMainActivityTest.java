/*
 * Exercises SlidingMainActivity's menu: each test resets shared test state, sometimes creates and
 * logs in a user, builds the activity, clicks a menu item and looks up the resulting fragment in
 * the activity's fragmentManager by a tag equal to the fragment class's toString(). Fragment
 * switches run later on the main looper, so tests idle it before checking visibility. Data that
 * comes from the backend, such as plans, orders and messages, is awaited rather than checked at
 * once. The order test creates an order through the API before logging in, so the order is already
 * there on the list's first load.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.UserTestSupport.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older sliding-menu shell: plans, order centre, user centre, messages, settings, logout. */
@RunWith(RobolectricTestRunner.class)
public class SlidingMainActivityTest {

    @Test
    public void thePlansTabListsTheSelectionAndBuyOpensTheChoiceOfInsured() throws Exception {
        MapTestSupport.reset();
        UserTestSupport.logIn(UserTestSupport.newUser("13900001511"));
        SlidingMainActivity main = Robolectric.buildActivity(SlidingMainActivity.class).setup().get();
        // The plans fragment is the one the activity shows first, found by its class-based tag.
        final FreeInsuranceFragment plans = (FreeInsuranceFragment) main.fragmentManager
                .findFragmentByTag(FreeInsuranceFragment.class.toString());
        // The backend is expected to offer exactly three plans, with the free driver cover first.
        await("the plans", () -> plans.dataList.size() == 3);
        assertEquals("司机免费意外保障", plans.dataList.get(0).getName());

        final ListView list = plans.pullToRefreshList.getRefreshableView();
        // The list carries header views, so the first plan row sits at index
        // getHeaderViewsCount(); the wait lasts until at least one row exists past the headers.
        await("the rows", () -> list.getChildCount() > list.getHeaderViewsCount());
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(row.findViewById(R.id.date).isShown());
        assertEquals("0元抢", ((TextView) row.findViewById(R.id.buy_button)).getText().toString());
        final ImageView picture = (ImageView) row.findViewById(R.id.product_image);
        // The picture loads later than the row, so it is awaited before the row's buttons are
        // checked.
        await("the plan's picture", () -> picture.getDrawable() != null);
        assertTrue(row.findViewById(R.id.buy_button).isShown());
        row.findViewById(R.id.buy_button).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectCustomActivity.class.getName(), opened.getComponent().getClassName());
        // Buying passes the plan's id as "extra_iid"; 1001 is the same product the order test
        // below orders by iid=1001, and both are named "司机免费意外保障".
        assertEquals("1001", opened.getStringExtra("extra_iid"));
    }

    @Test
    public void theUserCentreItemShowsTheUserCentre() throws Exception {
        MapTestSupport.reset();
        // No user is logged in by this test; the user centre item must still be reachable from the
        // menu.
        final SlidingMainActivity main = Robolectric.buildActivity(SlidingMainActivity.class).setup().get();
        // The menu must be opened first, or the item would not count as shown.
        main.getSlidingMenu().showMenu();
        View item = main.getSlidingMenu().getMenu().findViewById(R.id.ll_usercenter);
        assertTrue(item.isShown());
        item.performClick();
        // The user centre is recognised by its settings button; the null check is needed because
        // the button only exists once the user centre fragment has been attached.
        await("the user centre", () -> main.findViewById(R.id.top_right_settings_btn) != null
                && main.findViewById(R.id.top_right_settings_btn).isShown());
    }

    @Test
    public void openingSettingsFromTheMenuHidesThePlans() throws Exception {
        MapTestSupport.reset();
        SlidingMainActivity main = Robolectric.buildActivity(SlidingMainActivity.class).setup().get();
        main.getSlidingMenu().showMenu();
        View item = main.getSlidingMenu().getMenu().findViewById(R.id.ll_settings);
        assertTrue(item.isShown());
        item.performClick();
        // Idling runs the fragment switch the click queued, so the visibility checks see its
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.fragmentManager.findFragmentByTag(SettingsFragment.class.toString()).isVisible());
        assertFalse(main.fragmentManager.findFragmentByTag(FreeInsuranceFragment.class.toString()).isVisible());
    }

    @Test
    public void theOrderCentreListsTheUsersOrdersPerTab() throws Exception {
        MapTestSupport.reset();
        User user = UserTestSupport.newUser("13900001512");
        // The order is created for the new user's token before login, so the order list has
        // exactly one entry when it first loads.
        UserTestSupport.post(AppConstants.wapBaseUrl + "/app/OrderApi/create_submit", "token=" + user.token + "&iid=1001");
        UserTestSupport.logIn(user);
        SlidingMainActivity main = Robolectric.buildActivity(SlidingMainActivity.class).setup().get();

        main.getSlidingMenu().getMenu().findViewById(R.id.ll_order).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MyOrderFragment orders = (MyOrderFragment) main.fragmentManager.findFragmentByTag(MyOrderFragment.class.toString());
        assertTrue(orders.isVisible());
        // The fragments nest three deep: MyOrderFragment's child manager holds the pager fragment
        // tagged "orders", and that fragment's child manager holds each page under the
        // pager-adapter tag "android:switcher:<pager id>:<position>"; position 0 lists all orders.
        UserCenterOrderFragment pager = (UserCenterOrderFragment) orders.getChildFragmentManager().findFragmentByTag("orders");
        final OrderListFragment all = (OrderListFragment) pager.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_coupon_view_pager + ":0");
        await("the user's order", () -> all.orders.size() == 1);
        assertEquals("司机免费意外保障", all.orders.get(0).getInsuranceName());

        ((ViewPager) pager.getView().findViewById(R.id.fragment_coupon_view_pager)).setCurrentItem(1);
        // Turning the pager to position 1 makes the adapter create the second page, which is then
        // found under the tag ending in ":1".
        final OrderListFragment paid = (OrderListFragment) pager.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_coupon_view_pager + ":1");
        // A new user has no compensation orders, so this tab shows its empty view; the wait lasts
        // until that view has been set.
        await("the empty compensation tab", () -> paid.listView.getRefreshableView().getEmptyView() != null);
        paid.listView.getRefreshableView().getEmptyView().findViewById(R.id.btn_order).performClick();
        // The empty view's order button sends the user to MainActivity to place an order.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The fragment's own toggle button must open the sliding menu.
        orders.getView().findViewById(R.id.iv_toggle_slide_menu).performClick();
        assertTrue(main.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void theMenuOpensMessagesAndSettingsAndLogsOut() throws Exception {
        MapTestSupport.reset();
        UserTestSupport.logIn(UserTestSupport.newUser("13900001513"));
        SlidingMainActivity main = Robolectric.buildActivity(SlidingMainActivity.class).setup().get();
        // While signed in the menu's login label reads "安全退出"; after logout it must read "登录".
        TextView loginText = (TextView) main.getSlidingMenu().getMenu().findViewById(R.id.menu_login_text);
        assertEquals("安全退出", loginText.getText().toString());

        main.getSlidingMenu().getMenu().findViewById(R.id.ll_message).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final MessageCenterFragment messages = (MessageCenterFragment) main.fragmentManager
                .findFragmentByTag(MessageCenterFragment.class.toString());
        ((ViewPager) messages.getView().findViewById(R.id.profile_pager)).setCurrentItem(1);
        // The system-message page's fragment is created only once its page is shown, so the check
        // guards against null before the cast; a new user has exactly one welcome message.
        await("the welcome message", () -> messages.fragments[1] != null
                && ((SystemMessageFragment) messages.fragments[1]).messages.size() == 1);

        main.getSlidingMenu().getMenu().findViewById(R.id.ll_settings).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.fragmentManager.findFragmentByTag(SettingsFragment.class.toString()).isVisible());

        main.getSlidingMenu().getMenu().findViewById(R.id.ll_logout_button).performClick();
        // idleFor moves the looper clock 200 ms ahead, so tasks the logout posts with a short
        // delay also run, not only those already due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // After logout the settings and message fragments are removed and the plans fragment is
        // shown again with a view.
        assertNull(main.fragmentManager.findFragmentByTag(SettingsFragment.class.toString()));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals("登录", loginText.getText().toString());
        assertNotNull(main.fragmentManager.findFragmentByTag(FreeInsuranceFragment.class.toString()).getView());
        assertNull(main.fragmentManager.findFragmentByTag(MessageCenterFragment.class.toString()));
    }
}
