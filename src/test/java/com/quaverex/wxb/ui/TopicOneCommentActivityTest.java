package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.UserTestSupport.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicOneCommentActivityTest {

    @Test
    public void aReplyJoinsTheThreadAndALikeIsCountedOnce() throws Exception {
        MapTestSupport.reset();
        User author = UserTestSupport.newUser("13900000021");
        String commentId = UserTestSupport.comment(author, "102", "", "夜里机场也有检查");
        UserTestSupport.logIn(UserTestSupport.newUser("13900000022"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicOneCommentActivity.class)
                .putExtra("cmt_id", commentId);
        final TopicOneCommentActivity thread = Robolectric.buildActivity(TopicOneCommentActivity.class, intent).setup().get();
        await("the comment", () -> thread.comment != null);
        assertEquals("夜里机场也有检查", ((android.widget.TextView) thread.headerView.findViewById(R.id.content)).getText().toString());

        thread.commentInput.setText("谢谢提醒");
        thread.submitButton.performClick();
        await("the reply in the thread", () -> thread.comments.size() == 1);
        assertEquals("谢谢提醒", thread.comments.get(0).getContent());
        assertEquals("评论发送成功", ShadowToast.getTextOfLatestToast());

        thread.headerView.findViewById(R.id.agree_tv_layout).performClick();
        await("the like", () -> "同感(1)".contentEquals(thread.agreeCount.getText()));

        // A second like is refused by the server, which says why; the thread stays open.
        thread.headerView.findViewById(R.id.agree_tv_layout).performClick();
        await("the refusal", () -> "你已经评价过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("同感(1)", thread.agreeCount.getText().toString());
        assertFalse(thread.isFinishing());
    }
}
