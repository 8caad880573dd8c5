/*
 * Drives the single-comment thread screen through a reply, a red-packet claim, two likes and a
 * report, all against the live endpoints that UserTestSupport posts to. One user writes the
 * comment straight through the API, and a second user is then signed in on the device, so every
 * action on screen comes from someone other than the author. Each step that finishes on a network
 * reply is polled with MapTestSupport.await before anything is asserted. The red packet, the like
 * count and the refusal all depend on the order of the steps, so they must not be reordered.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.UserTestSupport.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicOneCommentActivityTest {

    @Test
    public void aReplyJoinsTheThreadAndEarnsTheRedPacketALikeIsCountedOnceAReportShowsItsReason() throws Exception {
        MapTestSupport.reset();
        User author = UserTestSupport.newUser("13900000021");
        // The empty replyId makes this a top-level comment on topic "102". Its returned cmt_id is
        // the only thing that tells the screen which thread to load.
        String commentId = UserTestSupport.comment(author, "102", "", "夜里机场也有检查");
        // Signing in as a different phone number makes the viewer a stranger to the comment. The
        // report menu checked at the end relies on that.
        UserTestSupport.logIn(UserTestSupport.newUser("13900000022"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicOneCommentActivity.class)
                .putExtra("cmt_id", commentId);
        // setup() takes the activity through create, start and resume, so the view fields exist.
        // The comment itself still arrives later, which is why the next line waits.
        final TopicOneCommentActivity thread = Robolectric.buildActivity(TopicOneCommentActivity.class, intent).setup().get();
        await("the comment", () -> thread.comment != null);
        assertEquals("夜里机场也有检查", ((android.widget.TextView) thread.headerView.findViewById(R.id.content)).getText().toString());

        thread.commentInput.setText("谢谢提醒");
        thread.submitButton.performClick();
        await("the reply in the thread", () -> thread.comments.size() == 1);
        assertEquals("谢谢提醒", thread.comments.get(0).getContent());
        assertEquals("评论发送成功", ShadowToast.getTextOfLatestToast());

        // The first reply on the topic earns the red packet; claiming it shows the amount.
        RewardDialog reward = (RewardDialog) ShadowDialog.getLatestDialog();
        // The reward dialog opens only after the reply succeeds. The confirm button must be
        // visible before the amount text is shown.
        assertTrue(reward.isShowing() && reward.confirmButton.isShown());
        reward.confirmButton.performClick();
        assertEquals("恭喜获得1.0元红包", reward.nameView.getText().toString());
        assertTrue(reward.nameView.isShown());
        reward.closeButtonView.performClick();

        thread.headerView.findViewById(R.id.agree_tv_layout).performClick();
        // The count in the label is the server's tally after the like, so the wait ends only when
        // "(1)" has come back.
        await("the like", () -> "同感(1)".contentEquals(thread.agreeCount.getText()));

        // A second like is refused by the server, which says why; the thread stays open.
        thread.headerView.findViewById(R.id.agree_tv_layout).performClick();
        await("the refusal", () -> "你已经评价过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("同感(1)", thread.agreeCount.getText().toString());
        assertFalse(thread.isFinishing());

        // Another's comment can be reported; the dialog shows which reason is chosen.
        View menu = thread.headerView.findViewById(R.id.more_image_iv);
        assertTrue(menu.isShown());
        menu.performClick();
        ReportDialog report = (ReportDialog) ShadowDialog.getLatestDialog();
        report.findViewById(R.id.report_ad_type).performClick();
        ImageView chosen = (ImageView) report.findViewById(R.id.ad_report_image);
        assertTrue(chosen.isShown() && chosen.isSelected());
        // The chosen mark and an unchosen one are drawn from the same kind of drawable. Only their
        // state, and so their colour, should differ, which is what tells the user which reason is
        // picked.
        assertNotEquals(colour((ImageView) report.findViewById(R.id.other_report_image)), colour(chosen));
    }

    /** The colour that the selection mark shows in its present state. */
    static int colour(ImageView mark) {
        // getCurrent() resolves the state-list drawable to the layer matching the view's current
        // state, such as selected. The cast throws ClassCastException if that layer is not a
        // GradientDrawable, and getColor() returns its ColorStateList, whose default colour is
        // compared.
        return ((GradientDrawable) mark.getDrawable().getCurrent()).getColor().getDefaultColor();
    }
}
