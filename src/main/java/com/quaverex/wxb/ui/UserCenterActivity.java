/*
 * Hosts two tabs, "回复我的" and "系统消息", in a ViewPager filled by UserCenterPagerAdapter and labelled
 * through TabPageIndicator. fragmentClasses lists UserCenterFragment for both tabs, and fragments
 * has one slot per tab.
 */
package com.quaverex.wxb.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.android.volley.RequestQueue;
import com.quaverex.wxb.MyApplication;
import com.quaverex.wxb.R;
import com.quaverex.wxb.ui.base.BaseFragmentActivity;
import com.quaverex.wxb.view.TabPageIndicator;

public class UserCenterActivity extends BaseFragmentActivity {

    RequestQueue requestQueue; Context appContext; final Fragment[] fragments = new Fragment[2]; private boolean shouldRefresh = true;
    final String[] tabTitles = {"回复我的", "系统消息"}; Class<?>[] fragmentClasses = { UserCenterFragment.class, UserCenterFragment.class}; TabPageIndicator tabIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); super.onCreate(savedInstanceState); setContentView(R.layout.fragment_user_center);
        appContext = getApplicationContext(); requestQueue = MyApplication.getRequestQueue();
        UserCenterPagerAdapter pagerAdapter = new UserCenterPagerAdapter (this, getSupportFragmentManager());
        // Setting the offscreen limit to the tab count keeps both pages in memory when switching
        // tabs.
        ViewPager pager = (ViewPager)findViewById(R.id.pager); pager.setOffscreenPageLimit(fragments.length); pager.setAdapter(pagerAdapter);
        tabIndicator = (TabPageIndicator)findViewById(R.id.indicator); tabIndicator.setViewPager(pager);
        tabIndicator.setOnPageChangeListener(new UserCenterPageChangeListener(this));
    }

    @Override
    protected void onResume() { super.onResume(); if (!shouldRefresh) tabIndicator.populateTabs(); }
    @Override
    protected void onPause() { super.onPause(); shouldRefresh = false; }
}
