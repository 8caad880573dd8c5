/*
 * Pops up a context menu whose layout matches the type of the chat message passed in the "message"
 * extra, and reports the chosen action back as result code 1 for copy or 2 for delete. Any touch
 * that reaches the activity closes it with no result set.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseActivity;

public class ContextMenuActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EMMessage message = getIntent().getParcelableExtra("message");
		Type type = message.getType();
		if (type.ordinal() == Type.TXT.ordinal()) {
			setContentView(R.layout.em_context_menu_for_text);
		} else if (type.ordinal() == Type.LOCATION.ordinal()) {
			setContentView(R.layout.em_context_menu_for_location);
		} else if (type.ordinal() == Type.IMAGE.ordinal()) {
			setContentView(R.layout.em_context_menu_for_image);
		} else if (type.ordinal() == Type.VOICE.ordinal()) {
			setContentView(R.layout.em_context_menu_for_voice);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * Public with a single View parameter, the signature an XML onClick attribute needs.
	 */
	public void copy(View view) {
		setResult(1);
		finish();
	}

	public void delete(View view) {
		setResult(2);
		finish();
	}
}
