/*
 * Builds each dialog on a bare Activity, shows it and checks its texts and buttons. The apply
 * dialog's one button changes its text on the first click and starts WebViewActivity on the
 * second; the login prompt starts WebViewActivity; the auto-dismiss dialog closes once two seconds
 * pass; the rules dialog closes on its close button.
 */
package com.quaverex.wxb.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.quaverex.wxb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialogs that nothing shows: each builds from its layout and its buttons do what they say. */
@RunWith(RobolectricTestRunner.class)
public class OrphanDialogsTest {

    @Test
    public void theApplyDialogTakesTheApplicationAndTheLoginPromptOpensTheLoginPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InsuranceApplyDialog apply = new InsuranceApplyDialog(host);
        apply.show();
        // The view with id cancel is the action button; the same view is clicked twice and only
        // its text changes between clicks.
        Button action = (Button) apply.findViewById(R.id.cancel);
        assertEquals("申请开通", action.getText().toString());
        action.performClick();
        assertEquals("立即注册", action.getText().toString());
        action.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ConfirmDialog2 login = new ConfirmDialog2(host);
        login.show();
        login.findViewById(R.id.button_confirm).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        AutoDismissDialog done = new AutoDismissDialog(host);
        done.show();
        done.setMessage("已提交");
        assertEquals("已提交", ((TextView) done.findViewById(R.id.message_text_view)).getText().toString());
        // Idling the main looper for 2 s runs the dialog's delayed dismiss without a real wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(false, done.isShowing());

        RewardDialog2 rules = new RewardDialog2(host);
        rules.show();
        rules.findViewById(R.id.close_button).performClick();
        assertEquals(false, rules.isShowing());
    }
}
