/*
 * Drives each native profile screen under Robolectric against the server behind UserTestSupport.
 * Outcomes are checked through the server's own APIs, not just on the screen. Each test resets
 * shared state, creates or registers a user, signs them in, drives one screen and awaits its
 * asynchronous result. The helpers read a user's profile, try a login and return its errno, and
 * register a user as another device would, taking the SMS code from the system property
 * wxb.sms.<phone>.
 */
package com.quaverex.wxb.ui;

import static com.quaverex.wxb.ui.MapTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.ui.UserTestSupport.User;
import com.quaverex.wxb.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The native profile: avatar and nickname, personal data, insured persons, invite code, password. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Test
    public void theProfileShowsTheNicknameAndTakesANewAvatar() throws Exception {
        MapTestSupport.reset();
        User user = UserTestSupport.newUser("13900001521");
        // The nickname is set on the server before sign-in, so the screen has to load it.
        UserTestSupport.post(AppConstants.wapBaseUrl + "/app/UserApi/set_profile", "token=" + user.token + "&nickname=老王");
        UserTestSupport.logIn(user);
        final UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        final TextView nickname = (TextView) profile.findViewById(R.id.fragment_usercenter_nick_name);
        await("the nickname", () -> "老王".contentEquals(nickname.getText()));

        profile.findViewById(R.id.fragment_usercenter_headLayout).performClick();
        // Tapping the avatar starts the image picker; its intent is taken so a result can be fed
        // back.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        // receiveResult delivers the picker's answer as if it had returned with an uploaded image
        // URL.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("uploaded_image_url", "http://wxb.test/upload/a.png"));
        await("the new avatar", () -> "http://wxb.test/upload/a.png".equals(AccountManager.getInstance().getUserInfo().getHeadUrl()));
        // The new avatar has to reach both the local account and the server profile, and the
        // nickname has to stay as it was.
        assertEquals("http://wxb.test/upload/a.png", profile(user).get("portrait_URL").getAsString());
        assertEquals("老王", nickname.getText().toString());
    }

    @Test
    public void aNewNicknameIsSaved() throws Exception {
        MapTestSupport.reset();
        User user = UserTestSupport.newUser("13900001522");
        UserTestSupport.logIn(user);
        SetNickNameActivity screen = Robolectric.buildActivity(SetNickNameActivity.class).setup().get();
        TextView input = (TextView) screen.findViewById(R.id.nickname_name);
        // Spaces alone leave save disabled, so a blank name counts as empty.
        input.setText("  ");
        assertEquals(false, screen.saveButton.isEnabled());
        input.setText("夜班老李");
        screen.saveButton.performClick();
        await("the saved nickname", screen::isFinishing);
        assertEquals("夜班老李", profile(user).get("nickname").getAsString());
    }

    @Test
    public void personalDataNeedsAValidIdNumberAndIsSaved() throws Exception {
        MapTestSupport.reset();
        User user = UserTestSupport.newUser("13900001523");
        UserTestSupport.logIn(user);
        SetUserProfileActivity screen = Robolectric.buildActivity(SetUserProfileActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.edt_username)).setText("李四");
        ((TextView) screen.findViewById(R.id.edt_address)).setText("12345");
        // The ID number goes into edt_address; the five-digit 12345 is refused with a toast before
        // anything is saved.
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入合法的身份证号", ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.edt_address)).setText("11010519491231002X");
        // An 18-character number ending in X passes the check, and the screen closes after saving.
        screen.findViewById(R.id.btn_save).performClick();
        await("the saved data", screen::isFinishing);
        assertEquals("李四", profile(user).get("realname").getAsString());
        assertEquals("11010519491231002X", profile(user).get("id_card").getAsString());
    }

    @Test
    public void theInsuredPersonsAreListedAndOneIsDeleted() throws Exception {
        MapTestSupport.reset();
        User user = UserTestSupport.newUser("13900001524");
        for (String name : new String[]{"张三", "王五"}) {
            // Both persons are added on the server with the same ID number and phone. The Chinese
            // names are URL-encoded for the form body.
            UserTestSupport.post(AppConstants.wapBaseUrl + "/app/UserApi/app_add_common_insured_person_by_uid",
                    "token=" + user.token + "&cip_name=" + java.net.URLEncoder.encode(name, "UTF-8")
                            + "&cip_ID=11010519491231002X&cip_phone=13900001525");
        }
        UserTestSupport.logIn(user);
        final CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        // The list loads asynchronously, so the wait is for both rows.
        await("the insured persons", () -> list.customers.size() == 2);

        // Batch mode is switched on so each row shows its action view, which is used here to
        // delete.
        list.batchToggle.setChecked(true);
        ListView rows = (ListView) list.findViewById(R.id.listview_customers);
        // Row 0 is 张三, since 王五 is the one left afterwards.
        list.customerAdapter.getView(0, null, rows).findViewById(R.id.action).performClick();
        await("the list after the delete", () -> list.customers.size() == 1);
        assertEquals("王五", list.customers.get(0).getName());
        JsonObject left = UserTestSupport.post(AppConstants.wapBaseUrl
                + "/app/UserApi/app_get_all_common_insured_person_by_uid", "token=" + user.token);
        // The server list has to shrink too, not only the one on screen.
        assertEquals(1, left.getAsJsonObject("result").getAsJsonArray("list").size());
    }

    @Test
    public void theInviteCodeIsShownAndCopied() throws Exception {
        MapTestSupport.reset();
        // The market_id given at sign-up is what the screen has to show as the invite code.
        User user = register("13900001526", "&market_id=M8801");
        UserTestSupport.logIn(user);
        MarketBindActivity screen = Robolectric.buildActivity(MarketBindActivity.class).setup().get();
        await("the invite code", () -> screen.findViewById(R.id.invite_code_text) != null
                && "M8801".contentEquals(((TextView) screen.findViewById(R.id.invite_code_text)).getText()));

        screen.findViewById(R.id.invite_code_copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button has to put exactly that code on the clipboard as the first item.
        assertEquals("M8801", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void thePasswordIsChangedWhereTheCodePostsIt() throws Exception {
        MapTestSupport.reset();
        // The password is posted as ToastUtil.hash of the plain text, the same form the login
        // helper uses.
        User user = register("13900001527", "&password=" + ToastUtil.hash("old-pass"));
        UserTestSupport.logIn(user);
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        screen.oldPasswordInput.setText("old-pass");
        screen.newPasswordInput.setText("new-pass");
        // The confirmation is missing the last letter, so submit stops at the mismatch toast.
        screen.confirmPasswordInput.setText("new-pas");
        screen.submitButton.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        screen.confirmPasswordInput.setText("new-pass");
        screen.submitButton.performClick();
        await("the change", screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // errno 0 for the new password and 1 for the old one shows the change reached the server.
        assertEquals(0, login(user.phone, "new-pass"));
        assertEquals(1, login(user.phone, "old-pass"));
    }

    /** A new phone number is taken only with the SMS code sent to it. */
    @Test
    public void theNewPhoneNumberIsTakenOnlyWithTheCodeSentToIt() throws Exception {
        MapTestSupport.reset();
        User user = register("13900001528", "");
        UserTestSupport.logIn(user);
        final ModifyPhoneNumberActivity screen = Robolectric.buildActivity(ModifyPhoneNumberActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900001529");
        // Cleared so the wait sees a code sent now.
        System.clearProperty("wxb.sms.13900001529");
        screen.findViewById(R.id.btn_get_verify_sms).performClick();
        await("the SMS code", () -> System.getProperty("wxb.sms.13900001529") != null);

        // Appending 0 makes a code that cannot match the one sent.
        screen.verifyCodeEditText.setText(System.getProperty("wxb.sms.13900001529") + "0");
        screen.findViewById(R.id.btn_submit).performClick();
        await("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the server still has the old number.
        assertEquals("13900001528", profile(user).get("phone").getAsString());

        screen.verifyCodeEditText.setText(System.getProperty("wxb.sms.13900001529"));
        screen.findViewById(R.id.btn_submit).performClick();
        await("the change", screen::isFinishing);
        assertEquals("13900001529", profile(user).get("phone").getAsString());
    }

    static JsonObject profile(User user) throws Exception {
        return UserTestSupport.post(AppConstants.wapBaseUrl + "/app/UserApi/profile", "token=" + user.token)
                .getAsJsonObject("result");
    }

    static int login(String phone, String password) throws Exception {
        // The login form takes the phone as username with zxtype=phone and the hashed password;
        // only errno is returned.
        return UserTestSupport.post(AppConstants.passportBaseUrl + "/login/login_submit", "zxtype=phone&username=" + phone
                + "&password=" + ToastUtil.hash(password)).get("errno").getAsInt();
    }

    /** A user who signed up on another device with these extra fields. */
    static User register(String phone, String extra) throws Exception {
        // Asks for a code first, so the system property holds one when registering.
        UserTestSupport.post(AppConstants.wapBaseUrl + "/front/send_verify_code", "phone=" + phone);
        // extra is appended to the form body as is, so it has to be empty or begin with &.
        JsonObject result = UserTestSupport.post(AppConstants.wapBaseUrl + "/register", "username=" + phone
                + "&verify_code=" + System.getProperty("wxb.sms." + phone) + extra).getAsJsonObject("result");
        User user = new User();
        user.uid = result.get("uid").getAsLong();
        user.phone = phone;
        user.token = result.get("token").getAsString();
        return user;
    }
}
