/*
 * Tests the topic section against the shared backend: each test resets shared state, creates users
 * through UserTestSupport, posts comments on topics "101", "102" or "201", logs one user in, then
 * builds screens and awaits their data. From the assertions, topic 102 is the first group's
 * current topic and 101 its past one. Three helpers support the tests: groups loads the topic
 * groups through the app's own request queue; openGroup builds TopicActivity for one group passed
 * as the "topicinfo" parcelable; tap sends a real down and up touch through the window. Other
 * tests' comments share the backend, so the assertions look for this test's own comment instead of
 * a fixed position.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.api.GetGroupListRequest;
import com.quaverex.wxb.config.Comment;
import com.quaverex.wxb.config.TopicGroup;
import com.quaverex.wxb.ui.UserTestSupport.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The topic section: groups, a group's current, past and own comments, writing a comment. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    @Test
    public void theGroupListOpensAGroupWithItsCurrentTopicsComments() throws Exception {
        MapTestSupport.reset();
        User author = UserTestSupport.newUser("13900001501");
        // The author posts on the current topic and keeps the returned comment id, while a
        // different user is the one logged in to read it.
        String cmtId = UserTestSupport.comment(author, "102", "", "#哪里最容易被查# 东站出口");
        UserTestSupport.logIn(UserTestSupport.newUser("13900001502"));

        // The group list fragment is hosted in a bare FragmentActivity; executing the pending
        // transaction attaches it at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final DayDayHaveFragment groups = new DayDayHaveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, groups).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // The backend is expected to offer two groups.
        await("the groups", () -> groups.topicListAdapter.getCount() == 2);
        ListView list = groups.refreshListView.getRefreshableView();
        // Measuring and laying out the list gives it a size before a row is built against it as
        // the parent.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // Row 0 is built straight from the adapter, and its click area must start TopicActivity.
        groups.topicListAdapter.getView(0, null, list).findViewById(R.id.click_area).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());

        // The captured intent is reused, so TopicActivity gets the extras exactly as the group
        // list sent them.
        final TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, opened).setup().get();
        assertEquals("司机茶话会", ((TextView) topic.findViewById(R.id.topicTitle)).getText().toString());
        final CurrentTopicFragment current = (CurrentTopicFragment) topic.tabFragments[0];
        // Liked comments lead the list, then the newest first; other tests' comments share the backend.
        await("the current topic's comments", () -> current.topics.stream().anyMatch(c -> cmtId.equals(c.getCmtId())));
        // The liked comments in extraTopics come first, so the newest plain comment sits at index
        // extraTopics.size(); with two liked comments, for example, this test's comment must be at
        // index 2.
        assertEquals(cmtId, current.topics.get(current.extraTopics.size()).getCmtId());
    }

    @Test
    public void myCommentsListTheUsersOwnAndDeleteOne() throws Exception {
        MapTestSupport.reset();
        User me = UserTestSupport.newUser("13900001503");
        // Of the three comments, only the one on topic 101 belongs to this user in the opened
        // group: 201 lies in another group and the 102 comment is another user's, so the tab must
        // list exactly one.
        UserTestSupport.comment(me, "101", "", "我的第一条");
        UserTestSupport.comment(me, "201", "", "别的话题组");
        UserTestSupport.comment(UserTestSupport.newUser("13900001504"), "102", "", "别人的");
        UserTestSupport.logIn(me);

        final TopicActivity topic = openGroup(0);
        ((ViewPager) topic.findViewById(R.id.vp_topic)).setCurrentItem(2);
        // Tab 2 holds the user's own comments; its page is turned to first so that it loads.
        final MyTopicCommentFragment mine = (MyTopicCommentFragment) topic.tabFragments[2];
        await("my comments", () -> mine.comments.size() == 1);
        assertEquals("我的第一条", mine.comments.get(0).getContent());

        ListView list = mine.listView.getRefreshableView();
        // The row's more_options button is expected to delete the comment, after which the list
        // must become empty.
        mine.adapter.getView(0, null, list).findViewById(R.id.more_options).performClick();
        await("the list after the delete", () -> mine.comments.isEmpty());
    }

    @Test
    public void aPastTopicOpensWithItsCommentsWhoseLikeLabelCountsALike() throws Exception {
        MapTestSupport.reset();
        User me = UserTestSupport.newUser("13900001505");
        UserTestSupport.comment(me, "101", "", "下雨天乘客最多");
        UserTestSupport.logIn(me);

        final TopicActivity topic = openGroup(0);
        ((ViewPager) topic.findViewById(R.id.vp_topic)).setCurrentItem(1);
        final HistoryTopicFragment history = (HistoryTopicFragment) topic.tabFragments[1];
        await("the past topics", () -> history.topics.size() == 1);
        // The group has one past topic, named "你遇到过最难忘的乘客".
        assertEquals("你遇到过最难忘的乘客", history.topics.get(0).getTopicName());

        // Clicking the past topic's row must start the detail screen, which is then built from
        // that same intent.
        history.topicAdapter.getView(0, null, history.topicListView.getRefreshableView()).performClick();
        Intent opened = shadowOf(topic).getNextStartedActivity();
        final TopicDetailOfHistoryActivity detail =
                Robolectric.buildActivity(TopicDetailOfHistoryActivity.class, opened).setup().get();
        await("the past topic's comments",
                () -> detail.topics.stream().anyMatch(c -> "下雨天乘客最多".equals(c.getContent())));
        // The cached comments lead the list, so the newest fetched comment sits at index
        // cachedTopics.size().
        assertEquals("下雨天乘客最多", detail.topics.get(detail.cachedTopics.size()).getContent());
        // Listed once, after every answer has come.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, detail.topics.stream().filter(c -> "下雨天乘客最多".equals(c.getContent())).count());

        // The like label of the comment's row on screen counts a like, and the count shows.
        TextView likes = null;
        // Only rows on screen are searched; the check for last_one skips rows that have no like
        // label before their text is read.
        for (int i = 0; i < detail.listView.getChildCount() && likes == null; i++) {
            View row = detail.listView.getChildAt(i);
            if (row.findViewById(R.id.last_one) != null && "下雨天乘客最多".contentEquals(
                    ((TextView) row.findViewById(R.id.content_txt)).getText())) {
                likes = (TextView) row.findViewById(R.id.last_one);
            }
        }
        // The label reads "同感(n)"; one like must take it from 0 to 1.
        assertEquals("同感(0)", likes.getText().toString());
        assertTrue(likes.isShown());
        // A real tap rather than performClick, so the touch goes through the window's hit testing
        // as a finger's would.
        tap(likes);
        // Copied into a variable that is never reassigned, because likes changes in the loop and a
        // lambda can only capture effectively final variables.
        TextView counted = likes;
        await("the like", () -> "同感(1)".contentEquals(counted.getText()) && counted.isShown());
    }

    @Test
    public void aCommentWithAPictureIsPostedAndEarnsTheRedPacket() throws Exception {
        MapTestSupport.reset();
        UserTestSupport.logIn(UserTestSupport.newUser("13900001506"));
        TopicGroup group = groups().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitTopicCommentActivity.class)
                .putExtra("topic_id", group);
        final SubmitTopicCommentActivity submit =
                Robolectric.buildActivity(SubmitTopicCommentActivity.class, intent).setup().get();

        submit.findViewById(R.id.tv_comment_topic).performClick();
        // Tapping the topic title must open RewardDialog2.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog2);

        // A real 4 by 4 PNG is written to the cache directory so the upload has an image file to
        // send.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        submit.findViewById(R.id.iv_comment_addImage).performClick();
        // The picker the button started is answered directly with the file's path under
        // "image_path".
        shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("image_path", picture.getPath()));
        // The upload answers later; the post is only made once one picture is recorded.
        await("the uploaded picture", () -> submit.uploadedImages.size() == 1);

        ((TextView) submit.findViewById(R.id.etTopicComment)).setText("高架下面有人查");
        submit.findViewById(R.id.btSubmitTopicComment).performClick();
        await("the post", submit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        // The result must carry a red packet worth 1 under "redpack", compared within 0.001
        // because it is a float.
        assertEquals(1f, shadowOf(submit).getResultIntent().getFloatExtra("redpack", 0), 0.001f);

        // The detail screen for topic 102 must now list the new comment with exactly one picture.
        TopicDetailOfHistoryActivity detail = Robolectric.buildActivity(TopicDetailOfHistoryActivity.class,
                new Intent().putExtra("topic_id", "102").putExtra("topic_name", "哪里最容易被查")).setup().get();
        ArrayList<Comment> shown = detail.topics;
        await("the comment on the topic", () -> shown.stream().anyMatch(c -> "高架下面有人查".equals(c.getContent())));
        for (Comment c : shown) if ("高架下面有人查".equals(c.getContent())) assertEquals(1, c.getCmtPic().size());
    }

    @Test
    public void aPictureTheServerRefusesIsDroppedAndTheCommentIsStillPosted() throws Exception {
        MapTestSupport.reset();
        UserTestSupport.logIn(UserTestSupport.newUser("13900001507"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitTopicCommentActivity.class)
                .putExtra("topic_id", groups().get(0));
        final SubmitTopicCommentActivity submit =
                Robolectric.buildActivity(SubmitTopicCommentActivity.class, intent).setup().get();

        // the gallery's one photo is an empty file, which the server refuses
        File camera = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/Camera");
        // The empty photo is kept in SelectImageActivityTest's static field, and that test's
        // Gallery provider is registered under "media", so the real picker lists this file.
        camera.mkdirs();
        SelectImageActivityTest.photo = new File(camera, "empty.jpg");
        SelectImageActivityTest.photo.createNewFile();
        Robolectric.setupContentProvider(SelectImageActivityTest.Gallery.class, "media");
        submit.findViewById(R.id.iv_comment_addImage).performClick();
        Intent pick = shadowOf(submit).getNextStartedActivity();
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, pick).setup().get();
        // The picker loads its folders later; the idle afterwards lets the grid lay out its cells
        // before one is read.
        await("the gallery", () -> picker.folders != null);
        shadowOf(Looper.getMainLooper()).idle();
        View cell = picker.imageGrid.getChildAt(1).findViewById(R.id.imageView);
        assertTrue(cell.isShown());
        cell.performClick();
        // The picker's own result is handed back to the submit screen as the answer to the pick it
        // started.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Dialog loading = ShadowDialog.getLatestDialog();
        // A loading dialog must be showing while the upload is in flight.
        assertTrue(loading.isShowing());

        await("the refused upload's end", () -> !loading.isShowing());
        // The toast shows the server's refusal text.
        assertEquals("没有收到文件", ShadowToast.getTextOfLatestToast());
        GridView grid = (GridView) submit.findViewById(R.id.gv_comment_pic);
        // The refused picture is not kept: the grid holds one cell, and that cell has no delete
        // button shown.
        assertEquals(1, grid.getChildCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.delete_image).getVisibility());

        ((TextView) submit.findViewById(R.id.etTopicComment)).setText("桥下有人查");
        submit.findViewById(R.id.btSubmitTopicComment).performClick();
        await("the post", submit::isFinishing);
        // The comment is still posted without the picture, and the screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
    }

    /** The groups as the app loads them. */
    static List<TopicGroup> groups() throws Exception {
        // The error listener does nothing, so a failed request leaves the list empty and the await
        // never sees it filled.
        final List<TopicGroup> out = new ArrayList<>();
        MyApplication.getRequestQueue().add(new GetGroupListRequest(RuntimeEnvironment.getApplication(), 1,
                out::addAll, error -> { }));
        await("the groups", () -> !out.isEmpty());
        return out;
    }

    static TopicActivity openGroup(int index) throws Exception {
        Bundle extras = new Bundle();
        // The group travels as the "topicinfo" parcelable, as the group list passes it.
        extras.putParcelable("topicinfo", groups().get(index));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtras(extras);
        return Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
    }

    /** A finger's tap on the middle of the view, through the window as the screen delivers it. */
    static void tap(View view) {
        int[] at = new int[2];
        // The view's top-left corner in window coordinates plus half its size gives its centre; a
        // view at (100, 200) of size 80 by 40 is tapped at (140, 220).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so the pair reads as a tap, not a
        // drag.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click on ACTION_UP rather than running it at once, so the looper is
        // idled to run the click before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
