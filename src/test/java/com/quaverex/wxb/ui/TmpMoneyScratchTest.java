package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;

import android.content.Intent;

import com.quaverex.wxb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpMoneyScratchTest {
    @Test
    public void scratch() throws Exception {
        MapTestSupport.reset();
        UserTestSupport.User u = UserTestSupport.newUser("13900000199");
        UserTestSupport.logIn(u);
        final CoinDetailActivity coins = Robolectric.buildActivity(CoinDetailActivity.class).setup().get();
        await("coins", () -> coins.pullListView.getRefreshableView().getEmptyView() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("extra_iid", "1001");
        final CommentListActivity c = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        await("loaded", () -> c.firstPageLoaded);
        c.commentEdit.setText("hello");
        c.findViewById(R.id.text_send_bt).performClick();
        await("listed", () -> c.comments.size() == 1);
        Intent w = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity2.class).putExtra("extra_iid", "1001").putExtra("extra_winners_list", 2);
        final CommentListActivity2 p = Robolectric.buildActivity(CommentListActivity2.class, w).setup().get();
        await("winners", () -> p.pageFragments[2] != null && ((LotteryHistoryFragment) p.pageFragments[2]).listView != null);
        Thread.sleep(500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        final CommentListActivity2 p0 = Robolectric.buildActivity(CommentListActivity2.class, w.putExtra("extra_winners_list", 0)).setup().get();
        await("detail", () -> p0.pageFragments[0] != null && p0.pageFragments[0].getView() != null);
        Thread.sleep(500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("DBG-MONEY ok " + c.comments.get(0).getNickname());
    }
}
