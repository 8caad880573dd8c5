package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quaverex.wxb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivity2Test {

    @Test
    public void aCommentAndAReplyOnAPlanShowInItsCommentsTab() throws Exception {
        MapTestSupport.reset();
        UserTestSupport.logIn(UserTestSupport.newUser("13900000131"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity2.class)
                .putExtra("extra_iid", "1002");
        final CommentListFragment tab = openComments(intent);
        tab.commentEdit.setText("这个计划划算");
        tab.getView().findViewById(R.id.text_send_bt).performClick();
        await("the comment listed", () -> tab.comments.size() == 1);
        Thread.sleep(1100);
        tab.commentAdapter.getView(0, null, tab.loadingLayout.getRefreshableView()).performClick();
        tab.commentEdit.setText("同意");
        tab.getView().findViewById(R.id.text_send_bt).performClick();
        await("the reply listed first", () -> tab.comments.size() == 2);
        assertEquals("这个计划划算", tab.comments.get(0).getQuoteContent());

        // Replied to, the first comment is now pinned at the top of the tab.
        final CommentListFragment again = openComments(intent);
        await("both comments", () -> again.comments.size() == 2);
        assertTrue(again.comments.get(0).isHighlighted());
        assertEquals(tab.comments.get(1).getCmtId(), again.comments.get(0).getCmtId());
    }

    private static CommentListFragment openComments(Intent intent) throws Exception {
        final CommentListActivity2 plan = Robolectric.buildActivity(CommentListActivity2.class, intent).setup().get();
        await("the plan's name in the title", () -> "评论-专车罚单互助计划".contentEquals(plan.titleView.getText()));
        final CommentListFragment tab = (CommentListFragment) plan.pageFragments[1];
        await("the comments tab", () -> tab.commentEdit != null);
        return tab;
    }
}
