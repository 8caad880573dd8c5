/*
 * Opens the phone registration screen with extra_is_modify_password set to true, so that screen
 * serves as the change-password flow from settings.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.view.View;

class ModifyPasswordClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    ModifyPasswordClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 修改登录密码
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, RegisterByPhoneActivity.class);
        intent.putExtra("extra_is_modify_password", true);
        fragment.startActivity(intent);
    }
}
