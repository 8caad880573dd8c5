/*
 * Two-tab order list for the user center: a ViewPager fed by OrderPagerAdapter, with a
 * TabPageIndicatorEx showing the tabs. Tab titles start as two built-in labels and are replaced by
 * the account's tab name list when AccountManager holds a non-empty one. When the fragment has a
 * tag, the tag becomes the page name prefix passed to the base class.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicatorEx;
import com.quaverex.wxb.R;
import com.quaverex.wxb.account.AccountManager;
import com.quaverex.wxb.config.UserInfo2;
import com.quaverex.wxb.ui.base.BaseFragment;

public class UserCenterOrderFragment extends BaseFragment {
	
	
	private ViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;
	/**
	 * Both arrays hold two entries, one per default tab, in the same order as the default titles.
	 */
	private static final int[] tabIcons = new int[] {
		R.drawable.tab_order_left_bg,
		R.drawable.tab_order_right_bg,
	}; 

	private static final OrderStatusFilter[] tabTypes = new OrderStatusFilter[] {
		OrderStatusFilter.All,
		OrderStatusFilter.Claim
	};
	private Context context;
	LayoutInflater inflater;
	
	/**
	 * The field is static, so titles taken from one account's list stay in place for later
	 * instances until another non-empty list replaces them.
	 */
	static String[] tabTitles = new String[] { "全部服务", "已获补偿" };
	UserInfo2 accountInfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View v = inflater.inflate(R.layout.fragment_usercenter_order, container, false);
		accountInfo = AccountManager.getInstance().getUserInfo();
		// A null account, a null list or an empty list keeps the current titles; a list of three
		// names gives three titles.
		if (accountInfo != null && accountInfo.getTabNameArray() != null && accountInfo.getTabNameArray().size() != 0) {
			tabTitles = accountInfo.getTabNameArray().toArray(new String[accountInfo.getTabNameArray().size()]);  
		}
		
		if (this.getTag() != null) {
			setPageNamePrefix(this.getTag());
		}
		this.inflater = inflater;
		// The adapter gets this fragment's child manager, so the page fragments are owned by this
		// fragment rather than by the activity.
		pagerAdapter = new OrderPagerAdapter(this, getChildFragmentManager());
		
		viewPager = (ViewPager)v.findViewById(R.id.fragment_coupon_view_pager);
		// The offscreen limit equals the title count, which keeps every page's fragment alive;
		// with two titles, both tabs stay loaded.
		viewPager.setOffscreenPageLimit(tabTitles.length);
		viewPager.setAdapter(pagerAdapter);
		
		TabPageIndicatorEx tabPageIndicator = (TabPageIndicatorEx)v.findViewById(R.id.order_pager_tab_indicator);
		tabPageIndicator.setViewPager(viewPager);
		tabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		return v;
	}
	
}
