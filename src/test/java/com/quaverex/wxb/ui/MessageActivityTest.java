package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.UserTestSupport.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void aReplyToTheUsersCommentShowsInTheirMessagesAndOpensItsThread() throws Exception {
        MapTestSupport.reset();
        User author = UserTestSupport.newUser("13900000014");
        User replier = UserTestSupport.newUser("13900000015");
        String commentId = UserTestSupport.comment(author, "101", "", "今天查得严吗");
        UserTestSupport.comment(replier, "101", commentId, "早上南门有交警");
        UserTestSupport.logIn(author);

        final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final View systemDot = messages.tabIndicator.getChildAt(1).findViewById(R.id.iv_red_dot);
        await("the dot of the unread welcome message", () -> systemDot.getVisibility() == View.VISIBLE);
        await("the replies", () -> messages.fragments[0] != null && ((AtMeFragment) messages.fragments[0]).items.size() == 1);
        AtMeFragment replies = (AtMeFragment) messages.fragments[0];
        ListView list = replies.listView.getRefreshableView();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("早上南门有交警", ((TextView) row.findViewById(R.id.content)).getText().toString());

        row.performClick();
        Intent thread = shadowOf(messages).getNextStartedActivity();
        assertEquals(TopicOneCommentActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(commentId, thread.getStringExtra("cmt_id"));
    }

    @Test
    public void aReplyToThePlanCommentOfTheUserShowsInTheirMessagesAndItsButtonRepliesAgain() throws Exception {
        MapTestSupport.reset();
        User author = UserTestSupport.newUser("13900000016");
        User replier = UserTestSupport.newUser("13900000017");
        assertEquals(0, UserTestSupport.post(AppConstants.passportBaseUrl + "/app/InsApi/cmt_submit",
                "token=" + author.token + "&iid=1001&content=%E5%A5%BD%E8%AE%A1%E5%88%92").get("errno").getAsInt());
        String commentId = newestPlanCommentId();
        UserTestSupport.logIn(replier);
        SubmitCommentActivity reply = Robolectric.buildActivity(SubmitCommentActivity.class,
                new Intent().putExtra("extra_original_comment_id", commentId)).setup().get();
        ((EditText) reply.findViewById(R.id.et_comment)).setText("我也加入了");
        reply.findViewById(R.id.btn_submit_comment).performClick();
        await("the reply sent", () -> shadowOf(reply).getResultCode() == android.app.Activity.RESULT_OK);

        UserTestSupport.logIn(author);
        final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        await("the replies", () -> messages.fragments[0] != null && ((AtMeFragment) messages.fragments[0]).items.size() == 1);
        ListView list = ((AtMeFragment) messages.fragments[0]).listView.getRefreshableView();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("我也加入了", ((TextView) row.findViewById(R.id.content)).getText().toString());
        row.findViewById(R.id.action_layout).performClick();
        Intent again = shadowOf(messages).getNextStartedActivity();
        assertEquals(SubmitCommentActivity.class.getName(), again.getComponent().getClassName());
    }

    private static String newestPlanCommentId() throws Exception {
        return UserTestSupport.post(AppConstants.passportBaseUrl + "/app/InsApi/get_comments_by_timestamp",
                "iid=1001&timestamp=0&direction=after").getAsJsonObject("result").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("cmt_id").getAsString();
    }
}
