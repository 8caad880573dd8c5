/*
 * Hosts the settings screen, whose layout holds the settings content.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.Window;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;

public class SettingsActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar is removed before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
	}

}
