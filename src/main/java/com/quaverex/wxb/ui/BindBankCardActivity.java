/*
 * Hosts a fragment declared in the layout and inflates its view stubs right away. It then waits
 * for a UserInfo2 event. On success it starts the target intent from the extras, if there is one,
 * and closes.
 */
package com.quaverex.wxb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class BindBankCardActivity extends BaseFragmentActivity {

	private Intent targetIntent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// This may be null; then success only closes the screen.
		targetIntent = getIntent().getParcelableExtra("extra_target_intent_activity");
		// Registering here pairs with the unregister in onDestroy, so events arrive only while the
		// activity lives.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_bind_bank_card);
		
		((TextView)findViewById(R.id.title)).setText("余额提现");
		
		android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
		View fragmentView = fragment.getView();
		// Outside a pager nothing makes the tab fragment visible, so its form is shown here.
		((ViewStub) fragmentView.findViewById(R.id.vs_content)).inflate();
		// The tips stub is optional, and the instanceof check skips it when it is missing or
		// already inflated.
		View tipStub = fragmentView.findViewById(R.id.tips_stub);
		if (tipStub != null && tipStub instanceof ViewStub) {
			((ViewStub) tipStub).inflate();
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEvent(UserInfo2 event) {
		// Failed events are ignored, so the form stays open for another try.
		if (event.isSuccess()) {
			if (targetIntent != null) {
				startActivity(targetIntent);
			}
			finish();
		}
	}
}
