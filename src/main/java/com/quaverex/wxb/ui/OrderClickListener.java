/*
 * Posts a MyOrderClickEvent on the default bus for any click; neither the clicked view nor the
 * fragment is consulted.
 */
package com.quaverex.wxb.ui;

import android.view.View;

import com.quaverex.wxb.event.MyOrderClickEvent;

import de.greenrobot.event.EventBus;

class OrderClickListener implements View.OnClickListener {
	final MyOrderFragment fragment;

	OrderClickListener(MyOrderFragment f) {
		this.fragment = f;
	}
	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(new MyOrderClickEvent());
	}
}
