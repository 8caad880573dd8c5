/*
 * Handles the action button of a product card. A logged-out user tapping a product that is not
 * free is sent to the login screen. In every other case the selection screen opens with the
 * product id as "extra_iid", so free products open it even when logged out.
 */
package com.quaverex.wxb.adapter;

import android.content.Intent;
import android.view.View;

import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.ui.LoginActivity;
import com.quaverex.wxb.ui.SelectCustomActivity;

class JoinClickListener implements View.OnClickListener {
    final ProjectAdapter adapter;
			final InsuranceProduct item;


	JoinClickListener(ProjectAdapter adapter, InsuranceProduct item) {
        this.adapter = adapter;
        this.item = item;
	}

    @Override
    public void onClick(View view) {
        // open next activity
        boolean loggedIn = AccountManager.getInstance().isLoggedIn();
        // Login state is read when the tap happens, so logging in later changes the outcome
        // without a rebind.
        if (!loggedIn && !item.isFree()) {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, SelectCustomActivity.class);
            intent.putExtra("extra_iid", item.getId());
            adapter.context.startActivity(intent);
        }
    }
}
