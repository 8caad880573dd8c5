/*
 * Logs the user out from the settings screen. It clears the push alias, logs out of the account
 * manager and toasts a confirmation. It then empties the session cookie and city name and opens
 * the login screen.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.AppConstants;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ToastUtil;

import cn.jpush.android.api.JPushInterface;

class LogoutClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 退出登录
     */
    @Override
    public void onClick(View v) {
        // 解除别名
        JPushInterface.setAlias(fragment.context, "", new AliasResultCallback(this));
        // 退出登录
        AccountManager.getInstance().logout(true);
        ToastUtil.showToast(fragment.context, "已退出");
        AppConstants.sessionCookie = "";
        AppConstants.cityName = "";
        IntentNavigator.startLogin(fragment.context);
        // Finishing the hosting activity keeps back navigation from returning to settings after
        // logout.
        fragment.getActivity().finish();
    }
}
