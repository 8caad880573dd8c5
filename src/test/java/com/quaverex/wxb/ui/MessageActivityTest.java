/*
 * Tests MessageActivity, with a replies tab and a system tab, against the backend through
 * UserTestSupport. Users, comments, replies and withdrawals are created through server calls
 * first, then a user is logged in and the activity built; each test awaits a fragment's item list
 * before reading rows. Rows are taken from the drawn list through rowsOnScreen, which draws frames
 * so the pager settles and checks each row lies wholly on screen, and clicks are judged by the
 * intent they start. One test logs in after the centre opened signed out, to check the session
 * survives the system tab's load.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.UserTestSupport.User;
import com.quaverex.wxb.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void repliesAndSystemMessagesShowOnScreenAndAReplyOpensItsThread() throws Exception {
        MapTestSupport.reset();
        User author = UserTestSupport.newUser("13900000014");
        User replier = UserTestSupport.newUser("13900000015");
        // The root comment's id is kept so both replies attach to it and the opened thread can be
        // compared against it.
        String commentId = UserTestSupport.comment(author, "101", "", "今天查得严吗");
        UserTestSupport.comment(replier, "101", commentId, "早上南门有交警");
        UserTestSupport.comment(replier, "101", commentId, "下午撤了");
        // The comment's red packet withdrawn: a second system message after the welcome.
        UserTestSupport.post(AppConstants.passportBaseUrl + "/app/UserApi/set_insura_profile", "token=" + author.token
                + "&bank_name=ICBC&bank_user=Li&bank_card=6222000011112222&bank_city=SH");
        UserTestSupport.post(AppConstants.passportBaseUrl + "/app/UserApi/draw_money", "token=" + author.token + "&draw_money=1");
        UserTestSupport.logIn(author);

        final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Child 1 of the tab indicator is the system tab; its red dot marks unread system
        // messages.
        final View systemDot = messages.tabIndicator.getChildAt(1).findViewById(R.id.iv_red_dot);
        await("the dot of the unread system messages", () -> systemDot.getVisibility() == View.VISIBLE);
        // fragments[0] can still be null while the pager creates it, so the await checks that
        // first.
        await("the replies", () -> messages.fragments[0] != null && ((AtMeFragment) messages.fragments[0]).items.size() == 2);
        List<View> replies = rowsOnScreen(((AtMeFragment) messages.fragments[0]).listView.getRefreshableView(), 2);
        // Replies are listed newest first, so the later reply is on top.
        assertEquals("下午撤了", ((TextView) replies.get(0).findViewById(R.id.content)).getText().toString());
        assertEquals("早上南门有交警", ((TextView) replies.get(1).findViewById(R.id.content)).getText().toString());

        replies.get(1).performClick();
        Intent thread = shadowOf(messages).getNextStartedActivity();
        assertEquals(TopicOneCommentActivity.class.getName(), thread.getComponent().getClassName());
        // The thread opened is the root comment's, passed as cmt_id, not the reply's own id.
        assertEquals(commentId, thread.getStringExtra("cmt_id"));

        messages.tabIndicator.getChildAt(1).performClick();
        await("the system messages", () -> ((SystemMessageFragment) messages.fragments[1]).messages.size() == 2);
        List<View> system = rowsOnScreen(((SystemMessageFragment) messages.fragments[1]).listView.getRefreshableView(), 2);
        // System messages are also newest first: the withdrawal notice sits above the welcome.
        assertEquals("提现申请已受理", ((TextView) system.get(0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("欢迎加入", ((TextView) system.get(1).findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void aLoginAfterTheMessageCentreWasOpenedSignedOutStaysSignedIn() throws Exception {
        MapTestSupport.reset();
        // The account is registered with the hashed password, while the login form below takes the
        // plain one.
        User user = UserProfileActivityTest.register("13900002201", "&password=" + ToastUtil.hash("secret1"));
        final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneInput.setText(user.phone);
        login.passwordInput.setText("secret1");
        login.loginButton.performClick();
        // LoginActivity finishing is taken as the sign-in completing.
        await("signed in", login::isFinishing);

        messages.tabIndicator.getChildAt(1).performClick();
        await("the welcome message listed", () -> ((SystemMessageFragment) messages.fragments[1]).messages.size() == 1);
        // One real second plus an idle lets delayed work started by the system tab run before the
        // login state is checked.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void aReplyToThePlanCommentOfTheUserShowsInTheirMessagesAndItsButtonRepliesAgain() throws Exception {
        MapTestSupport.reset();
        User author = UserTestSupport.newUser("13900000016");
        User replier = UserTestSupport.newUser("13900000017");
        assertEquals(0, UserTestSupport.post(AppConstants.passportBaseUrl + "/app/InsApi/cmt_submit",
                "token=" + author.token + "&iid=1001&content=%E5%A5%BD%E8%AE%A1%E5%88%92").get("errno").getAsInt());
        // The comment just posted is taken as the first entry of plan 1001's comments after
        // timestamp 0.
        String commentId = newestPlanCommentId();
        UserTestSupport.logIn(replier);
        // extra_original_comment_id makes the form a reply to that comment.
        SubmitCommentActivity reply = Robolectric.buildActivity(SubmitCommentActivity.class,
                new Intent().putExtra("extra_original_comment_id", commentId)).setup().get();
        ((EditText) reply.findViewById(R.id.et_comment)).setText("我也加入了");
        reply.findViewById(R.id.btn_submit_comment).performClick();
        // The form setting RESULT_OK is taken as the reply having been sent.
        await("the reply sent", () -> shadowOf(reply).getResultCode() == android.app.Activity.RESULT_OK);

        UserTestSupport.logIn(author);
        final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        await("the replies", () -> messages.fragments[0] != null && ((AtMeFragment) messages.fragments[0]).items.size() == 1);
        ListView list = ((AtMeFragment) messages.fragments[0]).listView.getRefreshableView();
        // The row is built straight from the adapter at the first position past the header views,
        // without waiting for the list to lay out its children.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("我也加入了", ((TextView) row.findViewById(R.id.content)).getText().toString());
        // The row's action area opens the reply form again.
        row.findViewById(R.id.action_layout).performClick();
        Intent again = shadowOf(messages).getNextStartedActivity();
        assertEquals(SubmitCommentActivity.class.getName(), again.getComponent().getClassName());
    }

    private static String newestPlanCommentId() throws Exception {
        return UserTestSupport.post(AppConstants.passportBaseUrl + "/app/InsApi/get_comments_by_timestamp",
                "iid=1001&timestamp=0&direction=after").getAsJsonObject("result").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("cmt_id").getAsString();
    }

    /** A second of frames drawn, as the display draws them: a pager's scroll moves on as it is drawn. */
    static void drawFrames(View view) {
        // Twenty 50 ms steps make one second; drawing the root view at each step is what moves a
        // pager scroll on, which idling the looper alone does not.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            view.getRootView().draw(new Canvas());
        }
    }

    /** The list's first rows, each shown whole on the screen. */
    static List<View> rowsOnScreen(ListView list, int count) throws Exception {
        drawFrames(list);
        // Waits until header views plus count rows exist and the last wanted row has a height, so
        // every requested row is laid out.
        await("the rows laid out", () -> list.getChildCount() >= list.getHeaderViewsCount() + count
                && list.getChildAt(list.getHeaderViewsCount() + count - 1).getHeight() > 0);
        int screen = list.getResources().getDisplayMetrics().heightPixels;
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = list.getChildAt(list.getHeaderViewsCount() + i);
            Rect shown = new Rect();
            // A row passes only if it is shown, its visible part is its full height and its bottom
            // is within the display height, so it is wholly on screen.
            assertTrue(row.isShown() && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight()
                    && shown.bottom <= screen);
            rows.add(row);
        }
        return rows;
    }
}
