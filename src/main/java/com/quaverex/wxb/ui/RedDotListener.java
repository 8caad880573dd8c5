/*
 * Shows or hides one tab's red dot from the new-message counts: tab 0 follows the reply count and
 * tab 1 the system count.
 */
package com.quaverex.wxb.ui;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.quaverex.wxb.api.NewMessageCount;

class RedDotListener implements Response.Listener<NewMessageCount> {
	final int position;
	final ImageView dotIcon;
	final MessagePagerAdapter messagePagerAdapter;

	RedDotListener(MessagePagerAdapter messagePagerAdapter, int position2,
			ImageView dotIcon2) {
		this.messagePagerAdapter = messagePagerAdapter;
		this.position = position2;
		this.dotIcon = dotIcon2;

	}
	@Override
	public void onResponse(NewMessageCount count) {
		// A count above zero shows the dot and zero or less hides it; at any other position the
		// dot is left as laid out.
		if (position == 0) {
			if (count.getNewReplyMsgNum() > 0) {
				dotIcon.setVisibility(View.VISIBLE);
			} else {
				dotIcon.setVisibility(View.GONE);
			}
		}
		if (position == 1) {
			if (count.getNewSysMsgNum() > 0) {
				dotIcon.setVisibility(View.VISIBLE);
			} else {
				dotIcon.setVisibility(View.GONE);
			}
		}
	}
}
