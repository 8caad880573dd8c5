/*
 * Holds the current user's UserInfo2 and a logged-in flag in one lazily created instance, and
 * announces changes to listeners and EventBus. Each login path (login, updateAccount,
 * loginThirdParty) fills userInfo, schedules an AppConfig2 refresh, passes a new Settings through
 * handleResponse, and then posts the UserInfo2. handleResponse sets the flag and posts
 * LoginState.Logined only on the first enabled response, while login listeners hear every
 * response. A disabled response with count 102 or 103 goes into logout. logout always resets the
 * static session fields, but it cancels requests, notifies logout listeners and posts
 * LoginState.Logout only when the flag was set.
 */
package com.quaverex.wxb.account;

import android.content.Context;

import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.api.Settings;
import com.quaverex.wxb.config.AppConfig2;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.config.LoginState;
import com.quaverex.wxb.config.UserInfo2;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 账号管理
 */
public class AccountManager {

    private static final String TAG = AccountManager.class.getSimpleName();

    private static AccountManager instance;

    private Context context;

    private AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Copy-on-write lists let a listener add or remove itself inside onAccountChanged or onLogout;
     * each loop iterates over the list as it was when the loop began.
     */
    private List<AccountListener> loginListeners = new CopyOnWriteArrayList<>();
    private List<LogoutListener> logoutListeners = new CopyOnWriteArrayList<>();

    /**
     * Set only in handleResponse for an enabled Settings and cleared only in logout; it gates
     * logout's cancel-and-notify steps.
     */
    private boolean loggedIn;

    /**
     * Replaced by login and loginThirdParty, updated in place by updateAccount, and set to null
     * only by logout(true) or setUserInfo(null).
     */
    private UserInfo2 userInfo;

    public static AccountManager getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new AccountManager();

        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    private AccountManager() {
    }

    public void addLoginListener(AccountListener listener) {
        loginListeners.add(listener);
    }

    public void removeLoginListener(AccountListener listener) {
        loginListeners.remove(listener);
    }

    public void addLogoutListener(LogoutListener listener) {
        logoutListeners.add(listener);
    }

    public void removeLogoutListener(LogoutListener listener) {
        logoutListeners.remove(listener);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo2 userInfo) {
        this.userInfo = userInfo;
    }

    private void handleResponse(Settings settings) {
        // Logined fires only on the change from logged out to logged in; later enabled responses
        // still reach listeners but post no event.
        boolean shouldFire = false;
        if (settings.isEnabled()) {
            if (!loggedIn) {
                shouldFire = true;
            }

            loggedIn = true;
        } else {
            // logout(false) keeps userInfo, so refresh still works afterwards; the listener loop
            // below runs after logout has returned.
            if (settings.getCount() == 103 || settings.getCount() == 102) {
                // These codes end the session
                logout(false);
            }
        }

        for (AccountListener listener : loginListeners) {
            listener.onAccountChanged(settings);
        }

        if (shouldFire) {
            EventBus.getDefault().post(LoginState.Logined);
        }
    }

    public void logout(boolean clearUserInfo) {
        // These static values are cleared before the loggedIn check, so they are reset even when
        // the session was already logged out.
        AppConstants.cityName = "";
        AppConstants.sessionCookie = "";
        // The device token is passed to AppConfig2 before userInfo may be nulled below; for any
        // other login type nothing is stored.
        if (userInfo != null && userInfo.getLoginType() == 1) {
            AppConfig2.getInstance().setDeviceToken(userInfo.getDeviceToken());
        }

        if (clearUserInfo) {
            userInfo = null;
        }

        AppConfig2.getInstance().scheduleRefresh();

        // A second logout returns here, so cancelling, listener calls and the Logout event happen
        // once per session.
        if (!loggedIn) {
            return;
        }

        boolean shouldFire = false;

        if (loggedIn) {
            shouldFire = true;
        }

        loggedIn = false;

        // Pending requests matched by LoginRequestFilter are cancelled before the logout listeners
        // run.
        MyApplication.getRequestQueue().cancelAll(new LoginRequestFilter(this));

        for (LogoutListener listener : logoutListeners) {
            listener.onLogout();
        }

        if (shouldFire) {
            EventBus.getDefault().post(LoginState.Logout);
        }
    }

    /**
     * With no stored user this does nothing; otherwise handleResponse runs again and every login
     * listener is called again.
     */
    public void refresh() {
        if (userInfo == null) {
            return;
        }

        handleResponse(new Settings());
    }

    /**
     * Replaces any earlier user object, so fields from a previous login such as openId are
     * dropped; note tel comes before email here, unlike updateAccount.
     */
    public void login(long userId, String tel, String email, String token) {
        userInfo = new UserInfo2();
        userInfo.setUserId(userId);
        userInfo.setTel(tel);
        userInfo.setToken(token);
        userInfo.setLoginType(1);
        userInfo.setEmail(email);

        AppConfig2.getInstance().scheduleRefresh();
        handleResponse(new Settings());

        // Posted after handleResponse, so login listeners have already run; subscribers receive
        // the same UserInfo2 instance this manager keeps.
        EventBus.getDefault().post(userInfo);
    }


    /**
     * Unlike login, an existing UserInfo2 is reused, so fields not set here keep their old values;
     * parameters run uid, email, token, tel.
     */
    public void updateAccount(long uid, String email, String token, String tel) {
        if (userInfo == null) {
            userInfo = new UserInfo2();
        }
        userInfo.setUserId(uid);
        userInfo.setEmail(email);
        userInfo.setToken(token);
        userInfo.setTel(tel);
        userInfo.setLoginType(1);


        AppConfig2.getInstance().scheduleRefresh();
        handleResponse(new Settings());

        EventBus.getDefault().post(userInfo);
    }

    /**
     * Login type 2; like the other login paths it marks the session logged in and tells the login
     * listeners.
     */
    public void loginThirdParty(String openId, String accessToken) {
        userInfo = new UserInfo2();
        userInfo.setOpenId(openId);
        userInfo.setToken(accessToken);
        userInfo.setLoginType(2);


        AppConfig2.getInstance().scheduleRefresh();
        handleResponse(new Settings());


        EventBus.getDefault().post(userInfo);
    }
}
