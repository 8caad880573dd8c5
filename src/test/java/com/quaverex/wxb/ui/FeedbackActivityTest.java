/*
 * Drives the feedback chat through one message's life: it is sent, shown, kept when the chat is
 * opened again, and removed through the long-press menu. The chat is always opened through
 * IntentNavigator from a plain host activity, and the intent that navigator starts is turned into
 * a FeedbackActivity. The helpers below read the message list's newest row: shownText joins the
 * visible text of that row, and button walks a view tree to find a labelled button.
 */
package com.quaverex.wxb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.easeui.widget.EaseChatMessageList;
import com.quaverex.wxb.R;
import com.quaverex.wxb.util.IntentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void aSentMessageShowsStaysOnReopeningAndDeleteRemovesIt() throws Exception {
        // The host only gives IntentNavigator something to start from, and its shadow records the
        // chat intent that openFeedback picks up.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The user centre's customer-service row: a new user's chat account is registered first.
        ActivityController<FeedbackActivity> first = openFeedback(host);
        FeedbackActivity chat = first.get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("我的订单没有到账");
        chat.findViewById(R.id.btn_send).performClick();
        // This comparison holds only while the message text is the newest row's only visible text,
        // because shownText joins every visible TextView in the row.
        assertEquals("我的订单没有到账", shownText(chat));

        // The first chat is destroyed before the second opens, so finding the message again shows
        // it outlived the first activity instance.
        first.pause().stop().destroy();
        FeedbackActivity again = openFeedback(host).get();
        assertEquals("我的订单没有到账", shownText(again));

        // Long-press the message, choose delete in the menu, and the menu's answer goes back.
        int shown = list(again).getAdapter().getCount();
        // row builds the newest row, and a long press on it should start the menu for a result,
        // which the shadow records.
        row(again).performLongClick();
        ShadowActivity.IntentForResult menuIntent = shadowOf(again).getNextStartedActivityForResult();
        // receiveResult below finds the pending request by this started intent, so the menu has to
        // be started for a result with this request code.
        assertEquals(14, menuIntent.requestCode);
        ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class, menuIntent.intent).setup().get();
        button(menu.getWindow().getDecorView(), "删除").performClick();
        assertTrue(menu.isFinishing());
        // The menu's result code goes back with no data. The chat must then drop exactly one row,
        // so 3 rows become 2.
        shadowOf(again).receiveResult(menuIntent.intent, shadowOf(menu).getResultCode(), null);
        assertEquals(shown - 1, list(again).getAdapter().getCount());
    }

    /**
     * Opens the chat the way the user centre does, then waits for the start. The main looper is
     * idled and polled up to 200 times, 50 ms apart, which is about 10 seconds, so a start posted
     * from another thread is still seen. If no activity starts, the assertion fails.
     */
    private static ActivityController<FeedbackActivity> openFeedback(Activity host) throws InterruptedException {
        IntentNavigator.openFeedback(host);
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("the chat did not open", started);
        return Robolectric.buildActivity(FeedbackActivity.class, started).setup();
    }

    private static ListView list(Activity chat) {
        // The messages are read through the ListView inside the EaseChatMessageList, not through
        // the list view itself.
        return ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
    }

    /** The newest message's row. */
    private static View row(Activity chat) {
        ListView list = list(chat);
        // A new view is built for the last adapter position, with no recycled view, so it reflects
        // the adapter's current data.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    private static String shownText(Activity chat) {
        // The texts are joined with a space after each one, and the result is trimmed. A row whose
        // only visible text is "hi" gives "hi".
        StringBuilder text = new StringBuilder();
        collect(row(chat), text);
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        // Only visible TextViews count. Hidden ones are skipped, and because a TextView is not a
        // ViewGroup, nothing is searched beneath it.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static Button button(View view, String label) {
        // contentEquals compares against any CharSequence, so a styled button label still matches
        // its plain string.
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // The search is depth-first in child order and returns the first match. It returns null
        // only when no button in the tree carries the label.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
