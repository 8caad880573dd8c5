/*
 * Walks a plan's comment screen as a user would. Typing while signed out leads to the login
 * screen, whose result is handed back so the comment is sent. Then a reply is posted, the winners
 * tab is opened and the screen is opened again. openComments builds the activity and waits until
 * its title and comments tab are ready, since both fill in after the screen is set up.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.UserTestSupport.User;
import com.quaverex.wxb.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CommentListActivity2Test {

    @Test
    public void aCommentTypedSignedOutIsSentAfterTheLoginThenItAndAReplyShowInTheCommentsTab() throws Exception {
        MapTestSupport.reset();
        // Registers a user with a hashed password through UserProfileActivityTest's helper; the
        // login below types the plain password.
        User user = UserProfileActivityTest.register("13900000131", "&password=" + ToastUtil.hash("secret1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity2.class)
                .putExtra("extra_iid", "1002");
        final CommentListFragment tab = openComments(intent);
        CommentListActivity2 plan = (CommentListActivity2) tab.getActivity();
        tab.commentEdit.setText("这个计划划算");
        tab.getView().findViewById(R.id.text_send_bt).performClick();
        // Sending while signed out starts the login screen instead of posting.
        Intent asked = shadowOf(plan).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        login.phoneInput.setText(user.phone);
        login.passwordInput.setText("secret1");
        login.loginButton.performClick();
        await("signed in", login::isFinishing);
        // The login's result is delivered to the plan by hand, because Robolectric doesn't route
        // it; the typed comment must then be sent.
        shadowOf(plan).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        await("the comment listed", () -> tab.comments.size() == 1);

        Thread.sleep(1100);
        ListView list = tab.loadingLayout.getRefreshableView();
        // Tapping the first row picks that comment as the one being replied to.
        MessageActivityTest.rowsOnScreen(list, 1).get(0).performClick();
        tab.commentEdit.setText("同意");
        tab.getView().findViewById(R.id.text_send_bt).performClick();
        await("the reply listed first", () -> tab.comments.size() == 2);
        List<View> rows = MessageActivityTest.rowsOnScreen(list, 2);
        assertEquals("同意", ((TextView) rows.get(0).findViewById(R.id.text)).getText().toString());
        assertTrue(rows.get(0).findViewById(R.id.quote).isShown());
        assertTrue(((TextView) rows.get(0).findViewById(R.id.quote)).getText().toString().endsWith("这个计划划算"));
        assertEquals("这个计划划算", ((TextView) rows.get(1).findViewById(R.id.text)).getText().toString());
        assertFalse(rows.get(1).findViewById(R.id.quote).isShown());

        // The winners tab's list fills the tab and shows the draws of earlier days, newest first.
        ((ViewGroup) plan.findViewById(R.id.indicator)).getChildAt(2).performClick();
        MessageActivityTest.drawFrames(list);
        LotteryHistoryFragment winners = (LotteryHistoryFragment) plan.pageFragments[2];
        assertTrue(winners.listView.isShown());
        assertEquals(plan.findViewById(R.id.pager).getHeight(), winners.listView.getHeight());
        rows = MessageActivityTest.rowsOnScreen(winners.listView.getRefreshableView(), 1);
        assertEquals("王师傅", ((TextView) rows.get(0).findViewById(R.id.lottery_list_item_nickname)).getText().toString());

        // Replied to, the first comment is now pinned at the top of the tab.
        final CommentListFragment again = openComments(intent);
        await("both comments", () -> again.comments.size() == 2);
        assertTrue(again.comments.get(0).isHighlighted());
        // The new screen's first comment is the older one, tab.comments.get(1), now highlighted.
        assertEquals(tab.comments.get(1).getCmtId(), again.comments.get(0).getCmtId());
    }

    private static CommentListFragment openComments(Intent intent) throws Exception {
        final CommentListActivity2 plan = Robolectric.buildActivity(CommentListActivity2.class, intent).setup().get();
        // contentEquals compares against the CharSequence from getText without converting it.
        await("the plan's name in the title", () -> "评论-专车罚单互助计划".contentEquals(plan.titleView.getText()));
        final CommentListFragment tab = (CommentListFragment) plan.pageFragments[1];
        // commentEdit is null until the fragment's view exists.
        await("the comments tab", () -> tab.commentEdit != null);
        return tab;
    }
}
