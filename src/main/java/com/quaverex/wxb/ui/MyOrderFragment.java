/*
 * Inflates the order screen, wires its menu button to OrderClickListener and places a
 * UserCenterOrderFragment under the tag "orders" in fl_orderlist as a child fragment.
 */
package com.quaverex.wxb.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseFragment;

/** 订单中心 of the sliding shell: a title bar whose menu button opens the menu, over the order pager. */
public class MyOrderFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_my_order, container, false);
		view.findViewById(R.id.iv_toggle_slide_menu).setOnClickListener(new OrderClickListener(this));
		// After recreation the child manager restores the earlier child itself, so adding it again
		// would stack a second list.
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction()
					.add(R.id.fl_orderlist, new UserCenterOrderFragment(), "orders").commit();
		}
		return view;
	}
}
