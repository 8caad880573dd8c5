/*
 * Opens LoginActivity from SelectCustomActivity's context when the login view is clicked. The
 * current activity is not finished, so it stays underneath.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener{
	final SelectCustomActivity activity;
	
	LoginClickListener(SelectCustomActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		 Intent it = new Intent(activity.context, LoginActivity.class);
         activity.context.startActivity(it);
	}

}
