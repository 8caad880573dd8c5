/*
 * Drives SettingsActivity for a signed-in user, clicking each row in turn and checking what it
 * visibly does: a toast, a started screen and its extras, a saved preference, a started service,
 * or a logout. The setup logs a new user in and sets a push alias, so the logout step can show
 * that the alias is cleared. Started intents are read one at a time from a queue, so each click's
 * intent must be read before the next click that starts a screen.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.service.VoiceBroadcastService;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Rebuilt before every test by signedIn, so each test gets a fresh screen.
     */
    private SettingsActivity settings;

    @Before
    public void signedIn() throws Exception {
        // Order matters: shared test state is reset and the user logged in before the activity is
        // built, so the screen is created already signed in.
        MapTestSupport.reset();
        UserTestSupport.logIn(UserTestSupport.newUser("13900000016"));
        // A non-empty alias is set here so the check after logout has something to compare
        // against.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), "10001", null);
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void eachRowDoesWhatItsNameSays() throws Exception {
        click(R.id.rl_check_update);
        // The update check answers later, so its toast is awaited; the cache-clear toast below is
        // checked at once because it appears during the click.
        await("the update check", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.rl_clean_cache);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        click(R.id.rl_about_wxb);
        assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.rl_help);
        // The help address is built from AppConstants.serverHost and passed to the started screen
        // as "extra_url".
        assertEquals("http://m." + AppConstants.serverHost + "/help", started().getStringExtra("extra_url"));
        click(R.id.rl_feedback);
        // The feedback screen is started from the application context rather than the activity, so
        // nextClass reads the application's queue, and it is awaited because it starts only after
        // an answer comes.
        await("the customer service", () -> FeedbackActivity.class.getName().equals(nextClass()));

        // Switching voice on must do three things: store voiceStatus true in the "zxonline"
        // preferences, start VoiceBroadcastService, and reveal the distance row.
        click(R.id.toggle_voice_switch);
        assertTrue(settings.getSharedPreferences("zxonline", 0).getBoolean("voiceStatus", false));
        assertTrue(shadowOf(settings).getAllStartedServices().stream()
                .anyMatch(i -> VoiceBroadcastService.class.getName().equals(i.getComponent().getClassName())));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_distance_set).getVisibility());

        click(R.id.ll_account_section);
        assertTrue(started().getBooleanExtra("extra_is_modify_password", false));
        // Logout must open the login screen, end the session, clear the push alias and finish this
        // activity.
        click(R.id.ll_logout_button);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals("", JPushInterface.getAlias());
        assertTrue(settings.isFinishing());
    }

    private void click(int id) {
        settings.findViewById(id).performClick();
    }

    private Intent started() {
        // Each call takes the next intent off the activity's queue of started screens, so calling
        // it twice reads two different starts.
        return shadowOf(settings).getNextStartedActivity();
    }

    private String nextClass() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null while nothing has been started yet, so the await above can keep checking
        // without a null-pointer failure.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
